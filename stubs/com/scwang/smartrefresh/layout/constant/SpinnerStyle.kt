// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.constant

enum class SpinnerStyle {
    /** The header slides in above the content and pushes the content down. */
    Translate,
}
