package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the room partition screen (it talks to the robot itself). */
class PartitionManagerViewMoel : BaseViewModel()
