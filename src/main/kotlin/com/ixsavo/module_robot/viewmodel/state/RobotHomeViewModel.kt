package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the home tab (its data comes from RequestHomeViewModel). */
class RobotHomeViewModel : BaseViewModel()
