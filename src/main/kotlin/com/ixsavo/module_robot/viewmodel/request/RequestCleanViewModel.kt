package com.ixsavo.module_robot.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.CleanRcordDto
import com.ixsavo.module_base.CleanRecordReq
import com.ixsavo.module_base.DeviceStsByUserReq
import com.ixsavo.module_base.StsOss
import com.ixsavo.module_base.data.ApiResponse
import com.ixsavo.module_base.PRODUCT_ID
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Backend requests of the clean record screens. */
class RequestCleanViewModel : BaseViewModel() {

    val cleanRecords = MutableLiveData<List<CleanRcordDto>>()

    /** The answer to getDeviceStsByUser: the robot's object-store credentials, or the error. */
    val deviceStsByUserReqCallback = MutableLiveData<ApiResponse<StsOss>>()

    /** The robot's clean records, newest first. */
    fun getCleanRecord(deviceName: String?) {
        request({ apiService.getCleanRecord(CleanRecordReq(deviceName, PRODUCT_ID, userId, userToken)) },
            { cleanRecords.value = it.records.orEmpty() })
    }

    /** Credentials to read the robot's files (a record's map), signed with the robot's secret. */
    fun getDeviceStsByUser(req: DeviceStsByUserReq) {
        request({ apiService.getDeviceStsByUser(req) }, { deviceStsByUserReqCallback.value = ApiResponse(200, null, it) },
            { deviceStsByUserReqCallback.value = ApiResponse(it.errCode, it.errorMsg) })
    }
}
