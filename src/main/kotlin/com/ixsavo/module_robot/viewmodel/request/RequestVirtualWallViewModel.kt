package com.ixsavo.module_robot.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** The robot's properties for the map edit screens. */
class RequestVirtualWallViewModel : BaseViewModel() {
    val robotPropertiesData = MutableLiveData<RobotAllStatus?>()
}
