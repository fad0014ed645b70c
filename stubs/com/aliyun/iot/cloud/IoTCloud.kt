// Stand-in for the Aliyun IoT cloud and the robots bound through it (not served): one in-process
// cloud holding each account's bound robots, each robot's online state, reported properties and
// extended data, and share invitations, seeded from robots.json beside this file (system property
// iot.seed overrides the path). IoTAPIClient requests are answered by path from that state, on the
// main looper as the SDK answers asynchronously (a success carries no message, a failure its code
// and message); the caller is LoginBusiness's signed-in identity and without one every request
// answers 401. A robot with an "apSsid" and no owner waits to be set up: provisioning hands it the
// router's name and password, which it checks against the seed's "networks"; on success it goes
// online with a bind token, and the account that presents the token becomes its owner. Every property or status change and every unbind is pushed through MobileChannel
// to the app when its signed-in account is bound to that robot. The seed's "firmware" is the newest
// firmware of each product, which the OTA info offers to a robot running another version. A robot sent
// home (WorkMode 13) is on its dock charging (WorkMode 3) a few seconds later.
// acceptAction is the action text the cloud gives a pending invitation in the app's language (the
// app compares it with its own string, whose value in this build is its name).
package com.aliyun.iot.cloud

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import java.io.File

object IoTCloud {
    private const val DOCK_MS = 3000L
    internal class Robot(val json: JSONObject, var online: Boolean, val props: JSONObject) {
        val iotId: String get() = json.getString("iotId")
        val extended = JSONObject()
    }

    private class Binding(val identityId: String, val iotId: String, val owned: Int, var nickName: String?, val gmtCreate: Long)

    private class Share(val id: String, val iotId: String, val initiator: String, val receiver: String, val gmtCreate: Long, var status: Int) {
        val clearedBy = HashSet<String>()
    }

    private class CloudError(val code: Int, message: String) : Exception(message)

    private val aliases = HashMap<String, String>()
    private val robots = LinkedHashMap<String, Robot>()
    private val bindings = ArrayList<Binding>()
    private val shares = ArrayList<Share>()
    private var acceptAction = ""
    private var loaded = false
    private val pushes = ArrayList<Pair<String, String>>()
    private val aps = HashMap<String, String>()
    private val networks = HashMap<String, String>()
    private val tokens = HashMap<String, String>()
    internal val firmware = HashMap<String, JSONObject>()

    /** Answers one API request on the main looper; the pushes it causes follow the answer. */
    fun send(request: IoTRequest, callback: IoTCallback) {
        val out: List<Pair<String, String>>
        val response = synchronized(this) {
            val r = try {
                IoTResponse(request.id, 200, null, answer(request))
            } catch (e: CloudError) {
                IoTResponse(request.id, e.code, e.message, null)
            }
            out = ArrayList(pushes).also { pushes.clear() }
            r
        }
        Handler(Looper.getMainLooper()).post { callback.onResponse(request, response) }
        out.forEach { MobileChannel.getInstance().deliver(it.first, it.second) }
    }

    /** Robot side: the robot goes online or offline. */
    fun setOnline(iotId: String, online: Boolean) = robotSide {
        val robot = robots[iotId] ?: return@robotSide
        robot.online = online
        pushStatus(robot)
    }

    /** Robot side: the robot reports property values. */
    fun report(iotId: String, items: Map<String, Any?>) = robotSide {
        robots[iotId]?.let { setProps(it, items) }
    }

    /** Robot side: the product key and name of an unowned robot whose access point has one of the prefixes. */
    @Synchronized
    fun waitingRobot(prefixes: List<String>): Pair<String, String>? {
        load()
        val robot = robots.values.firstOrNull { r ->
            val ap = aps[r.iotId] ?: return@firstOrNull false
            bindings.none { it.iotId == r.iotId && it.owned == 1 } && prefixes.any { it.isNotEmpty() && ap.startsWith(it) }
        } ?: return null
        return robot.json.getString("productKey") to robot.json.getString("deviceName")
    }

    /** Robot side: the robot tries to join the router; null when it did (it then holds a bind token), else why not. */
    fun provision(device: Pair<String, String>, ssid: String?, password: String?): String? {
        var error: String? = null
        robotSide {
            val robot = find(device.first, device.second) ?: return@robotSide
            when (networks[ssid]) {
                null -> error = "network $ssid not found"
                password -> {
                    robot.online = true
                    tokens[robot.iotId] = java.util.UUID.randomUUID().toString()
                    pushStatus(robot)
                }
                else -> error = "wrong password for $ssid"
            }
        }
        return error
    }

