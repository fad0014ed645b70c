package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectConfig
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState
import com.apkfuns.log2file.LogFileEngineFactory
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.AirDryingTime
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.SystemSettingListEntity
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.ext.lifecycle.KtxActivityManger
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.getSystemSettinCache
import com.ixsavo.module_base.network.manager.NetState
import com.ixsavo.module_base.util.getAppVersion
import com.ixsavo.module_base.util.getRobotCategoryData
import com.ixsavo.module_base.util.isGuideFirst
import com.ixsavo.module_base.util.isOpenFastMap
import com.ixsavo.module_base.util.isOpenSweepAfterSwag
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.request.RequestRobotDetailsViewModel
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import kotlinx.coroutines.launch
import java.util.Locale

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    var mDataList: ArrayList<String> = ArrayList()

    private var IS_CLEAN_MODE: Boolean = false
    private var IS_VACUUM_BEFORE_MOP_MODE: Boolean = false
    private var intentFilter: IntentFilter? = null
    var selectRoomDialog: AlertDialog? = null  //选择房间dialog
    private var dialog: AlertDialog? = null
    @JvmField
    var deviceBinded: DeviceBinded? = null
    var airDryingTime: AirDryingTime? = null

    val mList1: MutableList<RoomCleanValue> = mutableListOf()
    val mList2: MutableList<RoomCleanValue> = mutableListOf()
    val mList3: MutableList<RoomCleanValue> = mutableListOf()
    var mAdapter1: ZAdapter<RoomCleanValue>? = null
    var mAdapter2: ZAdapter<RoomCleanValue>? = null
    var mAdapter3: ZAdapter<RoomCleanValue>? = null
    private val viewModelDelegate: Lazy<RequestRobotDetailsViewModel> = viewModels()
    private val requestRobotDetailsViewModel: RequestRobotDetailsViewModel
        get() = viewModelDelegate.value

    private var mMobileConnectState: MobileConnectState? = null

    // Logs each long-connection state change and reconnects after a disconnect or failure
    private val connectListener: IMobileConnectListener = IMobileConnectListener { mobileConnectState ->
        mMobileConnectState = mobileConnectState
        if (MobileConnectState.CONNECTED == mobileConnectState) {
            tag("长链接状态", "已连接")
        } else if (MobileConnectState.DISCONNECTED == mobileConnectState) {
            tag("长链接状态", "已断开")
            // A disconnect restarts the channel through appConnect(); the CONNECTED and CONNECTING
            // states only log.
            appConnect()
        } else if (MobileConnectState.CONNECTING == mobileConnectState) {
            tag("长链接状态", "连接中")
        } else if (MobileConnectState.CONNECTFAIL == mobileConnectState) {
            tag("长链接状态", "连接失败")
            // A failed attempt also restarts the channel. appConnect() hands this same listener to
            // startConnect, so every later failure starts another attempt.
            appConnect()
        }
        // This runs for every state, including ones not matched above, and shows the raw enum name
        // in the header.
        mDatabind.includeHead.mConnectStateTv.text = mMobileConnectState.toString()
    }

    private val listener: IMobileDownstreamListener = object : IMobileDownstreamListener {
        override fun onCommand(method: String?, data: String?) {
        }

        // This claims every downstream method, but onCommand does nothing with them.
        override fun shouldHandle(method: String?): Boolean = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(mDatabind.mView)
            .statusBarDarkFont(true)
            .init()
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.includeHead.mTitle.text = deviceBinded?.nickName

        // The map must finish loading before the bottom sheet is set up. The coroutine is tied to
        // this activity's lifecycle.
        lifecycleScope.launch {
            loadMap()

            initBottomSheet()
        }

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        // Both listeners are registered here so that state changes and downstream commands reach
        // this screen from the start.
        MobileChannel.getInstance().registerDownstreamListener(true, listener)
        MobileChannel.getInstance().registerConnectListener(true, connectListener)
        LogUtils.getLog2FileConfig()
            .configLogFileEngine(LogFileEngineFactory(this))

        intentFilter = IntentFilter()
        intentFilter?.addAction(Intent.ACTION_TIME_TICK)
        intentFilter?.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter?.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter?.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

        if (isOpenFastMap()) {
            mDatabind.mFastMapLl?.visibility = View.VISIBLE

            mDatabind.mFastMapLlTv.visibility = View.VISIBLE
        } else {
            mDatabind.mFastMapLl?.visibility = View.GONE
            mDatabind.mFastMapLlTv.visibility = View.GONE

        }

        if (isGuideFirst()) {
            initGuideAdapte()
        }
        try {
            lifecycleScope.launch {
                // The cache is looked up by the bound device's iotId, which may be null.
                val cache: SystemSettingListEntity? = getSystemSettinCache(deviceBinded?.iotId)
                if (cache != null) {
                    // With a cached setting, a mode takes the device flag only when its key has
                    // value 1. Otherwise the mode keeps its false default.
                    cache.systemSettings?.forEach { bean ->
                        if (bean.systemFunKey == "VacuumOrSweep") {

                            if (bean.systemFunValue == 1) {
                                IS_CLEAN_MODE = deviceBinded?.isCleanMode ?: false
                            }
                        }
                        if (bean.systemFunKey == "VacuumBeforeMop") {
                            if (bean.systemFunValue == 1) {
                                IS_VACUUM_BEFORE_MOP_MODE =
                                    deviceBinded?.isVacuumBeforeMopCleanMode ?: false
                            }
                        }
                    }
                } else {
                    // With no cache, both flags come straight from the device and the settings are
                    // requested for this device and app version.
                    IS_CLEAN_MODE = deviceBinded?.isCleanMode ?: false
                    IS_VACUUM_BEFORE_MOP_MODE = deviceBinded?.isVacuumBeforeMopCleanMode ?: false
                    requestRobotDetailsViewModel.getSystemSettingData(
                        deviceBinded?.iotId, getAppVersion(this@RobotNewDetailsActivity)
                    )
                }
            }


        } catch (e: Exception) {
            // These are the fallback flags used if starting the settings coroutine throws.
            IS_CLEAN_MODE = true
            IS_VACUUM_BEFORE_MOP_MODE = false
        }


        // The container is shown only when vacuum-before-mop mode and the sweep-after-drag option
        // are both on. INVISIBLE keeps its space in the layout.
        if (IS_VACUUM_BEFORE_MOP_MODE && isOpenSweepAfterSwag()) {
            mDatabind.mSweepAfterDragContainer.visibility = View.VISIBLE
        } else {
            mDatabind.mSweepAfterDragContainer.visibility = View.INVISIBLE
        }

        // Only the stored Chinese locale gets a 20dp start margin on mSaoTuo. Any other stored
        // value, or none, resets the margin to 0.
        if (Hawk.get<Locale>("LANGUAGE") == Locale.CHINA) {
            val layoutParams = mDatabind.includeBottom.mSaoTuo.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).marginStart = ConvertUtils.dp2px(20f)
        } else {
            val layoutParams = mDatabind.includeBottom.mSaoTuo.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
        }
        tag("物模型数据", "地图页面获取的动态配置数据${Gson().toJson(deviceBinded)}")
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            tag("长链接状态", "当前网络状态正常")
        } else {
            tag("长链接状态", "当前无网状态")
        }
    }

    fun appConnect() {
        // Both listeners are removed before the restart and added back after it, so each one stays
        // registered once across reconnects. The connect listener comes back through startConnect.
        MobileChannel.getInstance().unRegisterConnectListener(connectListener)
        MobileChannel.getInstance().unRegisterDownstreamListener(listener)
        val config = MobileConnectConfig()
        // The app key is the category id of the bound device's category data. It is null when
        // deviceBinded or that lookup is null.
        config.appkey = getRobotCategoryData(deviceBinded?.iotId)?.categoryId
        MobileChannel.getInstance().startConnect(this, config, connectListener)
        MobileChannel.getInstance().registerDownstreamListener(true, listener)
    }


    private fun showUnBindDialog(nickname: String?) {
        // This returns while an earlier dialog is still showing, so repeated calls never stack
        // dialogs.
        if (dialog?.isShowing == true) {
            return
        }
        // The dialog is built on the current activity's UI thread. When no activity is current,
        // nothing is shown. A null nickname is replaced by a fallback string.
        KtxActivityManger.currentActivity?.runOnUiThread {
            dialog = KtxActivityManger.currentActivity?.showCustomAlertDialog(R.layout.dialog_wifi_unbind,
                { alertDialog ->
                    alertDialog.findViewById<AppCompatTextView>(R.id.appCompatTextView15).text =
                        String.format(
                            ELContext.getContext().getString(R.string.resource_bb8b3a8bea5792950869fc9b2476b7e7),
                            nickname ?: ELContext.getContext()
                                .getString(R.string.resource_871aaa2a6965f4766fc5d7656b989795)
                        )
                    alertDialog.findViewById<View>(R.id.mSure).click {
                        alertDialog.dismiss()
                    }
                })
        }
    }


    /**
     * 空状态处理
     */
    internal fun showEmpty(isEmpty: Boolean) {
        mDatabind.mLoading.visibility = View.GONE
        mDatabind.mLoadingError.visibility = View.GONE
        mDatabind.mLoadingSuccess.visibility = View.VISIBLE
    }


}
