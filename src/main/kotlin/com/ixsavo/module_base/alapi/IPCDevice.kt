package com.ixsavo.module_base.alapi

import com.alibaba.fastjson.JSONObject
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
import com.aliyun.alink.linksdk.tools.AError
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.ixsavo.module_base.alapi.bean.InvokeServiceRequest
import com.ixsavo.module_base.alapi.constants.APIConstants
import com.ixsavo.module_base.alapi.constants.TMPConstants

/**
 * One robot in the IoT cloud: its calls go through the IoT API client (iotAuth) with the paths of
 * APIConstants and the service names of TMPConstants. The answer arrives on the callback, which
 * may run on another thread. The robot's name is also kept as extended data under EXTENDED_NAME_KEY.
 */
class IPCDevice(val iotId: String) {

    private fun send(path: String, version: String, params: Map<String, Any?>, callback: IoTCallback) {
        val request = IoTRequestBuilder()
            .setPath(path)
            .setScheme(Scheme.HTTPS)
            .setApiVersion(version)
            .setAuthType("iotAuth")
            .setParams(params)
            .build()
        IoTAPIClientFactory().getClient().send(request, callback)
    }

    /** The panel form of a call: the answer as JSON text {code, data, message}, or an AError. */
    private fun panel(callback: IPanelCallback) = object : IoTCallback {
        override fun onFailure(request: IoTRequest?, e: Exception?) {
            callback.onComplete(false, AError().apply { code = 500; msg = e?.message })
        }

        override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
            val json = JSONObject()
            json["code"] = response?.code
            json["data"] = response?.data
            json["message"] = response?.message
            callback.onComplete(true, json.toJSONString())
        }
    }

    fun getRobotProperties(callback: IoTCallback) =
        send(APIConstants.API_GET_PROPERTIES, "1.0.2", mapOf("iotId" to iotId), callback)

    fun setRobotProperties(items: Map<out String?, Any?>, callback: IoTCallback) =
        send(APIConstants.API_SET_PROPERTIES, "1.0.2", mapOf("iotId" to iotId, "items" to items), callback)

    fun getProperties(callback: IPanelCallback) = getRobotProperties(panel(callback))

    fun setProperties(items: Map<out String?, Any?>, callback: IPanelCallback) = setRobotProperties(items, panel(callback))

    fun invokeService(request: InvokeServiceRequest, callback: IPanelCallback) =
        invoke(request.identifier, request.args ?: emptyMap<String, Any?>(), panel(callback))

    private fun invoke(identifier: String?, args: Map<String, Any?>, callback: IoTCallback) =
        send(APIConstants.API_PATH_SERVICE_INVOKE, "1.0.2", mapOf("iotId" to iotId, "identifier" to identifier, "args" to args), callback)

    /** Resumes a paused clean when the robot is at work, else starts one with args. */
    fun startClean(isWorking: Boolean?, args: Map<String, Any?>, callback: IoTCallback) =
        if (isWorking == true) invoke(TMPConstants.ROBOT_RESUMECLEAN, emptyMap(), callback)
        else invoke(TMPConstants.ROBOT_STARTCLEAN, args, callback)

    fun stopClean(callback: IoTCallback) = invoke(TMPConstants.ROBOT_STOPCLEAN, emptyMap(), callback)

    fun startDustCenter(callback: IoTCallback) = invoke(TMPConstants.ROBOT_STARTDUSTCENTER, emptyMap(), callback)

    fun noticeStationUpgrade(args: Map<String, Any?>, callback: IoTCallback) =
        invoke(TMPConstants.ROBOT_NOTICESTATIONUPGRADE, args, callback)

    /** The robot's push messages between two times (ms). */
    fun getPushMessagetime(start: Long, end: Long, callback: IoTCallback) =
        send(APIConstants.API_PATH_PUSH_MESSAGE, "1.0.2", mapOf("iotId" to iotId, "startTime" to start, "endTime" to end), callback)

    /** Clears the account's messages of the robot in the message center. */
    fun deletePushMessages(callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_DELETE_MESSAGE, "1.0.2", mapOf("iotId" to iotId), callback)

    /** The firmware update offered for the robot. */
    fun getOtaListInfo(deviceName: String?, callback: IoTCallback) =
        send(APIConstants.API_PATH_OTA_INFO, "1.0.2", mapOf("iotId" to iotId, "deviceName" to deviceName), callback)

    /** Starts the firmware upgrade of the robots named (iotIds). */
    fun setOtaUpdata(iotIds: ArrayList<String>, callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_OTA_UPDATA, "1.0.2", mapOf("iotIds" to iotIds), callback)

    /** The robot's upgrade progress: status, stage (upgradeProcess), percent and the version it runs. */
    fun getOtaUpdata(deviceName: String?, callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_GET_OTA_UPDATA, "1.0.2", mapOf("iotId" to iotId, "deviceName" to deviceName), callback)

    fun getThingInfo(callback: IoTCallback) =
        send(APIConstants.API_PATH_GET_THING, "1.0.2", mapOf("iotId" to iotId), callback)

    fun setDeviceName(nickName: String, callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_NAME, "1.0.6", mapOf("iotId" to iotId, "nickName" to nickName), callback)

    fun setExtendedData(value: String, callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_EXTENDED_NAME, "1.0.2",
            mapOf("iotId" to iotId, "dataKey" to EXTENDED_NAME_KEY, "dataValue" to value), callback)

    fun getExtendedData(callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_GET_EXTENDED_NAME, "1.0.2",
            mapOf("iotId" to iotId, "dataKey" to EXTENDED_NAME_KEY), callback)

    fun unbindAccountAndDev(callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_UNBINDACCOUNTANDDEV, "1.0.2", mapOf("iotId" to iotId), callback)

    /** The accounts bound to this robot, each with its name for it ({data: [{identityAlias, owned, nickName}]}). */
    fun getByAccountAndDev(callback: IoTCallback) =
        send(APIConstants.API_PATH_GET_BIND_DEV, "1.0.8", mapOf("iotId" to iotId, "pageNo" to 1, "pageSize" to 20), callback)

    /** Clears the account's share notices (any device). */
    fun clearShareNoticeList(callback: IoTCallback) =
        send(APIConstants.API_PATH_ROBOT_DELETE_SHARED_MESSAGE, "1.0.7", emptyMap(), callback)

    /** Binds the robot that announced token after provisioning to the signed-in account ({iotId, ...}). */
    fun awssTokenUserBind(productKey: String?, deviceName: String, token: String, callback: IoTCallback) =
        send(APIConstants.API_PATHAWSS_TOKEN_USER_BIND, "1.0.8",
            mapOf("productKey" to productKey, "deviceName" to deviceName, "token" to token), callback)

    companion object {
        const val EXTENDED_NAME_KEY = "nickName"
    }
}