    /** The bind token a provisioned robot announced, or null. */
    @Synchronized
    fun deviceToken(productKey: String?, deviceName: String?): String? = find(productKey, deviceName)?.let { tokens[it.iotId] }

    private fun find(productKey: String?, deviceName: String?) =
        robots.values.firstOrNull { it.json.getString("productKey") == productKey && it.json.getString("deviceName") == deviceName }

    /** Drops all changes and reads the seed again. */
    @Synchronized
    fun reload() {
        loaded = false
        load()
    }

    internal fun robotSide(change: () -> Unit) {
        val out = synchronized(this) {
            load()
            change()
            ArrayList(pushes).also { pushes.clear() }
        }
        out.forEach { MobileChannel.getInstance().deliver(it.first, it.second) }
    }

    private fun load() {
        if (loaded) return
        loaded = true
        listOf(aliases, robots, aps, networks, tokens, firmware, robotPushMessages).forEach { it.clear() }
        bindings.clear()
        shares.clear()
        val path = System.getProperty("iot.seed") ?: "stubs/com/aliyun/iot/cloud/robots.json"
        val seed = JSON.parseObject(File(path).readText())
        val now = System.currentTimeMillis()
        seed.getJSONArray("accounts").forEach { a ->
            a as JSONObject
            aliases[a.getString("identityId")] = a.getString("alias")
        }
        seed.getJSONArray("robots").forEach { r ->
            r as JSONObject
            val props = JSONObject()
            r.getJSONObject("properties").forEach { (k, v) -> props[k] = JSONObject().fluentPut("value", v).fluentPut("time", now) }
            val json = copy(r).apply { remove("properties"); remove("online"); remove("apSsid") }
            r.getString("apSsid")?.let { aps[r.getString("iotId")] = it }
            robots[r.getString("iotId")] = Robot(json, r.getBooleanValue("online"), props)
        }
        seed.getJSONArray("bindings").forEach { b ->
            b as JSONObject
            bindings += Binding(b.getString("identityId"), b.getString("iotId"), b.getIntValue("owned"), b.getString("nickName"), now)
        }
        seed.getJSONArray("shares").forEach { s ->
            s as JSONObject
            shares += Share(s.getString("id"), s.getString("iotId"), s.getString("initiator"), s.getString("receiver"),
                s.getLongValue("gmtCreate"), s.getIntValue("status"))
        }
        seed.getJSONArray("networks")?.forEach { n ->
            n as JSONObject
            networks[n.getString("ssid")] = n.getString("password")
        }
        seed.getJSONArray("firmware")?.forEach { f ->
            f as JSONObject
            firmware[f.getString("productKey")] = f
        }
        acceptAction = seed.getString("acceptAction") ?: ""
        loadMessages(seed)
    }

