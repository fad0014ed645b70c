// Stand-in for InstallUtils (com.maning.updatelibrary, not served): downloads an APK with OkHttp
// into the app's cache (progress and result on the main thread) and hands it to the installer.
package com.maning.updatelibrary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Builds a download from an APK URL and a callback. startDownload() streams the file on a new
 * thread into update.apk in the cache directory and posts start, progress, completion, failure or
 * cancle() to the main thread. The companion tracks the running download so it can be cancelled,
 * and opens the system installer.
 */
class InstallUtils private constructor(private val activity: Activity) {

    interface DownloadCallBack {
        fun onStart()
        fun onComplete(path: String?)
        fun onLoading(total: Long, current: Long)
        fun onFail(e: Exception?)
        fun cancle()
    }

    interface InstallPermissionCallBack {
        fun onGranted()
        fun onDenied()
    }

    interface InstallCallBack {
        fun onSuccess()
        fun onFail(e: Exception?)
    }

    private var apkUrl: String? = null
    private var callBack: DownloadCallBack? = null
    @Volatile
    private var cancelled = false

    fun setApkUrl(url: String?): InstallUtils = apply { apkUrl = url }

    fun setCallBack(callBack: DownloadCallBack): InstallUtils = apply { this.callBack = callBack }

    fun startDownload() {
        val main = Handler(Looper.getMainLooper())
        val cb = callBack
        val url = apkUrl
        main.post { cb?.onStart() }
        running = this
        Thread {
            try {
                val file = File(activity.cacheDir, "update.apk")
                OkHttpClient().newCall(Request.Builder().url(url ?: "").build()).execute().use { response ->
                    val body = response.body() ?: throw IllegalStateException("empty answer")
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                if (cancelled) throw java.util.concurrent.CancellationException()
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                val now = done
                                main.post { cb?.onLoading(total, now) }
                            }
                        }
                    }
                }
                main.post { cb?.onComplete(file.absolutePath) }
            } catch (e: java.util.concurrent.CancellationException) {
                main.post { cb?.cancle() }
            } catch (e: Exception) {
                main.post { cb?.onFail(e) }
            } finally {
                if (running === this) running = null
            }
        }.start()
    }

    companion object {
        /** The download under way, if any. */
        @Volatile
        private var running: InstallUtils? = null

        @JvmStatic
        fun isDownloading(): Boolean = running != null

        /** Stops the download under way (its callback hears cancle()). */
        @JvmStatic
        fun cancleDownload() {
            running?.cancelled = true
        }

        @JvmStatic
        fun with(activity: Activity): InstallUtils = InstallUtils(activity)

        /** Granted when the app may install packages. */
        @JvmStatic
        fun checkInstallPermission(activity: Activity, callBack: InstallPermissionCallBack) {
            if (activity.packageManager.canRequestPackageInstalls()) callBack.onGranted() else callBack.onDenied()
        }

        /** Opens the system installer on the downloaded file. */
        @JvmStatic
        fun installAPK(activity: Activity, path: String?, callBack: InstallCallBack) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(File(path ?: "")), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                callBack.onSuccess()
            } catch (e: Exception) {
                callBack.onFail(e)
            }
        }
    }
}
