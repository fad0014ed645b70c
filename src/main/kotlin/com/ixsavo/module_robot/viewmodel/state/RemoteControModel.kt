package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the remote-control screen (it talks to the robot through the IoT facade). */
class RemoteControModel : BaseViewModel()