    private fun answer(r: IoTRequest): Any? {
        load()
        val me = LoginBusiness.getIdentity() ?: throw CloudError(401, "identity is not logged in")
        val p: Map<String, Any?> = r.params ?: emptyMap()
        return when (r.path) {
            "/uc/listBindingByAccount" -> page(bindings.filter { it.identityId == me }.map { bindingJson(it) }, p)
            "/uc/listBindingByDev" -> {
                val robot = visible(me, p)
                page(bindings.filter { it.iotId == robot.iotId }.map {
                    JSONObject().fluentPut("identityId", it.identityId).fluentPut("identityAlias", alias(it.identityId))
                        .fluentPut("owned", it.owned).fluentPut("nickName", it.nickName).fluentPut("gmtCreate", it.gmtCreate)
                }, p)
            }
            "/uc/setDeviceNickName" -> bound(me, p).let { it.nickName = p["nickName"]?.toString(); it.nickName }
            "/uc/unbindAccountAndDev" -> unbind(bound(me, p))
            "/thing/properties/get" -> copy(robotOf(bound(me, p)).props)
            "/thing/properties/set" -> online(me, p).let { setProps(it, airDrying(it, pause(it, remote(it, map(p["items"]))))) }
            "/thing/service/invoke" -> invoke(online(me, p), p["identifier"]?.toString() ?: throw CloudError(400, "identifier is required"), map(p["args"] ?: emptyMap<String, Any?>()))
            "/living/ota/firmware/file/get" -> ota(robotOf(bound(me, p)))
            "/thing/ota/batchUpgradeByUser" -> upgrade(iotIds(p["iotIds"]).map { online(me, mapOf("iotId" to it)) })
            "/living/ota/progress/get" -> otaProgress(robotOf(bound(me, p)))
            "/thing/info/get" -> robotOf(bound(me, p)).let { copy(it.json).fluentPut("status", status(it)) }
            "/thing/extended/property/get" -> robotOf(bound(me, p)).extended[key(p)]
            "/thing/extended/property/set" -> robotOf(bound(me, p)).extended.let { it[key(p)] = p["dataValue"]?.toString(); it[key(p)] }
            "/uc/getShareNoticeList" -> page(shares.filter { visibleShare(it, me) }.sortedByDescending { it.gmtCreate }.map { shareJson(it, me) }, p)
            "/uc/confirmShare" -> confirm(me, p["requestId"]?.toString(), p["isAgree"].toString().let { it == "true" || it == "1" })
            "/awss/token/user/bind" -> bindByToken(me, p)
            "/uc/clearShareNoticeList" -> shares.filter { visibleShare(it, me) }.onEach { it.clearedBy += me }.size
            "/message/center/query/push/message" -> pushMessages(me, robotOf(bound(me, p)).iotId, p)
            "/message/center/message/alldelete" -> clearMessages(me, robotOf(bound(me, p)).iotId)
            else -> throw CloudError(404, "API not found: ${r.path}")
        }
    }

    private fun copy(o: Any): JSONObject = JSON.parseObject(JSON.toJSONString(o))

    private fun alias(identityId: String) = aliases[identityId] ?: identityId

    private fun status(robot: Robot) = if (robot.online) 1 else 3

    private fun key(p: Map<String, Any?>) = p["dataKey"]?.toString() ?: throw CloudError(400, "dataKey is required")

    private fun robotOf(b: Binding) = robots[b.iotId]!!

    private fun bound(me: String, p: Map<String, Any?>): Binding {
        val iotId = p["iotId"]?.toString() ?: throw CloudError(400, "iotId is required")
        return bindings.firstOrNull { it.identityId == me && it.iotId == iotId }
            ?: throw CloudError(403, "device $iotId is not bound to this account")
    }

    private fun online(me: String, p: Map<String, Any?>): Robot =
        robotOf(bound(me, p)).also { if (!it.online) throw CloudError(9201, "device is offline") }

    /** A robot the account is bound to or is invited to share. */
    private fun visible(me: String, p: Map<String, Any?>): Robot {
        val iotId = p["iotId"]?.toString() ?: throw CloudError(400, "iotId is required")
        if (bindings.none { it.identityId == me && it.iotId == iotId } && shares.none { it.receiver == me && it.iotId == iotId && it.status == -1 }) {
            throw CloudError(403, "device $iotId is not bound to this account")
        }
        return robots[iotId]!!
    }

    private fun page(all: List<JSONObject>, p: Map<String, Any?>): JSONObject {
        val no = p["pageNo"]?.toString()?.toIntOrNull() ?: 1
        val size = p["pageSize"]?.toString()?.toIntOrNull() ?: 20
        return JSONObject().fluentPut("total", all.size).fluentPut("pageNo", no).fluentPut("pageSize", size)
            .fluentPut("data", JSONArray(all.drop((no - 1) * size).take(size)))
    }

    private fun bindingJson(b: Binding): JSONObject {
        val robot = robotOf(b)
        val owner = bindings.firstOrNull { it.iotId == b.iotId && it.owned == 1 }
        return copy(robot.json).apply {
            remove("deviceSecret")
            remove("firmwareVersion")
            put("nickName", b.nickName)
            put("status", status(robot))
            put("owned", b.owned)
            put("identityId", b.identityId)
            put("identityAlias", alias(b.identityId))
            put("description", if (b.owned == 0) owner?.let { alias(it.identityId) } else null)
            put("gmtModified", b.gmtCreate)
        }
    }

    private fun map(items: Any?): Map<String, Any?> = when (items) {
        is Map<*, *> -> items.entries.associate { it.key.toString() to it.value }
        is String -> JSON.parseObject(items)
        else -> throw CloudError(400, "items is required")
    }

