package com.ixsavo.module_robot.viewmodel.request

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the firmware update screen (it talks to the robot through the IoT facade). */
class RequestUpdataViewModel : BaseViewModel()
