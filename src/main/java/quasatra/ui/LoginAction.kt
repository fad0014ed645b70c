/*
 * Reports whether other login buttons are shown; it always returns false.
 */
package quasatra.ui

object LoginAction {
    //登陆其它按钮展示
    fun showOther(): Boolean = false

}