    internal fun setProps(robot: Robot, items: Map<String, Any?>): JSONObject {
        val now = System.currentTimeMillis()
        val changed = JSONObject()
        items.forEach { (k, v) ->
            val entry = JSONObject().fluentPut("value", v).fluentPut("time", now)
            robot.props[k] = entry
            changed[k] = entry
        }
        push("/thing/properties", device(robot).fluentPut("items", changed), audience(robot.iotId))
        if (items["WorkMode"]?.toString() == "13") dock(robot)
        return copy(items)
    }

    /** Robot side: [change] runs after [ms] unless the seed was read again meanwhile (the robot is then another). */
    internal fun later(robot: Robot, ms: Long, change: () -> Unit) = java.util.Timer(true).let { timer ->
        timer.schedule(object : java.util.TimerTask() {
            override fun run() = timer.cancel().also { robotSide { if (robots[robot.iotId] === robot) change() } }
        }, ms)
    }

    /** A robot sent home (WorkMode 13) reaches its dock after DOCK_MS and charges there (WorkMode 3). */
    private fun dock(robot: Robot) = java.util.Timer(true).schedule(object : java.util.TimerTask() {
        override fun run() = robotSide {
            if (robots[robot.iotId] === robot && robot.props.getJSONObject("WorkMode")?.getInteger("value") == 13) {
                setProps(robot, mapOf("WorkMode" to 3))
            }
        }
    }, DOCK_MS)

    /**
     * PauseSwitch=1 pauses what the robot is doing: a clean (WorkMode 2) becomes paused (WorkMode 10, which
     * ResumeClean continues); a return to the dock (13) or a mop wash (19) ends (WorkMode 0).
     */
    private fun pause(robot: Robot, items: Map<String, Any?>): Map<String, Any?> {
        if (items["PauseSwitch"]?.toString() != "1") return items
        val mode = robot.props.getJSONObject("WorkMode")?.getInteger("value")
        return when (mode) {
            2 -> items + ("WorkMode" to 10)
            13, 19 -> items + ("WorkMode" to 0)
            else -> items
        }
    }

    /**
     * The robot's services: cleaning starts (WorkMode 2) and stops (WorkMode 0), ResumeClean continues a paused
     * clean (WorkMode 10) and, with none to continue (e.g. stopped by a fault), answers ExeResult 1; the station's mop wash
     * (StartDustCenter) runs as WorkMode 19; UpdateVoicePack installs the pack ObjectName names (VoicePackProgress);
     * StartExploreMapClean builds a new map (IoTCloudFastMap.kt); a started clean may end in the robot's fault
     * (IoTCloudErrors.kt); others are accepted as they are.
     */
    private fun invoke(robot: Robot, identifier: String, args: Map<String, Any?>): JSONObject {
        when (identifier) {
            "UpdateVoicePack" -> setProps(robot, mapOf("VoicePackProgress" to args["ObjectName"]))
            "ResumeClean" -> if (robot.props.getJSONObject("WorkMode")?.getInteger("value") == 10) setProps(robot, mapOf("WorkMode" to 2))
                else return JSONObject().fluentPut("ExeResult", 1)
            "StartClean" -> setProps(robot, startClean(robot.props, args)).also { faultAfterStart(robot) }
            "StopClean" -> setProps(robot, mapOf("WorkMode" to 0))
            "StartDustCenter" -> setProps(robot, mapOf("WorkMode" to 19))
            "AutoPartition" -> return autoPartition(robot.props, args) { setProps(robot, it) }
            "DeleteMap" -> setProps(robot, mapOf("DevMapSend" to emptyList<String>()))
            "StartExploreMapClean" -> explore(robot)
        }
        return JSONObject()
    }

    /** The newest firmware of the robot's product: to be upgraded unless the robot already runs it. */
    private fun ota(robot: Robot): JSONObject {
        val current = robot.json.getString("firmwareVersion")
        val newest = firmware[robot.json.getString("productKey")] ?: return JSONObject()
            .fluentPut("status", "SUCCEEDED").fluentPut("firmwareVersion", current).fluentPut("currentVersion", current)
        return JSONObject().fluentPut("status", if (newest.getString("version") == current) "SUCCEEDED" else "TO_BE_UPGRADED")
            .fluentPut("firmwareVersion", newest.getString("version")).fluentPut("currentVersion", current)
            .fluentPut("details", newest.getString("details")).fluentPut("size", newest.getString("size"))
    }

