/*
 * Connects the robot screens to the cleaning robot and the backend, and publishes every outcome
 * into MutableLiveData fields that the UI observes. Device commands go through
 * `IPCManager.getInstance().getDevice(iotId)`, and their IoT callbacks report with `postValue`.
 * Backend calls go through the base `request` helper with an `apiService` call, and their success
 * and error lambdas set `value` and wrap the result in `UpdateUiState`. Most backend requests are
 * built from the stored `userId` and `userToken`. Each method writes only its own LiveData field,
 * so a caller observes that field and then calls the method, and a later call overwrites the
 * earlier result.
 */
package com.ixsavo.module_robot.viewmodel.request

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.gson.Gson
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.tencent.mmkv.MMKV
import com.ixsavo.module_base.ClickRecord
import com.ixsavo.module_base.ClickRecordReq
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.GetErrorReq
import com.ixsavo.module_base.MsgErrorDetail
import com.ixsavo.module_base.NPS
import com.ixsavo.module_base.NPSEntity
import com.ixsavo.module_base.OtaVersionEntity
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.SubmitNPS
import com.ixsavo.module_base.SubmitNPSEntity
import com.ixsavo.module_base.SystemSettingEntity
import com.ixsavo.module_base.SystemSettingListEntity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.viewmodel.BaseViewModel

/**
 * @desc   : 请求通信
 */
class RequestRobotDetailsViewModel : BaseViewModel() {

    // 创建一个mmkv
    val kv = MMKV.mmkvWithID("robot")

    /**
     * Holds the outcome of `getProperties`: code 200 with the parsed `Data`, the server's other
     * code with null data, or 500 with null data when parsing fails.
     */
    var robotPropertiesData = MutableLiveData<RobotAllStatus>()

    /**
     * Written only by `getWorkStationMotorState`. `getRobotErrorDetails` uses the same endpoint
     * but reports into `messageErrorCallback`, so the two results never mix.
     */
    var robotErrorRecord = MutableLiveData<UpdateUiState<MsgErrorDetail>>()

    /**
     * A failure is always published here, but a success is published only when it carries non-null
     * data.
     */
    var npsCallBack = MutableLiveData<UpdateUiState<NPSEntity>>()

    /**
     * `submitNps` also returns this same instance, so every submission reports through one shared
     * LiveData.
     */
    var npsSubmitCallBack = MutableLiveData<UpdateUiState<SubmitNPSEntity>>()

    /**
     * Receives true only when the last start-clean response that counts has code 200; this
     * includes the retry when one is made. Every failure path posts false.
     */
    var startCleanCallback = MutableLiveData<Boolean>()

    var pauseSwitchCallback = MutableLiveData<Boolean>()

    var deleteMapCallback = MutableLiveData<Boolean>()

    var startExploreMapCleanCallback = MutableLiveData<Boolean>()

    var messageErrorCallback = MutableLiveData<UpdateUiState<MsgErrorDetail>>()

    /**
     * Receives true or false from the response code; a transport failure posts nothing here.
     */
    var noticeStationUpgradeCallback = MutableLiveData<Boolean>()

    /**
     * On success, the data is true when the server reported at least one station or lamp board
     * update field, and false otherwise.
     */
    var otaVersionCallback = MutableLiveData<UpdateUiState<Boolean>>()

    var systemSettingCallback = MutableLiveData<UpdateUiState<SystemSettingListEntity>>()

    var clickRecordCallback = MutableLiveData<UpdateUiState<ClickRecord>>()

    var recordExceptionClickedCallback = MutableLiveData<UpdateUiState<ClickRecord>>()

