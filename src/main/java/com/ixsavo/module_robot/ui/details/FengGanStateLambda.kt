/*
 * Wraps the activity's setFengGanState call as a no-argument function value.
 */
package com.ixsavo.module_robot.ui.details

internal class FengGanStateLambda(
    private val activity: RobotNewDetailsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setFengGanState()
    }
}
