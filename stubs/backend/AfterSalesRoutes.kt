// Stand-in for the app's REST backend: after-sales orders. An order is the JSON of the app's
// AfterSalesList plus "userId"; status 2 = refused, 3 = in service, 4 = finished; subStatus (newest
// first): 30 waiting for the device, 31 sent out by the user, 32 received, 33 first check, 34 repair,
// 35 result. A new order is accepted at once (status 3 / 30). logisticsQrcode is kept as the key of a
// stored object ("<bucket>/<key>") and answered as the address that serves it.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

fun afterSalesRoutes(server: BackendServer) {
    val store = server.store
    val orders = store.list("afterSales")

    fun order(call: Call): JsonObject {
        val user = store.user(call)
        val id = call.need("id")
        return orders.map { it.asJsonObject }.firstOrNull { it.str("id") == id && it.str("userId") == user.userId }
            ?: throw ApiError(404, "No such after-sales order")
    }

    fun step(order: JsonObject): Int? = order.getAsJsonArray("subStatus")?.firstOrNull()?.asJsonObject?.get("status")?.asInt

    fun addStep(order: JsonObject, status: Int, remark: String) {
        val steps = JsonArray()
        steps.add(JsonObject().apply { addProperty("status", status); addProperty("createTime", now()); addProperty("remark", remark) })
        order.getAsJsonArray("subStatus")?.forEach { steps.add(it) }
        order.add("subStatus", steps)
    }

    fun answer(order: JsonObject): JsonObject = order.deepCopy().apply {
        str("logisticsQrcode")?.takeUnless { it.startsWith("http") }?.let { addProperty("logisticsQrcode", "${store.baseUrl}/files/$it") }
    }

    // SelectDeviceReq {userId, userToken} -> [AfterSalesList], newest first
    server.route("/api/sale/saleOrderList") { call ->
        val user = store.user(call)
        JsonArray().apply { orders.reversed().filter { it.asJsonObject.str("userId") == user.userId }.forEach { add(answer(it.asJsonObject)) } }
    }

    // AfterSalesReq -> null; 22010 while an order for the same shop order number is still open
    server.route("/api/sale/createOrder") { call ->
        val user = store.user(call)
        val number = call.need("number")
        val phone = call.need("phone")
        val report = call.need("reportInfo")
        val device = call.str("deviceName")?.takeIf { it.isNotBlank() } ?: call.str("deviceKey")?.takeIf { it.isNotBlank() }
            ?: throw ApiError(400, "deviceName or deviceKey is required")
        if (call.str("ossPaths").isNullOrBlank() && call.str("videoOssPath").isNullOrBlank()) throw ApiError(400, "A photo or video is required")
        if (orders.any { val o = it.asJsonObject; o.str("shopOrderId") == number && o.get("status")?.asInt == 3 })
            throw ApiError(22010, "An after-sales order for this order number is already in progress")
        val order = JsonObject().apply {
            addProperty("id", "AS" + ((orders.mapNotNull { it.asJsonObject.str("id")?.removePrefix("AS")?.toIntOrNull() }.maxOrNull() ?: 10000) + 1))
            addProperty("userId", user.userId)
            addProperty("shopOrderId", number)
            addProperty("phone", phone)
            addProperty("status", 3)
            addProperty("productName", device)
            addProperty("createTime", now())
            addProperty("reasonForRepair", report)
            addProperty("images", call.str("ossPaths"))
            addProperty("video", call.str("videoOssPath"))
            addProperty("reception", 0)
        }
        addStep(order, 30, "Waiting for the device")
        orders.add(order)
        null
    }

    fun address(order: JsonObject, call: Call) = order.add("repairAddress", JsonObject().apply {
        addProperty("contact", call.need("name"))
        addProperty("phone", call.need("phone"))
        addProperty("address", call.need("address"))
    })

    // SentBackReq {userId, userToken, id, address, name, express, phone}: the user sends the device
    server.route("/api/sale/sentBack") { call ->
        val order = order(call)
        if (order.get("status")?.asInt != 3 || step(order) != 30) throw ApiError(400, "This order is not waiting for the device")
        address(order, call)
        order.addProperty("express", call.int("express") ?: 0)
        addStep(order, 31, "Sent out")
        null
    }

    // SentBackReq -> the new return address as text
    server.route("/api/sale/updateAddress") { call ->
        val order = order(call)
        if (order.get("status")?.asInt == 4) throw ApiError(400, "This order is finished")
        address(order, call)
        val a = order.getAsJsonObject("repairAddress")
        "${a.str("contact")} ${a.str("phone")} ${a.str("address")}"
    }

    // UrgentReq {userId, userToken, id} -> AfterSalesList
    server.route("/api/sale/getSaleOrderInfoById") { call -> answer(order(call)) }

    // UrgentReq -> text; one reminder per order and day
    server.route("/api/sale/updateUrgent") { call ->
        val order = order(call)
        if (order.get("status")?.asInt == 4) throw ApiError(400, "This order is finished")
        val last = order.get("urgedAt")?.asLong ?: 0
        if (System.currentTimeMillis() - last < 24 * 3600 * 1000L) throw ApiError(400, "Already urged today")
        order.addProperty("urgedAt", System.currentTimeMillis())
        "Urged"
    }

    // SubmitReviewReq {userId, userToken, id, processStar, timeStar, qualityStar, other} -> text
    server.route("/api/sale/submitReview") { call ->
        val order = order(call)
        if (order.get("status")?.asInt != 4) throw ApiError(400, "Only a finished order can be reviewed")
        if (order.get("reception")?.asInt == 1) throw ApiError(400, "This order is already reviewed")
        val stars = listOf("processStar", "timeStar", "qualityStar").map { it to (call.int(it) ?: 0) }
        if (stars.any { it.second !in 1..5 }) throw ApiError(400, "Stars must be 1 to 5")
        order.add("review", JsonObject().apply {
            stars.forEach { (k, v) -> addProperty(k, v) }
            addProperty("other", call.str("other") ?: "")
        })
        order.addProperty("reception", 1)
        "Reviewed"
    }

    // SelectDeviceReq -> the user's reviews as JSON text [{id, processStar, timeStar, qualityStar, other}]
    server.route("/api/sale/getReviewList") { call ->
        val user = store.user(call)
        JsonArray().apply {
            orders.map { it.asJsonObject }.filter { it.str("userId") == user.userId && it.has("review") }.forEach {
                add(it.getAsJsonObject("review").deepCopy().apply { addProperty("id", it.str("id")) })
            }
        }.toString()
    }
}