    /**
     * Reads all device properties and publishes a `RobotAllStatus`. Nothing is published when
     * `success` is false or `reason` is null or empty. Example: `{"code":200,"data":{…}}` gives
     * (200, Data); `{"code":404}` gives (404, null).
     */
    fun getProperties(iotId: String) {
        IPCManager.getInstance().getDevice(iotId).getProperties { success: Boolean, reason: Any? ->
            if (success) {
                if (reason != null && "" != reason.toString()) {
                    // `reason` arrives as untyped text, so it is turned into a string and parsed
                    // with fastjson before its keys are checked.
                    val result = JSONObject.parseObject(reason.toString())
                    var errCode: Int?
                    if (result.containsKey("code")) {
                        errCode = result.getInteger("code")
                        // A `code` key whose value is null also stops here, and it publishes
                        // `RobotAllStatus(null, null)`.
                        if (errCode == null || errCode != 200) {
                            robotPropertiesData.value = RobotAllStatus(errCode, null)
                            return@getProperties
                        }
                    }
                    if (result.containsKey("data")) {
                        try {
                            // `getJSONObject` throws when `data` is not a JSON object, and so does
                            // the Gson mapping below; either one lands in the catch and gives code
                            // 500.
                            val data = result.getJSONObject("data")
                            // The code is read again here because a body without a `code` key
                            // skipped the check above. Such a body gets null here, and nothing is
                            // published.
                            errCode = result.getInteger("code")
                            if (errCode != null && errCode == 200) {
                                val robotData = Gson().fromJson(
                                    data.toString(), Data::class.java
                                )
                                val robotAllStatus = RobotAllStatus(200, robotData)
                                robotPropertiesData.value = robotAllStatus
                            }
                        } catch (e: Exception) {
                            // 500 数据解析异常
                            robotPropertiesData.value = RobotAllStatus(500, null)
                            e.printStackTrace()
                        }
                    }
                }

            }
        }
    }


    /**
     * 开始清扫
     *
     * @param iotId      阿里云id
     * @param selectType 清扫类型 1 清扫全屋 2 清扫选择 3 清扫规划路线
     * @param mapId      地图id
     * @param sweepArrayList 规划的路线（当 selectType == 3 时，需要传规划的路线）
     */
    fun startCleanInvokeRequest(
        iotId: String?,
        selectType: Int,
        mapId: Int?,
        sweepArrayList: ArrayList<SweepArea>?,
        sortAutoIds: ArrayList<Int>?,
        isWorking: Boolean?
    ) {
        tag("基本指令", "开始清洁")
        // Cleaning parameters are built unless isWorking is null: a resume (isWorking true) does not
        // send them, but its retry as a new clean does. If selectType is not 1–3, args stays empty.
        val args = HashMap<String, Any?>()
        if (isWorking != null) {
            // Example for type 2 with `sortAutoIds` [4, 7]: StartMode 3, SegmentId [4, 7],
            // RegionId [0, -3], an empty ExtraAreas and the given MapId.
            when (selectType) {
                1 -> {
                    args["StartMode"] = 0
                    args["RegionId"] = mutableListOf(-1, -3)
                    args["ExtraAreas"] = emptyList<Any>()
                    args["MapId"] = mapId
                }
                2 -> {
                    args["StartMode"] = 3
                    args["SegmentId"] = sortAutoIds
                    args["RegionId"] = mutableListOf(0, -3)
                    args["ExtraAreas"] = emptyList<Any>()
                    args["MapId"] = mapId
                }

                3 -> {
                    args["StartMode"] = 3
                    args["RegionId"] = mutableListOf(-3)
                    // Each `SweepArea` is serialized to its own JSON string, so `ExtraAreas` is a
                    // list of strings and not of objects. A null `sweepArrayList` gives an empty
                    // list.
                    val strs = ArrayList<String>()
                    if (sweepArrayList != null) {
                        for (sweepArea in sweepArrayList) {
                            strs.add(BaseJsonParseUtils.mGson.toJson(sweepArea))
                        }
                    }
                    args["ExtraAreas"] = strs

                    args["MapId"] = mapId
                }

            }
        }
        // The first call passes `isWorking` unchanged, which may be null. In that case `args` is
        // always empty.
        IPCManager.getInstance().getDevice(iotId).startClean(
            isWorking,
            args, object : IoTCallback {
                override fun onFailure(iotRequest: IoTRequest?, e: Exception?) {
                    // IoT callbacks report with `postValue`, not `value`.
                    startCleanCallback.postValue(false)
                    tag("基本指令", "开始清洁启动失败")
                }

                override fun onResponse(iotRequest: IoTRequest?, ioTResponse: IoTResponse?) {
                    tag("基本指令", if (ioTResponse != null && ioTResponse.code == 200) "开始清洁启动成功" else "开始清洁启动失败")
                    tag("基本指令", "ioTResponse "+ Gson().toJson(ioTResponse))
                    // This is a plain text match on Gson's output, so it depends on the exact form
                    // "ExeResult":1 with no spaces. If it matches, the retry sends args, the chosen
                    // cleaning.
                    if (isWorking == true) {
                        // The whole response, including its data, is serialized so that its text
                        // can be searched.
                        val s = Gson().toJson(ioTResponse)
                        // 机器在工作中时，按返回结果重新以非工作状态发起清扫
                        if (s.contains("\"ExeResult\":1")) {
                            // The retry always passes `isWorking` as false. Only this second
                            // response decides `startCleanCallback`, and the code of the first
                            // response is ignored.
                            IPCManager.getInstance().getDevice(iotId).startClean(false, args,
                                object : IoTCallback {
                                    override fun onFailure(iotRequest: IoTRequest?, e: Exception?) {
                                        startCleanCallback.postValue(false)
                                        tag("基本指令", "开始清洁启动失败2")
                                    }

                                    override fun onResponse(
                                        iotRequest: IoTRequest?,
                                        ioTResponse: IoTResponse?
                                    ) {
                                        tag(
                                            "基本指令",
                                            if (ioTResponse != null && ioTResponse.code == 200) "开始清洁启动成功2" else "开始清洁启动失败2"
                                        )
                                        startCleanCallback.postValue(
                                            ioTResponse != null && ioTResponse.code == 200
                                        )
                                    }
                                })
                        } else {
                            // A resume whose response has no `"ExeResult":1` is judged only by its
                            // own response code.
                            startCleanCallback.postValue(
                                ioTResponse != null && ioTResponse.code == 200
                            )
                        }
                    } else {
                        startCleanCallback.postValue(
                            ioTResponse != null && ioTResponse.code == 200
                        )
                    }
                }
            })

    }

