/*
 * Data reaches LiveData here by two paths. Backend calls go through the shared request helper,
 * whose success and error blocks set values. IoT cloud calls go through iot, which builds an HTTPS
 * iotAuth request and answers from the SDK callback; those results use postValue, which may be
 * called off the main thread. pageItems unwraps paged IoT answers with Gson. The private LiveData
 * can only be reached through their getters.
 */
package com.ixsavo.module_robot.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ixsavo.module_base.BatchUserAvatarBean
import com.ixsavo.module_base.BatchUserAvatarByUserName
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.ShareMsgData
import com.ixsavo.module_base.SynchronizeAppInfoReq
import com.ixsavo.module_base.SystemSettingEntity
import com.ixsavo.module_base.SystemSettingListEntity
import com.ixsavo.module_base.VersionnReq
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.data.ApiResponse
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.ListDataUiState
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.viewmodel.BaseViewModel
import java.lang.reflect.Type

/** The answer to one robot's system-settings request. */
data class SystemSettingUiState(val isSuccess: Boolean, val data: SystemSettingListEntity? = null, val iotId: String? = null)

/**
 * Requests of the home and messages tabs: the account's robots and share invitations from the
 * IoT cloud (IoT API client), app-info sync, system settings and app version from the backend.
 */
class RequestHomeViewModel : BaseViewModel() {

    /**
     * The JVM name is changed so the property's generated getter doesn't clash with the explicit
     * getHomeDataState below.
     */
    @get:JvmName("homeDataStateLiveData")
    val homeDataState = MutableLiveData<ListDataUiState<DeviceBinded>>()

    fun getHomeDataState(): MutableLiveData<ListDataUiState<DeviceBinded>> = homeDataState

    val synchronizeAppInfoDataState = MutableLiveData<Boolean>()

    /**
     * Every answer carries the iotId it was asked for, so a screen that asks about several robots
     * can match each answer to its robot.
     */
    val systemSettingCallback = MutableLiveData<SystemSettingUiState>()

    val checkVersionCallBack = MutableLiveData<UpdateUiState<ZbVersion>>()

    private val robotShareList = MutableLiveData<ListDataUiState<ShareMsgData>>()

    private val byOtherName = MutableLiveData<ListDataUiState<BatchUserAvatarBean?>>()

    private val confirmShare = MutableLiveData<Boolean>()

    fun getRobotShareList(): MutableLiveData<ListDataUiState<ShareMsgData>> = robotShareList

    fun getByotherName(): MutableLiveData<ListDataUiState<BatchUserAvatarBean?>> = byOtherName

    fun getConfirmShare(): MutableLiveData<Boolean> = confirmShare

    /** The robots bound to the signed-in IoT account (all pages of one request). */
    fun getRobotByAccount(isRefresh: Boolean, isNotSync: Boolean = false) {
        // Only page 1 at 100 per page is requested, so an account with more robots gets its first
        // 100. A failure keeps the message and code and has no list.
        iot("/uc/listBindingByAccount", "1.0.8", mapOf("pageNo" to 1, "pageSize" to 100)) { ok, code, msg, data ->
            homeDataState.postValue(
                if (ok) ListDataUiState(true, listData = pageItems(data, object : TypeToken<ArrayList<DeviceBinded>>() {}.type))
                else ListDataUiState(false, msg, code)
            )
        }
    }

    /** Tells the backend the account's IoT identity; the list is fetched when it answers. */
    fun synchronizeAppInfo(req: SynchronizeAppInfoReq) {
        // The answer carries no data (null), hence the nullable type.
        @Suppress("UNCHECKED_CAST")
        request({ apiService.synchronizeAppInfo(req) as ApiResponse<Any?> }, { synchronizeAppInfoDataState.value = true },
            { synchronizeAppInfoDataState.value = false })
    }

    fun getSystemSettingData(iotId: String, appVersion: String) {
        request({ apiService.getSystemSetting(SystemSettingEntity(userId, userToken, appVersion, iotId)) },
            { systemSettingCallback.value = SystemSettingUiState(true, it, iotId) },
            { systemSettingCallback.value = SystemSettingUiState(false, null, iotId) })
    }

