/*
 * Compares the installed app version with a server-reported ZbVersion and, when the server version
 * is newer, shows a bottom update dialog whose buttons either start an in-app download or open an
 * update screen. The object keeps mActivity, the download URL and the dialog as shared state, so
 * action must run first because initInstaller, downloadApk and installApk all use mActivity. The
 * install path runs initInstaller, then the permission callback onGranted or onDenied, then
 * downloadApk, whose progress rewrites the dialog's ok button, and finally installApk once the
 * file is complete.
 */
package galvenix.ui.home

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.maning.updatelibrary.InstallUtils
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.util.ShowAlertDialog
import com.ixsavo.module_base.util.WifiUtil
import com.ixsavo.module_base.util.getAppVersionName
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils

object CheckVersionAction : InstallUtils.InstallPermissionCallBack {
    /**
     * Holds the URL that onGranted downloads; action overwrites it with the first versionTips
     * entry's updateUrl before any download.
     */
    private var updataApkUrl="https://apk.example/common/apk/update.apk"
    /**
     * Kept so that a later call does not stack a second dialog, and so that download callbacks can
     * rewrite its ok button.
     */
    private var updateAlertDialog: AlertDialog? = null
    lateinit var mActivity: AppCompatActivity
    fun action(activity: AppCompatActivity, it: UpdateUiState<ZbVersion>){
        mActivity=activity
            // A failed or empty result leaves all state untouched.
            if (it.isSuccess&&it.data!=null){
            try {
                var curVersion = it.data?.versionName?.split(".")?.toList()
                // Both versions are split on dots into string segments; a null app version name
                // throws here, the catch below swallows it, and no dialog appears.
                var appVersionName = getAppVersionName(mActivity)?.split(".")!!.toList()
                // Argument order matters: installed segments come first and server segments
                // second, so true means the server is newer.
                if (compareTo(appVersionName, curVersion)) {
                    updataApkUrl = it.data?.versionTips?.get(0)?.updateUrl
                        ?: "https://apk.example/common/apk/update.apk"
                    // While an earlier update dialog is still showing, return instead of building
                    // a duplicate.
                    if (updateAlertDialog?.isShowing == true) {
                        return
                    }
                    // The last argument is true unless isForce is 1, so forced and optional
                    // updates build the dialog differently.
                    updateAlertDialog = ShowAlertDialog(
                        mActivity, R.layout.dialog_update, { alertDialog ->
                            val msg = alertDialog.findViewById<AppCompatTextView>(R.id.msg)
                            msg?.let {
                                msgView ->
                                msgView.text = it.data?.versionTips?.get(0)?.languageDec?.toString() ?: ""
                            }
                            val ok = alertDialog.findViewById<TextView>(R.id.ok)
                            ok?.click {
                                // Forced updates download in place: on Wi-Fi the install flow
                                // starts at once, and otherwise the user must confirm a second
                                // dialog first.
                                if (it.data?.isForce == 1) {
                                    if (WifiUtil.isWifi(mActivity)) {
                                        initInstaller()
                                    } else {
                                        mActivity?.let { it1 ->
                                            val mDialog =
                                                OneTextDialog.Builder(mActivity).yes(ELContext.getContext().getString(R.string.Sure)).no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                                    .title(
                                                        com.ixsavo.module_robot.ELContext.getContext()
                                                            .getString(R.string.resource_a5fe6dd0d7e65bdc3006aea6a1c2add3)
                                                    )
                                                    .message(
                                                        ELContext.getContext()
                                                            .getString(R.string.resource_50ba4dea816b0f123c10961ad96bc85e)
                                                    )
                                                    .isBold(false)
                                                    .setPositiveButton({ dialog, _ ->
                                                        dialog.dismiss()
                                                        initInstaller()
                                                    })
                                                    .setNegativeButton({
                                                        it.dismiss()
                                                    })
                                                    .build()
                                            mDialog?.show()
                                        }
                                    }
                                } else {
                                    // Optional updates close this dialog and hand off to the
                                    // update activity route instead of downloading here.
                                    alertDialog.dismiss()
                                    JumpUtils.JumpActivity(
                                        mActivity,
                                        "/robot/RobotUpdataActivity"
                                    )
                                }
                            }
                            val cancel = alertDialog.findViewById<AppCompatTextView>(R.id.cancel)
                            cancel?.click {
                                alertDialog.dismiss()
                            }

                            // Hiding cancel on forced updates leaves ok as the only button.
                            if (it.data?.isForce == 1) {
                                cancel?.visibility = View.GONE
                            } else {
                                cancel?.visibility = View.VISIBLE
                            }
                        }, Gravity.BOTTOM, it.data?.isForce != 1)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * @param compareList 需要比较的集合
     * @param child 判断的大小
     */
    private fun compareTo(compareList: List<String>?, child: List<String>?): Boolean {
        // Starts false, so an empty server version or all-equal segments report no update.
        var isUpdata=false
        // Only the server's segment count is walked, so extra installed segments are ignored; a
        // null child throws.
        for (i in child?.indices!!) {
            //大于时，比如对比值2.2，自身1.1，直接false
            val realCom = compareList?.getOrNull(i)?.toInt() ?: 0
            val childIteration = child?.get(i)?.toInt() ?: 0
            // The first differing segment decides, compared as integers rather than strings:
            // installed 1.10 against server 1.9 stops at 10 > 9 and returns false.
            if (realCom > childIteration) {
                isUpdata=false
                break
            } else if (realCom < childIteration) {
                isUpdata=true
                break
            } else {
                isUpdata=false
            }
        }
        return isUpdata
    }

    /**
     * InstallUtils calls this once install permission is granted; it downloads whatever URL action
     * stored last.
     */
    override fun onGranted() {
        //去下载
        downloadApk(updataApkUrl)
    }

    /**
     * Only informs the user: its button just dismisses, and nothing retries the permission check.
     */
    override fun onDenied() {
        OneTextDialog.Builder(mActivity).yes("去申请").message("申请权限")
            .setPositiveButton({ dialog, _ ->
                dialog.dismiss()
            }).build()?.show()
    }

    internal fun initInstaller() {
        // Passes this object as the callback, which is why onGranted and onDenied live here.
        InstallUtils.checkInstallPermission(mActivity, this)
    }

    /**
     * 下载新版本
     */
    fun downloadApk(url: String?) {
        InstallUtils.with(mActivity)
            //下载地址，必须
            .setApkUrl(url)
            //设置回调
            .setCallBack(object : InstallUtils.DownloadCallBack {
                override fun onStart() {

                }

                override fun onComplete(path: String?) {
                    // The finished file path goes straight to installApk.
                    installApk(path)
                }

                override fun onLoading(total: Long, progress: Long) {
                    // Integer percentage: progress 500 of total 2000 gives 500*100/2000 = 25,
                    // which is shown on the update dialog's ok button.
                    var progress=progress*100/total
                    updateAlertDialog?.findViewById<TextView>(R.id.ok)?.text ="更新中${progress}%"
                }

                override fun onFail(e: Exception?) {
                    // The ok button shows a retry prompt; tapping it reruns its click handler,
                    // which for forced updates calls initInstaller again.
                    updateAlertDialog?.findViewById<TextView>(R.id.ok)?.text = "下载失败，点击重试"
                }

                override fun cancle() {

                }
            })
            //开始下载
            .startDownload()
    }

    fun installApk(path: String?) {
        // Both install callbacks are empty, so neither success nor failure changes the UI.
        InstallUtils
            .installAPK(mActivity,
                path, object : InstallUtils.InstallCallBack{
                    override fun onSuccess() {
                    }

                    override fun onFail(e: java.lang.Exception?) {
                    }
                })
    }
}