    /**
     * Loads error records for the given request and reports the success or failure into
     * `robotErrorRecord`.
     */
    fun getWorkStationMotorState(data: GetErrorReq) {
        request({ apiService.getErrorRecord(data) }, {
            robotErrorRecord.value = UpdateUiState(isSuccess = true, it)
        }, {
            robotErrorRecord.value = UpdateUiState(isSuccess = false, errorMsg = it.errorMsg)
        }, false)
    }

    /**
     * 获取服务评分
     */
    fun getNps() {
        // The NPS request is built from the stored token and user id; the caller supplies no
        // arguments.
        val nps = NPS(userToken, userId)
        request({ apiService.requestGetNps(nps) }, {
            val success = UpdateUiState(isSuccess = true, it)
            if (success.data != null) {
                npsCallBack.value = success
            }
        }, {
            val error = UpdateUiState<NPSEntity>(isSuccess = false, errorMsg = it.errorMsg)
            npsCallBack.value = error
        }, false)
    }

    /**
     * 提交服务评分
     */
    fun submitNps(data: SubmitNPS): LiveData<UpdateUiState<SubmitNPSEntity>> {
        // The result arrives later through the returned LiveData, which is the `npsSubmitCallback`
        // field itself, not a new LiveData for each call.
        request({ apiService.submitNps(data) }, {
            val success = UpdateUiState(isSuccess = true, it)
            npsSubmitCallBack.value = success
        }, {
            val error = UpdateUiState<SubmitNPSEntity>(isSuccess = false, errorMsg = it.errorMsg)
            npsSubmitCallBack.value = error
        }, false)
        return npsSubmitCallBack
    }

    /**
     * 结束清扫
     *
     * @param iotId      阿里云id
     */
    fun changeStop(iotId: String?) {
        // The stop command reports no outcome to the UI: a failure is ignored, and a response is
        // only logged.
        tag("基本指令", "结束清洁")
        IPCManager.getInstance().getDevice(iotId)
            .stopClean(object : IoTCallback {
                override fun onFailure(p0: IoTRequest?, p1: Exception?) {
                }

                override fun onResponse(response: IoTRequest?, ioTResponse: IoTResponse?) {
                    tag(
                        "基本指令",
                        if (ioTResponse != null && ioTResponse.code == 200) "结束清洁成功" else "结束清洁失败"
                    )
                    val code = ioTResponse?.code
                }

            })
    }

    /**
     * 获取警报信息的详情, errorTitle 优先级比 code优先级高
     */
    fun getRobotErrorDetails(errorTitle: String?, code: String?) {
        // A non-empty `errorTitle` is sent with an empty code. Otherwise `code` is sent with an
        // empty title. Example: (null, "5") sends `GetErrorReq("", "5", userId, userToken)`.
        val errorMsg = if (errorTitle.isNullOrEmpty()) {
            GetErrorReq("", code, userId, userToken)
        } else {
            GetErrorReq(errorTitle, "", userId, userToken)
        }
        Log.i("SHOW_MSG", "errorMsg=$errorTitle, code=$code")
        request({ apiService.getErrorRecord(errorMsg) }, {
            messageErrorCallback.value = UpdateUiState(isSuccess = true, it)
        }, {
            messageErrorCallback.value =
                UpdateUiState(isSuccess = false, errorMsg = it.errorMsg)
        }, false)
    }

