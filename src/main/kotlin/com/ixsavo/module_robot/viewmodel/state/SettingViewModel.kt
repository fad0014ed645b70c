package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the robot's settings screens (they talk to the robot through the IoT facade). */
class SettingViewModel : BaseViewModel()
