package com.ixsavo.user.ui.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.LoginReq
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.viewmodel.BaseViewModel

class RequestLoginViewModel : BaseViewModel() {

    //登录结果
    var loginDataState: MutableLiveData<UpdateUiState<LoginInfo>> = MutableLiveData()

    //账号密码登录
    fun login(account: String, password: String) {
        request(
            { apiService.login(LoginReq(account, password)) },
            onSuccess = { loginDataState.value = UpdateUiState(true, it) },
            onError = { loginDataState.value = UpdateUiState(false, errorMsg = it.errorMsg) },
            isShowDialog = true
        )
    }
}
