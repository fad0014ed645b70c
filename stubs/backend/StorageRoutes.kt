// Stand-in for the app's REST backend: temporary object-store credentials (StsOss). The user's own
// uploads (after-sales photos and videos) go to the bucket seed "oss"."userBucket"; a robot's files
// (clean-record maps) are in "oss"."deviceBucket", reached with a sign made from the robot's secret.
package backend

import java.security.MessageDigest

fun md5(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

fun storageRoutes(server: BackendServer) {
    val store = server.store

    // SelectDeviceReq {userId, userToken} -> StsOss {accessKeyId, accessKeySecret, securityToken, endpoint, bucketName}
    server.route("/api/getStsUploadFile") { call ->
        store.user(call)
        store.issueSts(store.obj("oss").str("userBucket") ?: "user-files")
    }

    // DeviceStsByUserReq {deviceName, sign, userId, userToken} -> StsOss of the device bucket;
    // sign = md5(deviceSecret + seconds) + seconds, seconds within 5 minutes of now
    server.route("/api/getDeviceStsByUser") { call ->
        store.user(call)
        val name = call.need("deviceName")
        val device = store.list("devices").map { it.asJsonObject }.firstOrNull { it.str("deviceName") == name }
            ?: throw ApiError(404, "Unknown device")
        val sign = call.need("sign")
        val seconds = sign.drop(32)
        val age = System.currentTimeMillis() / 1000 - (seconds.toLongOrNull() ?: 0)
        if (age !in -300..300 || !sign.take(32).equals(md5(device.str("deviceSecret") + seconds), ignoreCase = true))
            throw ApiError(403, "Invalid sign")
        store.issueSts(store.obj("oss").str("deviceBucket") ?: "device-files")
    }
}
