/*
 * Runs an in-app APK update through InstallUtils. updateAction stores the activity and url, asks
 * for confirmation when Wi-Fi is absent, and then requests install permission. This object is the
 * permission callback: a grant downloads the stored url and hands the finished file to installApk,
 * while a denial shows a one-button notice. All state sits in the singleton, so the latest
 * activity and url win, and setListener must run first for anything to be reported.
 */
package galvenix.ui.updata

import androidx.fragment.app.FragmentActivity

import com.maning.updatelibrary.InstallUtils
import com.ixsavo.module_base.util.isWifiAvailable
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

object UpdateAction : InstallUtils.InstallPermissionCallBack {
    /**
     * Set by updateAction; lateinit, so it must be assigned before the permission callbacks or
     * dialogs use it.
     */
    private lateinit var mActivity: FragmentActivity
    /**
     * Kept because onGranted takes no arguments yet must know which url to download.
     */
    private var mUrl: String? = null
    private var mInfoListener: ((String) -> Unit)? = null
    private var mProcessListener: (() -> Unit)? = null

    fun setListener(
        infoListener: (String) -> Unit,
        processListener: () -> Unit
    ) {
        this.mInfoListener = infoListener
        this.mProcessListener = processListener

    }

    fun updateAction(activity: FragmentActivity, url: String?) {
        mActivity = activity
        // While a download runs, the new url is ignored, although the activity above has already
        // been replaced.
        if (InstallUtils.isDownloading()) {
            return
        }
        mUrl = url
        //主动检测是否在wifi下
        if (activity.isWifiAvailable()) {
            //维持有WIFI之后的逻辑
            initInstaller()
        } else {
            OneTextDialog.Builder(mActivity)
                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .title(ELContext.getContext().getString(R.string.resource_a5fe6dd0d7e65bdc3006aea6a1c2add3))
                .message(ELContext.getContext().getString(R.string.resource_50ba4dea816b0f123c10961ad96bc85e))
                .isBold(false)
                .setPositiveButton { _, _ -> initInstaller() }
                .setNegativeButton { mProcessListener?.invoke() }
                .build()?.show()
        }
    }

    /**
     * Sends a fixed message through the info listener only when no download is in progress.
     */
    fun onResume() {
        if (InstallUtils.isDownloading()) {
            //正在下载
        } else {
            mInfoListener?.invoke(ELContext.getContext().getString(R.string.resource_a5046f5d2498ff5766899a8fb8e6686b))
        }
    }

    /**
     * Cancels any running download so it does not outlive the screen.
     */
    fun onDestroy() {
        InstallUtils.cancleDownload()
    }

    private fun initInstaller() {
        InstallUtils.checkInstallPermission(mActivity, this)
    }

    private fun downloadApk(url: String?) {

        InstallUtils.with(mActivity).setApkUrl(url)
            .setCallBack(object : InstallUtils.DownloadCallBack {
                override fun onStart() {
                }

                override fun onComplete(path: String?) {
                    installApk(path)
                }

                override fun onLoading(total: Long, current: Long) {
                }

                override fun onFail(e: Exception?) {
                }

                override fun cancle() {
                }
            })
            .startDownload()


    }

    /**
     * Called by InstallUtils once install permission is available.
     */
    override fun onGranted() {
        downloadApk(mUrl)
    }

    /**
     * Only explains the missing permission; the download is not retried.
     */
    override fun onDenied() {
        OneTextDialog.Builder(mActivity)
            .yes(ELContext.getContext().getString(R.string.resource_ca8b9a9484af96a2366b4f4b8ffa30a1))
            .message(ELContext.getContext().getString(R.string.resource_69fcb9d21dce1063407ad28824227c73))
            .setPositiveButton { _, _ -> }
            .build()?.show()

    }

    private fun installApk(path: String?) {

        InstallUtils.installAPK(mActivity, path, object : InstallUtils.InstallCallBack {
            override fun onSuccess() {
            }

            override fun onFail(e: Exception?) {
            }
        })
    }

}
