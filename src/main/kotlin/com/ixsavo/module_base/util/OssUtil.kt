package com.ixsavo.module_base.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.apkfuns.logutils.LogUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.net.URLConnection
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The object store the app keeps its users' files in. init() takes the temporary credentials
 * (StsOss) the backend hands out; an object is then PUT to {endpoint}/{bucket}/{key} with its
 * security token in the header x-oss-security-token, and read back with GET from the same address.
 */
object OssUtil {
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
    private val worker = Executors.newSingleThreadExecutor()
    private var endpoint: String? = null
    private var securityToken: String? = null

    fun init(context: Context, accessKeyId: String, accessKeySecret: String, securityToken: String, endpoint: String) {
        this.endpoint = endpoint.trimEnd('/')
        this.securityToken = securityToken
    }

    /**
     * Uploads the local file as bucket/key. Blocks until the upload has ended (the network work
     * runs on a worker thread) and then tells the callback whether it succeeded, as callers read
     * the outcome right after the call.
     */
    fun upload(bucketName: String, objectKey: String, localPath: String, callback: (Boolean) -> Unit) {
        val ok = try {
            worker.submit<Boolean> { put(bucketName, objectKey, File(localPath)) }.get()
        } catch (e: Exception) {
            LogUtils.tag("OssUtil").d("upload $objectKey failed: $e")
            false
        }
        callback(ok)
    }

    /**
     * Downloads bucket/key as text on a worker thread and hands it to the callback on the main
     * thread; a failed download is logged and the callback is not called.
     */
    fun get(bucketName: String, objectKey: String, callback: (String) -> Unit) {
        val base = endpoint ?: return
        val request = Request.Builder()
            .url("$base/$bucketName/$objectKey")
            .header("x-oss-security-token", securityToken ?: "")
            .build()
        worker.execute {
            try {
                val text = client.newCall(request).execute().use { if (it.isSuccessful) it.body()?.string() else null }
                if (text != null) Handler(Looper.getMainLooper()).post { callback(text) }
                else LogUtils.tag("OssUtil").d("get $objectKey failed")
            } catch (e: Exception) {
                LogUtils.tag("OssUtil").d("get $objectKey failed: $e")
            }
        }
    }

    private fun put(bucketName: String, objectKey: String, file: File): Boolean {
        val base = endpoint ?: return false
        if (!file.isFile) return false
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val request = Request.Builder()
            .url("$base/$bucketName/$objectKey")
            .header("x-oss-security-token", securityToken ?: "")
            .put(RequestBody.create(MediaType.parse(type), file))
            .build()
        return client.newCall(request).execute().use { it.isSuccessful }
    }
}
