/*
 * Main screen of the app: it keeps the IoT mobile channel's long-lived connection wired to this
 * activity, turns downstream device messages into LiveEventBus posts, and reacts to app-wide bus
 * events with dialogs, a bottom sheet and analytics events. onResume registers the downstream and
 * connection listeners, checks a stored crash counter and restarts a credential-refresh timer.
 * onPause unregisters both listeners again, so device messages are only handled here while the
 * activity is in the foreground. A dropped or failed connection triggers appConnect, which
 * re-registers and reconnects. At startup a one-time notification prompt per app version can lead
 * to the runtime permission request or the system settings page.
 */
package com.ixsavo.www

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectConfig
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.EventShareMsg
import com.ixsavo.module_base.NotifyBean
import com.ixsavo.module_base.StatusEventBean
import com.ixsavo.module_base.TokenRequest
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.getAppContext
import com.ixsavo.module_base.getTopActivity
import com.ixsavo.module_base.network.NotificationsCheckUtil
import com.ixsavo.module_base.util.DateJavaUtil
import com.ixsavo.module_base.util.getAppVersionName
import com.ixsavo.module_base.util.getLastOnlineTime
import com.ixsavo.module_base.util.getUUID
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ui.home.HomeNewRobotFragment
import com.ixsavo.module_robot.view.BlankBottomSheetDialogFragment
import com.ixsavo.www.databinding.ActivityMainBinding
import com.ixsavo.www.viewModel.BaseMainViewModel
import aldatix.UmengAction
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.system.exitProcess

/**
 * The view model and view binding types are supplied to BaseActivity1, which drives initView and
 * initData.
 */
class MainActivity : BaseActivity1<BaseMainViewModel, ActivityMainBinding>() {
    /**
     * Disposed in onDestroy together with disposable.
     */
    private var dialogTimer: Disposable? = null

    /**
     * The unbind dialog currently or last shown; showUnBindDialog reads its isShowing state to
     * keep a second one from opening.
     */
    private var dialog: AlertDialog? = null

    /**
     * Holds the most recent bottom sheet so onPause can dismiss it.
     */
    private var bottomSheetFragment: BlankBottomSheetDialogFragment? = null