    /** The newest app version the backend offers. */
    fun checkVersion() {
        // On failure, only the error message is kept.
        request({ apiService.getVersion(VersionnReq()) }, { checkVersionCallBack.value = UpdateUiState(true, it) },
            { checkVersionCallBack.value = UpdateUiState(false, errorMsg = it.errorMsg) })
    }

    /** The share invitations sent and received by the account. */
    fun getRobotShareList_2() {
        iot("/uc/getShareNoticeList", "1.0.7", mapOf("pageNo" to 1, "pageSize" to 100)) { ok, code, msg, data ->
            val list = if (ok) pageItems<ShareMsgData>(data, object : TypeToken<ArrayList<ShareMsgData>>() {}.type) else null
            // On failure the list is null, so list.isNullOrEmpty() marks an empty result there
            // too.
            robotShareList.postValue(ListDataUiState(ok, msg, code, list.isNullOrEmpty(), list))
        }
    }

    /** Avatars (and names) of the given user names, handed to cb. */
    fun getBatchUserAvatarByUserName(names: ArrayList<String?>, cb: (ListDataUiState<BatchUserAvatarBean?>) -> Unit) {
        // Null names are dropped before sending. The answer is copied into an ArrayList, and a
        // failure gives cb an empty list together with the error.
        request({ apiService.getBatchUserAvatarByUserName(BatchUserAvatarByUserName(userId, userToken, names.filterNotNull())) },
            { cb(ListDataUiState(true, listData = ArrayList(it))) },
            { cb(ListDataUiState(false, it.errorMsg, it.errCode, listData = arrayListOf())) })
    }

    /** As getBatchUserAvatarByUserName, answered through getByotherName(). */
    fun getBatchUserAvatarByOtherName(names: ArrayList<String?>) {
        // The result is stored in byOtherName, which screens read through getByotherName.
        getBatchUserAvatarByUserName(names) { byOtherName.value = it }
    }

    /** Accepts (isAgree "true") or refuses a share invitation {requestId, isAgree}. */
    fun postConfirm(params: HashMap<String, Any>) {
        // Only the outcome is kept: observers get true only for a response code of 200.
        iot("/uc/confirmShare", "1.0.7", params) { ok, _, _, _ -> confirmShare.postValue(ok) }
    }

    /**
     * Every IoT call goes out over HTTPS with iotAuth and the API version given for its path.
     * answer receives success, a code, a message and the raw data.
     */
    private fun iot(path: String, version: String, params: Map<String, Any?>, answer: (Boolean, Int, String, Any?) -> Unit) {
        val request = IoTRequestBuilder().setPath(path).setScheme(Scheme.HTTPS).setApiVersion(version)
            .setAuthType("iotAuth").setParams(params).build()
        IoTAPIClientFactory().getClient().send(request, object : IoTCallback {
            override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
                // A transport failure is reported as code 500 with the exception's message, or an
                // empty one, and no data.
                answer(false, 500, e?.message ?: "", null)
            }

            override fun onResponse(ioTRequest: IoTRequest?, response: IoTResponse?) {
                // A missing response counts as a failure with code 500; success needs exactly code
                // 200.
                answer(response?.code == 200, response?.code ?: 500, response?.message ?: "", response?.data)
            }
        })
    }

    /** The "data" list of a paged answer. */
    private fun <T> pageItems(data: Any?, type: Type): ArrayList<T> {
        // The data is parsed again from its string form and its data member taken, so
        // {"data":[a,b]} yields [a,b]. Null data or a missing member gives an empty list, and data
        // that isn't a JSON object throws.
        val items = data?.let { JsonParser.parseString(it.toString()).asJsonObject.get("data") } ?: return arrayListOf()
        // An explicit JSON null in the data member makes Gson return null, which becomes an empty
        // list here.
        return Gson().fromJson(items, type) ?: arrayListOf()
    }
}
