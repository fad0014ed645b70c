package com.ixsavo.module_robot.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.CheckDeviceAreaLimitReq
import com.ixsavo.module_base.SelectDeviceInfo
import com.ixsavo.module_base.SelectDeviceReq
import com.ixsavo.module_base.data.ApiResponse
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** The backend's answer to an area check: 200 when the robot may be used in the user's region. */
data class CheckDeviceAreaLimitState(val code: Int, val message: String?)

/** Requests of the add-a-robot screens: the product categories and the area check of a new robot. */
class AddDeviceViewModel : BaseViewModel() {

    val selectDeviceList = MutableLiveData<List<SelectDeviceInfo>>()

    private val checkDeviceAreaLimitCallBack = MutableLiveData<CheckDeviceAreaLimitState>()

    fun getCheckDeviceAreaLimitCallBack(): MutableLiveData<CheckDeviceAreaLimitState> = checkDeviceAreaLimitCallBack

    fun getSelectDeviceList() {
        request({ apiService.selectDeviceList(SelectDeviceReq(userId, userToken)) }, { selectDeviceList.value = it })
    }

    fun checkDeviceAreaLimit(req: CheckDeviceAreaLimitReq) {
        // The answer carries no data (null), hence the nullable type.
        @Suppress("UNCHECKED_CAST")
        request({ apiService.checkDeviceAreaLimit(req) as ApiResponse<Any?> }, { checkDeviceAreaLimitCallBack.value = CheckDeviceAreaLimitState(200, null) },
            { checkDeviceAreaLimitCallBack.value = CheckDeviceAreaLimitState(it.errCode, it.errorMsg) })
    }
}
