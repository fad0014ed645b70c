// Stand-in for the app's REST backend: what it keeps about robots beside the IoT cloud (product
// categories, feature switches, error help texts, clean records, area limits, firmware and app
// versions, ratings) and the app-info sync. Seed sections: categories, systemSettings, errors,
// devices, cleanRecords, nps, ota, appVersion.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Compares versions such as "1.2.6" or "1.0.3(12)" by their numbers. */
fun newer(a: String?, b: String?): Boolean {
    val x = Regex("\\d+").findAll(a ?: "").map { it.value.toLong() }.toList()
    val y = Regex("\\d+").findAll(b ?: "").map { it.value.toLong() }.toList()
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (d != 0) return d > 0
    }
    return false
}

fun robotServiceRoutes(server: BackendServer) {
    val store = server.store
    val clicks = HashMap<String, Long>()

    fun device(name: String?) = store.list("devices").map { it.asJsonObject }.firstOrNull { it.str("deviceName") == name }

    // SelectDeviceReq -> [SelectDeviceInfo {categoryId, categoryName, iconImage, wifiPrefix}]
    server.route("/category/list") { call ->
        store.user(call)
        store.list("categories")
    }

    // SystemSettingEntity {userId, userToken, appVersion, iotId} -> {systemSettings: [{systemFunKey, systemFunValue}]}
    // (the robot's own list, else "default")
    server.route("/system/getSystemSetting") { call ->
        store.user(call)
        val all = store.obj("systemSettings")
        JsonObject().apply { add("systemSettings", all.getAsJsonArray(call.str("iotId") ?: "") ?: all.getAsJsonArray("default") ?: JsonArray()) }
    }

    // GetErrorReq {errorTitle, code, userId, userToken} -> MsgErrorDetail; by errorTitle first, then by code
    server.route("/api/getInfoByErrorCode") { call ->
        store.user(call)
        val errors = store.list("errors").map { it.asJsonObject }
        val title = call.str("errorTitle")
        val code = call.str("code")
        errors.firstOrNull { !title.isNullOrEmpty() && it.str("errorTitle") == title }
            ?: errors.firstOrNull { !code.isNullOrEmpty() && it.str("errorCode") == code }
            ?: throw ApiError(404, "Unknown error")
    }

    // CleanRecordReq {deviceName, productKey, userId, userToken, pageNo, pageSize} -> {total, records}, newest first
    server.route("/clean/getCleanRecord") { call ->
        store.user(call)
        val name = call.need("deviceName")
        val all = store.list("cleanRecords").map { it.asJsonObject }.filter { it.str("deviceName") == name }
            .sortedByDescending { it.str("startCleanTime")?.toLongOrNull() ?: 0 }
        val size = (call.int("pageSize") ?: 20).coerceAtLeast(1)
        val page = (call.int("pageNo") ?: 1).coerceAtLeast(1)
        JsonObject().apply {
            addProperty("total", all.size)
            add("records", JsonArray().apply { all.drop((page - 1) * size).take(size).forEach { add(it) } })
        }
    }

    // ClickRecordReq {deviceName, productKey, userId, userToken}: isClicked 1 while a record with an
    // exception ended after the user last opened the records
    fun clickState(user: Account, name: String) = JsonObject().apply {
        val seen = clicks["${user.userId}/$name"] ?: 0
        val fresh = store.list("cleanRecords").map { it.asJsonObject }.any {
            it.str("deviceName") == name && it.get("exception")?.asBoolean == true &&
                (it.str("endCleanTime")?.toLongOrNull() ?: 0) * 1000 > seen
        }
        addProperty("isClicked", if (fresh) 1 else 0)
    }
    server.route("/clean/isRecordExceptionClicked") { call -> clickState(store.user(call), call.need("deviceName")) }
    server.route("/clean/clickRecord") { call ->
        val user = store.user(call)
        clicks["${user.userId}/${call.need("deviceName")}"] = System.currentTimeMillis()
        clickState(user, call.need("deviceName"))
    }

    // NPS {userToken, userId} -> NPSEntity {npsId, title} of the first survey the user has not answered, or null
    server.route("/nps/getNps") { call ->
        val user = store.user(call)
        val answers = store.list("npsAnswers").map { it.asJsonObject }
        store.list("nps").map { it.asJsonObject }.firstOrNull { s ->
            answers.none { it.str("npsId") == s.str("npsId") && it.str("userId") == user.userId }
        }
    }

    // SubmitNPS {userId, userToken, npsId, score 0-10, content} -> SubmitNPSEntity {npsId, score}
    server.route("/nps/submitNpsCollect") { call ->
        val user = store.user(call)
        val id = call.need("npsId")
        if (store.list("nps").none { it.asJsonObject.str("npsId") == id }) throw ApiError(404, "Unknown survey")
        val answers = store.list("npsAnswers")
        if (answers.any { val a = it.asJsonObject; a.str("npsId") == id && a.str("userId") == user.userId }) throw ApiError(400, "Already rated")
        val score = call.int("score")?.takeIf { it in 0..10 } ?: throw ApiError(400, "score must be 0 to 10")
        answers.add(JsonObject().apply {
            addProperty("npsId", id)
            addProperty("userId", user.userId)
            addProperty("score", score)
            addProperty("content", call.str("content"))
        })
        JsonObject().apply { addProperty("npsId", id); addProperty("score", score) }
    }

    // CheckDeviceAreaLimitReq {deviceName, productKey, userId, userToken} -> null; 21000 when the
    // robot is not sold in the user's region (its "areaCodes" lack the user's area code)
    server.route("/device/checkDeviceAreaLimit") { call ->
        val user = store.user(call)
        val areas = device(call.need("deviceName"))?.getAsJsonArray("areaCodes")?.map { it.asInt }
        if (areas != null && user.areaCode !in areas) throw ApiError(21000, "This robot cannot be used in your region")
        null
    }

    // OtaVersionEntity {userId, userToken, deviceVersionName, lampBoardVersionName, stationVersionName, customSn}
    // -> OtaUpdateBean: rStationVersion/rStationUrl, rLampBoardVersion/rLampBoardVersionUrl when newer
    server.route("/ota/getOtaVersionForApp") { call ->
        store.user(call)
        val ota = store.obj("ota")
        JsonObject().apply {
            ota.getAsJsonObject("station")?.takeIf { call.str("stationVersionName") != null && newer(it.str("version"), call.str("stationVersionName")) }?.let {
                addProperty("rStationVersion", it.str("version"))
                addProperty("rStationUrl", it.str("url"))
            }
            ota.getAsJsonObject("lampBoard")?.takeIf { call.str("lampBoardVersionName") != null && newer(it.str("version"), call.str("lampBoardVersionName")) }?.let {
                addProperty("rLampBoardVersion", it.str("version"))
                addProperty("rLampBoardVersionUrl", it.str("url"))
            }
        }
    }

    // VersionnReq {platform} -> ZbVersion {versionName, isForce, versionTips: [{updateUrl, languageDec}]}
    server.route("/version/getVersion") { call ->
        store.obj("appVersion").getAsJsonObject(call.str("platform") ?: "android") ?: throw ApiError(404, "No version for this platform")
    }

    // SynchronizeAppInfoReq {identity, userId, userToken} -> null; keeps the IoT identity as aliIdentityId
    server.route("/api/synchronizeAppInfo") { call ->
        val user = store.user(call)
        user.aliIdentityId = call.need("identity")
        user.lastUpdate = System.currentTimeMillis()
        null
    }
}
