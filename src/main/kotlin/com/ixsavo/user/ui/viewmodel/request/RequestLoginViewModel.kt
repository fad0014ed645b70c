/*
 * Account requests for the login and profile screens. login posts a LoginInfo state to
 * loginDataState, while editUserInfo and uploadAvatarFile post RequestState values to their own
 * LiveData. Each call runs through the base request helper with its dialog shown, and a failure
 * keeps only the backend's message.
 */
package com.ixsavo.user.ui.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.LoginReq
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.viewmodel.BaseViewModel
import com.ixsavo.module_user.data.EditUserInfoReq
import okhttp3.MultipartBody

class RequestLoginViewModel : BaseViewModel() {

    //登录结果
    var loginDataState: MutableLiveData<UpdateUiState<LoginInfo>> = MutableLiveData()

    //账号密码登录
    fun login(account: String, password: String) {
        // The two fields are wrapped in a LoginReq. The failure state carries only the message,
        // with no error code.
        request(
            { apiService.login(LoginReq(account, password)) },
            onSuccess = { loginDataState.value = UpdateUiState(true, it) },
            onError = { loginDataState.value = UpdateUiState(false, errorMsg = it.errorMsg) },
            isShowDialog = true
        )
    }

    //编辑用户信息结果: data is the new UserInfo
    var editUserInfoDataState: MutableLiveData<RequestState> = MutableLiveData()

    //上传头像结果: data is the new avatar's address
    var uploadAvatarFileDataState: MutableLiveData<RequestState> = MutableLiveData()

    /**
     * editUserInfo and uploadAvatarFile report through RequestState, whose data is Any?, so
     * observers must cast it to the type noted above each LiveData.
     */
    fun editUserInfo(req: EditUserInfoReq) {
        request(
            { apiService.editUserInfo(req) },
            onSuccess = { editUserInfoDataState.value = RequestState(true, it) },
            onError = { editUserInfoDataState.value = RequestState(false, message = it.errorMsg) },
            isShowDialog = true
        )
    }

    /**
     * The parts go unchanged to the upload call as one multipart request, and an empty list is not
     * checked here.
     */
    fun uploadAvatarFile(parts: List<MultipartBody.Part>) {
        request(
            { apiService.uploadAvatarFile(parts) },
            onSuccess = { uploadAvatarFileDataState.value = RequestState(true, it) },
            onError = { uploadAvatarFileDataState.value = RequestState(false, message = it.errorMsg) },
            isShowDialog = true
        )
    }
}

/** Result of an account request: success with its data, or failure with the message. */
data class RequestState(val isSucces: Boolean, val data: Any? = null, val message: String? = null)