    /**
     * The three-minute credential refresh subscription; asyncIot disposes the previous one before
     * replacing it, so repeated resumes keep a single timer.
     */
    var disposable: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // Below API 33 this passes never=true, so the dialog's positive button opens app settings;
        // from 33 on it passes false, so the button goes to checkNotficationPer and the runtime
        // POST_NOTIFICATIONS request.
        showSettingNotification(Build.VERSION.SDK_INT < 33)
    }

    /**
     * From API 33 on, requests POST_NOTIFICATIONS through XXPermissions; a denial calls
     * showSettingNotification with the library's never flag, so a permanent denial routes the next
     * positive click to the settings page. Below 33 there is no runtime permission, and it behaves
     * as if permanently denied.
     */
    internal fun checkNotficationPer() {
        if (Build.VERSION.SDK_INT >= 33) {


            XXPermissions.with(this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        showSettingNotification(never)
                    }
                })
        } else {
            showSettingNotification(true)
        }
    }


    /**
     * Prompts only when notifications are off for the app and only once per app version: the Hawk
     * key is the version name plus "NOTIFICATION", e.g. version 2.1.0 gives key 2.1.0NOTIFICATION.
     */
    private fun showSettingNotification(never: Boolean) {
        if (!NotificationsCheckUtil.areNotificationsEnabled(this)) {
            val keyStr =
                getAppVersionName(this) + "NOTIFICATION"
            // Hawk returns the "0" default when the key was never written. The value is flipped to
            // "1" before the dialog is shown, so a later call within the same version finds "1"
            // and shows nothing.
            val value: String = Hawk.get(keyStr, "0")!!
            if (value == "0") {
                Hawk.put(keyStr, "1")
                val dialog: OneTextDialog? =
                    OneTextDialog.Builder(this).no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                        .yes(ELContext.getContext().getString(R.string.resource_7abe1c026eacfd96cbf2c8c778f42c02))
                        .title(ELContext.getContext().getString(R.string.resource_00743fbf82be307a89e4ebf5087dc4e3))
                        .message(ELContext.getContext().getString(R.string.resource_0986fee27597eadbc92fb5e55ffa17b1))
                        .setNegativeButton { }.setPositiveButton { dialog, which ->
                            run {
                                // The never flag decides the target: the system settings page when
                                // the permission cannot be requested again, otherwise another
                                // runtime request.
                                if (never) {
                                    gotoNotificationSetting()
                                } else {
                                    checkNotficationPer()
                                }
                                dialog.dismiss()
                            }
                        }.build()
                dialog?.show()
            }

        }
    }

    /**
     * Back is always consumed and routed to exit(); every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                exit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    var exitTime = 0L
    /**
     * Back must be pressed twice within 2000 ms to end the process. With the first press at
     * t=10000, a second press at 11500 gives 1500 ≤ 2000 and exits. A press at 12500 gives 2500,
     * so the toast shows again and the window restarts. Because exitTime starts at 0, the very
     * first press always shows the toast.
     */
    private fun exit() {
        if (System.currentTimeMillis() - exitTime <= 2000) {
            exitProcess(0)
        } else {
            toast(ELContext.getContext().getString(R.string.resource_4b121acd24fd4aa29f0849ce66100ecd))
            exitTime = System.currentTimeMillis()
        }
    }


    /**
     * Accepts every topic, since shouldHandle returns true, then dispatches by topic. The exact
     * "/thing/properties" match is tested before the substring checks, so a topic is handled by
     * the first branch that fits.
     */
    private val listener: IMobileDownstreamListener = object : IMobileDownstreamListener {
        override fun shouldHandle(s: String): Boolean {
            return true
        }

        override fun onCommand(topic: String, msg: String) {


            // Property reports are parsed as EventRobotBean and forwarded on HOME_REFRESH_EVENT.
            if ("/thing/properties" == topic) {
                val data = GsonWrapper.fromJson(msg, EventRobotBean::class.java)
                LiveEventBus.get("HOME_REFRESH_EVENT", EventRobotBean::class.java).post(data)

            } else if (topic!!.contains("thing/event/notify")) {
                val data: NotifyBean? = GsonWrapper.fromJson(msg, NotifyBean::class.java)
                val operation = data?.value?.operation
                // The comparison is case-sensitive, so "unbind" would not match. A null operation
                // compares as false, and nothing is posted. Matches go to WIFIUNBIND, which
                // initData observes.
                if (operation.equals("Unbind", false)) {
                    LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java).post(data)
                }
            } else if (topic!!.contains("/thing/status")) {
                // Every status message is posted to HOME_REFRESH_STATUS_EVENT, whether or not it
                // carries a status value.
                var statusEventBean = GsonWrapper.fromJson(msg, StatusEventBean::class.java)
                LiveEventBus.get("HOME_REFRESH_STATUS_EVENT", StatusEventBean::class.java)
                    .post(statusEventBean)
                var status = statusEventBean?.status?.value
                if (status != null) {

                    // Only value 1 counts as online. Any other non-null value, e.g. 0, posts the
                    // device's iotId on NOTONLINE.
                    var isOnline: Boolean = statusEventBean!!.status?.value == 1
                    if (!isOnline) {
                        LiveEventBus.get("NOTONLINE", String::class.java)
                            .post(statusEventBean.iotId)
                    }
                }


            }
        }
    }

    /**
     * CONNECTED and CONNECTING are only logged. DISCONNECTED and CONNECTFAIL also call appConnect,
     * so the connection keeps retrying for as long as this listener is registered.
     */
    private val connectListener = IMobileConnectListener { state ->
        if (MobileConnectState.CONNECTED == state) {
            tag("长链接状态", "已连接")

        } else if (MobileConnectState.DISCONNECTED == state) {
            tag("长链接状态", "已断开")
            appConnect()
        } else if (MobileConnectState.CONNECTING == state) {
            tag("长链接状态", "连接中")

        } else if (MobileConnectState.CONNECTFAIL == state) {
            tag("长链接状态", "连接失败")
            appConnect()
        }
    }

    /**
     * Both listeners are removed first, so the registrations made by startConnect and
     * registerDownstreamListener are the only ones left. The connection uses a default
     * MobileConnectConfig.
     */
    private fun appConnect() {
        MobileChannel.getInstance().unRegisterConnectListener(connectListener)
        MobileChannel.getInstance().unRegisterDownstreamListener(listener)
        val mobileConnectConfig = MobileConnectConfig()
        MobileChannel.getInstance().startConnect(this, mobileConnectConfig, connectListener)
        MobileChannel.getInstance().registerDownstreamListener(true, listener)

    }

    /**
     * Every observer below is bound to this activity's lifecycle through observe(this).
     */
    override fun initData() {


        var showBottomSheetEvent = LiveEventBus.get(
            "HOME_SHOWBOTTOMSHEET", EventShareMsg::class.java)
        showBottomSheetEvent.observe(this, Observer {

            // A fresh fragment is created for each event. The EventShareMsg travels as a
            // Parcelable under the "list" argument key.
            bottomSheetFragment = BlankBottomSheetDialogFragment()


            val bundle = Bundle()
            bundle.putParcelable("list", it)
            bottomSheetFragment?.arguments = bundle
            bottomSheetFragment?.show(
                supportFragmentManager, "bottomSheetFragment"
            )
        })
        // When user info exists, two analytics entries are built, keyed by snowId and by "token",
        // with the same comma-joined value. It holds the last online time (or "0"), lastUpdate,
        // the current date string, aliUserId, the contact, the UUID (or "0"), the app version and
        // the event text. An empty phone selects email, while a null phone is not empty here, so
        // "null" is appended. toLogin(401) runs after the try block, even if building or sending
        // the event threw.
        LiveEventBus.get("LOGINFAILURE", String::class.java).observe(this) {
            try {
                val keyMap: HashMap<String, String> = HashMap()
                val user = getUserInfo()
                if (user != null) {
                    keyMap.put(
                        user.userInfo?.snowId.toString(),
                        (getLastOnlineTime() ?: "0") +
                                "," + user.userInfo?.lastUpdate +
                                "," + DateJavaUtil.getStringDate3() + "," +
                                user.userInfo?.aliUserId + "," +
                                (if (user.userInfo?.phone?.isEmpty() == true)
                                    user.userInfo?.email
                                else
                                    user.userInfo?.phone) + "," +
                                (getUUID() ?: "0") + "," +
                                com.blankj.utilcode.util.AppUtils.getAppVersionName() + "," +
                                it
                    )
                    keyMap.put(
                        "token",
                        (getLastOnlineTime() ?: "0") +
                                "," + user.userInfo?.lastUpdate +
                                "," + DateJavaUtil.getStringDate3() + "," +
                                user.userInfo?.aliUserId + "," +
                                (if (user.userInfo?.phone?.isEmpty() == true)
                                    user.userInfo?.email
                                else
                                    user.userInfo?.phone) + "," +
                                (getUUID() ?: "0") + "," +
                                com.blankj.utilcode.util.AppUtils.getAppVersionName() +
                                "," + it
                    )
                    UmengAction.umentEventAction(
                        this,
                        "JKC_ALI_API_401",
                        keyMap
                    )
                }

            } catch (e: Exception) {

            }

            toLogin(401)
        }
        // This builds the same two entries as LOGINFAILURE, except that the snowId entry ends with
        // the request body and the token entry ends with the whole TokenRequest text. It never
        // navigates to login.
        LiveEventBus.get("LOGINFAILURE2", TokenRequest::class.java).observe(this) {
            try {
                val keyMap: HashMap<String, String> = HashMap()
                val user = getUserInfo()
                if (user != null) {
                    keyMap.put(
                        user.userInfo?.snowId.toString(),
                        (getLastOnlineTime() ?: "0") +
                                "," + user.userInfo?.lastUpdate +
                                "," + DateJavaUtil.getStringDate3() + "," +
                                user.userInfo?.aliUserId + "," +
                                (if (user.userInfo?.phone?.isEmpty() == true)
                                    user.userInfo?.email
                                else
                                    user.userInfo?.phone) + "," +
                                (getUUID() ?: "0") + "," +
                                com.blankj.utilcode.util.AppUtils.getAppVersionName() + "," + it?.requestBody
                    )
                    keyMap.put(
                        "token",
                        (getLastOnlineTime() ?: "0") +
                                "," + user.userInfo?.lastUpdate +
                                "," + DateJavaUtil.getStringDate3() + "," +
                                user.userInfo?.aliUserId + "," +
                                (if (user.userInfo?.phone?.isEmpty() == true)
                                    user.userInfo?.email
                                else
                                    user.userInfo?.phone) + "," +
                                (getUUID() ?: "0") + "," +
                                com.blankj.utilcode.util.AppUtils.getAppVersionName() +
                                "," + it
                    )
                }
                // Only codes 10050 and 10061 send an event, each under its own name. Any other
                // code builds the map and sends nothing.
                if (it?.code == 10050) {
                    UmengAction.umentEventAction(
                        this,
                        "JKC_login_10050",
                        keyMap
                    )
                } else if (it?.code == 10061) {
                    UmengAction.umentEventAction(this, "JKC_login_10061", keyMap)
                }
            } catch (e: Exception) {

            }

        }
        // The unbound device's nickname is looked up by iotId in
        // HomeNewRobotFragment.listDeviceBinded, and the first match is used. With no match, no
        // dialog appears.
        var notifyBean = LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java)
        notifyBean.observe(this, Observer {
            if (it != null) {
                val deviceBinded =
                    HomeNewRobotFragment.listDeviceBinded.filter { bind -> bind.iotId == it.value?.iotId }
                if (deviceBinded.isNotEmpty()) {
                    showUnBindDialog(deviceBinded[0].nickName)

                }
            }
        })
        // A deleted device shows the same dialog, using the nickname carried by the event itself.
        var deviceBinded = LiveEventBus.get("DELETE_DEVICE", DeviceBinded::class.java)
        deviceBinded.observe(this, Observer {
            showUnBindDialog(it.nickName)
        })
    }

    /**
     * Returns early while an earlier unbind dialog is still showing, so back-to-back unbind and
     * delete events produce one dialog. The dialog is built on the top activity's UI thread, which
     * need not be this activity.
     */
    private fun showUnBindDialog(nickName: String?) {
        if (dialog != null && (dialog?.isShowing == true)) {
            return
        }
        getTopActivity().runOnUiThread {
            dialog = getTopActivity().showCustomAlertDialog(
                R.layout.dialog_wifi_unbind
            ) { alertDialog ->
                val textView = alertDialog.findViewById<AppCompatTextView>(R.id.appCompatTextView15)!!
                val tip = ELContext.getContext().getString(R.string.resource_bb8b3a8bea5792950869fc9b2476b7e7)
                // A null nickname falls back to a string resource. String.format places the name
                // into the tip text's format specifier.
                val nickname = if (nickName != null) nickName else ELContext.getContext()
                    .getString(R.string.resource_871aaa2a6965f4766fc5d7656b989795)
                val format = String.format(tip, nickname)
                textView.text = format
                alertDialog.findViewById<View>(R.id.mSure)!!.click {

                    alertDialog.dismiss()


                }
            }
        }
    }

    /**
     * The listeners are re-registered on every resume, matching their removal in onPause.
     */
    override fun onResume() {
        super.onResume()
        MobileChannel.getInstance().registerDownstreamListener(true,listener)
        MobileChannel.getInstance().registerConnectListener(true,connectListener)

        // Hawk gives 0 when no crash count is stored. A count of 2 or more shows the crash dialog,
        // whose button clears the cache and relaunches the app.
        val crushCount = Hawk.get("crash_count", 0)

        if (crushCount != null) {
            if (crushCount >= 2) {
                // The dialog is built only once and shown only when not already visible, so
                // repeated resumes don't stack copies.
                if (oneTextDialog == null) {
                    oneTextDialog = OneTextDialog.Builder(this)
                        .message(getString(R.string.resource_app_crash))
                        .yes(getString(R.string.resource_relogin))
                        .setPositiveButton { dialog, which ->
                            run {


                                ELContext.cleanCache()


                                dialog.dismiss()
                                AppUtils.relaunchApp()


                            }
                        }.build()
                }
                if (oneTextDialog != null && oneTextDialog?.isShowing != true) {
                    oneTextDialog?.show()
                }
            }
        }
        // Restarts the credential timer, so the next refresh comes three minutes after this
        // resume.
        asyncIot()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogTimer?.dispose()
        disposable?.dispose()
    }

    /**
     * The bottom sheet is dismissed and both channel listeners removed. The credential timer keeps
     * running until the next asyncIot or onDestroy.
     */
    override fun onPause() {
        super.onPause()
        bottomSheetFragment?.dismiss()
        MobileChannel.getInstance().unRegisterDownstreamListener(listener)
        MobileChannel.getInstance().unRegisterConnectListener(connectListener)

    }

    private fun recreateActivity() {
        val window = this.window
        // 设置自定义动画
        window.setWindowAnimations(R.style.WindowAnimationFadeInOut)
        recreate()
    }

    /**
     * All fragments are removed in one transaction before the framework recreates the activity.
     * commitAllowingStateLoss lets the commit go through even after state was saved. Any exception
     * is printed, and recreate still runs.
     */
    override fun recreate() {
        try {
            val manager = supportFragmentManager
            val ft = manager.beginTransaction()
            val fragments = manager.fragments
            if (fragments != null) {
                for (fragment in fragments) {
                    ft.remove(fragment)
                }
            }
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        super.recreate()
    }

    /**
     * Opens the system app-details page for this package through a "package:" URI. Any failure to
     * start it, such as no activity handling the intent, is caught and ignored.
     */
    internal fun gotoNotificationSetting() {
        try {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
        }


    }

    /**
     * The interval fires first after 3 minutes and then every 3 minutes, on the io scheduler. Each
     * tick asks IoTCredentialManageImpl for an asynchronous credential refresh whose callbacks
     * take no action. Resuming at minute 0 gives refreshes at 3, 6 and 9 minutes, while a new
     * resume at minute 4 restarts the count, with the next refresh at 7.
     */
    fun asyncIot() {
        disposable?.dispose()
        disposable =
            io.reactivex.Observable.interval(3, 3, java.util.concurrent.TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe() {
                    val impl: IoTCredentialManage? =
                        IoTCredentialManageImpl.getInstance(getAppContext())
                    impl?.asyncRefreshIoTCredential(object : IoTCredentialListener {
                        override fun onRefreshIoTCredentialSuccess(retData: IoTCredentialData) {

                        }

                        override fun onRefreshIoTCredentialFailed(retError: IoTCredentialManageError) {

                        }
                    })

                }
    }
}