    /**
     *  设置信息
     */
    fun getSystemSettingData(iotId: String?, appVersion: String) {
        // The request carries user id, token, app version and `iotId` in that order, matching the
        // positions in the `SystemSettingEntity` constructor.
        val systemSettingEntity = SystemSettingEntity(
            userId,
            userToken,
            appVersion,
            iotId
        )
        // This call leaves out the trailing `false` argument that the other backend calls here
        // pass, so `request` uses its default for that parameter.
        request({ apiService.getSystemSetting(systemSettingEntity) }, {
            systemSettingCallback.value =
                UpdateUiState(isSuccess = true, it)
        }, {
            systemSettingCallback.value =
                UpdateUiState(isSuccess = false, errorMsg = it.errorMsg)
        })
    }


    /**
     * 站内OTA已执行
     *
     * @param iotId      阿里云id
     */
    fun noticeStationUpgradeInvokeRequest(
        iotId: String?,
        args: HashMap<String, Any?>
    ) {
        // `args` goes to the device as given; this method neither builds nor checks it.
        IPCManager.getInstance().getDevice(iotId)
            .noticeStationUpgrade(
                args, object : IoTCallback {
                    override fun onFailure(iotRequest: IoTRequest?, e: Exception?) {}
                    override fun onResponse(iotRequest: IoTRequest?, ioTResponse: IoTResponse?) {
                        noticeStationUpgradeCallback.postValue((ioTResponse != null && ioTResponse.code == 200))
                    }
                })
    }

    /**
     * 获取用户对应的APP版本信息
     */
    fun getOtaVersionForApp(
        deviceVersionName: String?,
        lampBoardVersionName: String?,
        stationVersionName: String?,
        customSn: String?
    ) {
        // Any version name or SN may be null and is passed through as is.
        val otaVersionEntity = OtaVersionEntity(
            userId,
            userToken,
            deviceVersionName,
            lampBoardVersionName,
            stationVersionName,
            customSn
        )

        // Like `getSystemSettingData`, this call leaves out the trailing `false` argument.
        request({
            apiService.getOtaVersionForApp(otaVersionEntity)
        }, {
            // `&&` binds tighter than `||`, so the result is false when the response is null or
            // all four update fields are null. Example: only `rLampBoardVersion` set gives true.
            if (it == null || it.rStationVersion == null && it.rStationUrl == null && it.rLampBoardVersion == null && it.rLampBoardVersionUrl == null) {
                otaVersionCallback.value =
                    UpdateUiState(isSuccess = true, false)
            } else {
                otaVersionCallback.value =
                    UpdateUiState(isSuccess = true, true)
            }
        }, {
            // A failure reports data false as well as `isSuccess` false, so observers that read
            // only the data see "no update".
            otaVersionCallback.value =
                UpdateUiState(isSuccess = false, false, errorMsg = it.errorMsg)
        })
    }

    /**
     * 阿里保活
     *
     * @param iotId      阿里云id
     */
    fun keepAppstate(iotId: String?) {
        // Writes the `AppState` property as 1 on the device. The callback does nothing with the
        // result, so a failure goes unnoticed.
        val args: MutableMap<String, Any?> = HashMap()
        args["AppState"] = 1
        IPCManager.getInstance().getDevice(iotId)
            .setRobotProperties(args, AliDefaultCallback { _, _ -> })
    }

    fun clickRecord(data: ClickRecordReq?){
        // `data` must not be null: it is forced with `!!` inside the request block, and the result
        // goes to `clickRecordCallback`.
        request({ apiService.clickRecord(data!!) }, {
            clickRecordCallback.value = UpdateUiState(isSuccess = true, it)
        }, {
            clickRecordCallback.value =
                UpdateUiState(isSuccess = false, errorMsg = it.errorMsg)
        }, false)
    }

    fun isRecordExceptionClicked(data: ClickRecordReq?){
        // Same rule as `clickRecord`: a non-null `data` is required, and the result goes to
        // `recordExceptionClickedCallback`.
        request({ apiService.isRecordExceptionClicked(data!!) }, {
            recordExceptionClickedCallback.value = UpdateUiState(isSuccess = true, it)
        }, {
            recordExceptionClickedCallback.value = UpdateUiState(isSuccess = false, errorMsg = it.errorMsg)
        }, false)
    }

}
