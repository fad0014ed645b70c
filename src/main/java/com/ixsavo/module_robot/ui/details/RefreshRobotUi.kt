/*
 * Forwards an event bean and its JSON form unchanged to the activity's eventRefreshUI.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.EventRobotBean

internal fun refreshRobotUi(
    activity: RobotNewDetailsActivity,
    bean: EventRobotBean,
    beanJson: String
) {
    activity.eventRefreshUI(bean, beanJson)
}
