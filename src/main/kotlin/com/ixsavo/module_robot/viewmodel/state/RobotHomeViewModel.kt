package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.ClickRecordReq
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the home tab (its data comes from RequestHomeViewModel). */
class RobotHomeViewModel : BaseViewModel() {
    /** Tells the backend the robot's clean records were opened (clears its new-record flag). */
    fun clickRecord(data: ClickRecordReq) {
        request({ apiService.clickRecord(data) }, {}, {}, false)
    }
}
