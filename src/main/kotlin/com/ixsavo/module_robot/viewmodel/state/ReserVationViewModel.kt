package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the schedule screens; they talk to the robot directly through IPCManager. */
class ReserVationViewModel : BaseViewModel()
