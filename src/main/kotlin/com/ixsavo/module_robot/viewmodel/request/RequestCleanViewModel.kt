package com.ixsavo.module_robot.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.CleanRcordDto
import com.ixsavo.module_base.CleanRecordReq
import com.ixsavo.module_base.PRODUCT_ID
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Backend requests of the clean record screens. */
class RequestCleanViewModel : BaseViewModel() {

    val cleanRecords = MutableLiveData<List<CleanRcordDto>>()

    /** The robot's clean records, newest first. */
    fun getCleanRecord(deviceName: String?) {
        request({ apiService.getCleanRecord(CleanRecordReq(deviceName, PRODUCT_ID, userId, userToken)) },
            { cleanRecords.value = it.records.orEmpty() })
    }
}
