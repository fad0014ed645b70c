// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize, not served): a screen's own
// scaling basis, which the plain AutoSize stand-in does not apply.
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