    /** The account presenting a provisioned robot's token becomes its owner. */
    private fun bindByToken(me: String, p: Map<String, Any?>): JSONObject {
        val robot = find(p["productKey"]?.toString(), p["deviceName"]?.toString()) ?: throw CloudError(404, "device not found")
        if (tokens[robot.iotId] == null || tokens[robot.iotId] != p["token"]?.toString()) throw CloudError(6608, "token is invalid")
        if (bindings.any { it.iotId == robot.iotId && it.owned == 1 }) throw CloudError(2064, "device is bound to another account")
        tokens.remove(robot.iotId)
        bindings += Binding(me, robot.iotId, 1, null, System.currentTimeMillis())
        return device(robot).fluentPut("categoryKey", robot.json["categoryKey"])
    }


    /** An owner's unbind also removes the accounts the robot was shared with. */
    private fun unbind(b: Binding): String {
        val gone = if (b.owned == 1) bindings.filter { it.iotId == b.iotId } else listOf(b)
        bindings.removeAll(gone)
        val robot = robotOf(b)
        if (b.owned == 1) robot.extended.clear()
        val value = JSONObject().fluentPut("operation", "Unbind").fluentPut("iotId", b.iotId)
            .fluentPut("productKey", robot.json["productKey"]).fluentPut("deviceName", robot.json["deviceName"])
        push("/_thing/event/notify", JSONObject().fluentPut("identifier", "awss.BindNotify").fluentPut("value", value),
            gone.map { it.identityId })
        return b.iotId
    }

    private fun visibleShare(s: Share, me: String) = (s.receiver == me || s.initiator == me) && me !in s.clearedBy

    private fun shareJson(s: Share, me: String): JSONObject {
        val robot = robots[s.iotId]!!
        val isReceiver = if (s.receiver == me) 1 else 0
        return JSONObject().fluentPut("id", s.id).fluentPut("recordId", s.id).fluentPut("targetId", s.iotId)
            .fluentPut("targetType", "DEVICE").fluentPut("productKey", robot.json["productKey"])
            .fluentPut("deviceName", robot.json["deviceName"]).fluentPut("productName", robot.json["productName"])
            .fluentPut("initiatorAlias", alias(s.initiator)).fluentPut("receiverAlias", alias(s.receiver))
            .fluentPut("isReceiver", isReceiver).fluentPut("status", s.status).fluentPut("gmtCreate", s.gmtCreate)
            .fluentPut("description", "${alias(s.initiator)} shares ${robot.json["productName"]}")
            .fluentPut("todoActionsDesc", if (isReceiver == 1 && s.status == -1) acceptAction else "")
    }

    /** Accepting binds the robot to the receiver (not owned), under the owner's name for it. */
    private fun confirm(me: String, id: String?, agree: Boolean): String {
        val s = shares.firstOrNull { it.id == id && it.receiver == me } ?: throw CloudError(404, "share request $id not found")
        if (s.status != -1) throw CloudError(400, "share request $id is already handled")
        val owner = bindings.firstOrNull { it.iotId == s.iotId && it.owned == 1 && it.identityId == s.initiator }
        if (owner == null) {
            s.status = 2
            throw CloudError(400, "share request $id has expired")
        }
        s.status = if (agree) 0 else 1
        if (agree && bindings.none { it.identityId == me && it.iotId == s.iotId }) {
            bindings += Binding(me, s.iotId, 0, owner.nickName, System.currentTimeMillis())
        }
        return s.iotId
    }

    internal fun device(robot: Robot) = JSONObject().fluentPut("iotId", robot.iotId)
        .fluentPut("productKey", robot.json["productKey"]).fluentPut("deviceName", robot.json["deviceName"])

    internal fun audience(iotId: String) = bindings.filter { it.iotId == iotId }.map { it.identityId }

    private fun pushStatus(robot: Robot) {
        val status = JSONObject().fluentPut("value", status(robot)).fluentPut("time", System.currentTimeMillis())
        push("/thing/status", device(robot).fluentPut("status", status), audience(robot.iotId))
    }

    /** Queues a push for the app when its signed-in account is among those it is for. */
    internal fun push(topic: String, message: JSONObject, identities: List<String>) {
        if (LoginBusiness.getIdentity() in identities) pushes += topic to message.toJSONString()
    }
}
