/*
 * Feature switches; showWxApplet returns a constant false, so that option stays off.
 */
package landeno.ui

/**
 *  定制特性选择器
 */
object MyAction {
    /**
     * 是否展示小程序
     */
    fun showWxApplet(): Boolean {
        return false
    }

}
