/*
 * Reports whether the ultrasonic setting is shown; it always returns false.
 */
package galvenix.ui.seetting

object RobotThreeSettingAction {
    //三代设置中超声波显示
    fun showUltrasonic(): Boolean = false

}
