package com.ixsavo.module_base

/*
 * After-sales and file-storage beans of ApiService.
 */

/** One after-sales order; reception 1 = reviewed. */
data class AfterSalesList(
    val id: String? = null,
    val shopOrderId: String? = null,
    val phone: String? = null,
    val status: Int? = null,
    val subStatus: MutableList<AfterSalesSubStatus>? = null,
    val deviceImage: String? = null,
    val productName: String? = null,
    val createTime: String? = null,
    val reasonForRepair: String? = null,
    val repairAddress: RepairAddress? = null,
    val logisticsMerchant: String? = null,
    val returnTrackingSn: String? = null,
    val repairLeaveMessages: List<RepairLeaveMessage>? = null,
    val logisticsQrcode: String? = null,
    var reception: Int? = null
)

/** One progress step of an order, newest first (status 30-35). */
data class AfterSalesSubStatus(val status: Int? = null, val createTime: String? = null, val remark: String? = null)

data class RepairAddress(val contact: String? = null, val phone: String? = null, val address: String? = null)

data class RepairLeaveMessage(val createTime: String? = null, val message: String? = null)

/** New order: deviceKey from a scanned code or deviceName of a bound robot; ossPaths comma-joined. */
data class AfterSalesReq(
    val deviceKey: String?,
    val deviceName: String?,
    val ossPaths: String?,
    val phone: String?,
    val reportInfo: String?,
    val number: String?,
    val userToken: String?,
    val userId: String?,
    val videoOssPath: String?
)

data class SelectDeviceReq(val userId: String?, val userToken: String?)

/** Send-back or new return address of order id; express is the courier pick-up choice. */
data class SentBackReq(
    val userId: String?,
    val userToken: String?,
    val id: String?,
    val address: String?,
    val name: String?,
    val express: Int,
    val phone: String?
)

data class UrgentReq(val userId: String?, val userToken: String?, val id: String?)

data class SubmitReviewReq(
    val userId: String?,
    val userToken: String?,
    val id: String?,
    val processStar: Int,
    val timeStar: Int,
    val qualityStar: Int,
    val other: String?
)

/** Temporary object-storage credentials. */
data class StsOss(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val endpoint: String? = null,
    val bucketName: String? = null
)

/** sign = md5(deviceSecret + seconds) + seconds. */
data class DeviceStsByUserReq(val deviceName: String?, val sign: String?, val userId: String?, val userToken: String?)
