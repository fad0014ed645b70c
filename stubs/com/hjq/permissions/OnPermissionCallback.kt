// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, not served).
package com.hjq.permissions

interface OnPermissionCallback {
    /** all is true when every permission asked for is granted. */
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    /** never is true when a denied permission can only be granted from the system settings. */
    fun onDenied(permissions: MutableList<String>, never: Boolean) {}
}
