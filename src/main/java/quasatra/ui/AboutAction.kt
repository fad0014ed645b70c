/*
 * Reports whether the about-page item is shown; it always returns false.
 */
package quasatra.ui

object AboutAction {
    //关于页展示
    fun showIxsavo(): Boolean = false

}
