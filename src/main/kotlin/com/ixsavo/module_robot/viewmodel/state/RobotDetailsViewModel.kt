package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.callback.databind.StringObservableField
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the robot detail screen: the labels of its return-to-dock and mop-wash buttons. */
class RobotDetailsViewModel : BaseViewModel() {
    val mRecharge = StringObservableField()
    val mBackwashMopTv = StringObservableField()
}
