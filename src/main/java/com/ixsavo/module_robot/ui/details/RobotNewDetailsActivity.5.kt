package com.ixsavo.module_robot.ui.details

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState
import com.google.gson.Gson
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.ClickRecordReq
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EditRobotMap
import com.ixsavo.module_base.PRODUCT_ID
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.WorkStationProperty
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.getBaseStationVerSion
import com.ixsavo.module_base.util.getRobotName
import com.ixsavo.module_base.util.getRobotTimeTactics
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.isNewMap
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import galvenix.ui.details.RobotNewDetailsAction
import io.reactivex.disposables.Disposable

@Suppress("DEPRECATION")
class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {


    private var WorkStationProperty: WorkStationProperty? = null
    @JvmField
    var robotAllStatus: RobotAllStatus? = null
    private var intentFilter: IntentFilter? = null
    private var isHaveRoomVaule = false
    var isOldMap = false
    private var toasttimer: Disposable? = null

    private var npsTimer: Disposable?=null
    private var mMobileConnectState: MobileConnectState?=null

    private val mAutoAreas: ArrayList<SweepArea> = arrayListOf()
    private var ldMapUtils: LDMapUtils? =null

    private var timeChangeReceiver: TimeChangeAndHomeWatcherReceiver? = null

    private var mRollerDisposable:Disposable?=null
    var isRefreshCode= 0 //更新成功的标示
    @JvmField
    var deviceBinded: DeviceBinded? =null

    /**
     * Accepts every downstream method and forwards only non-null payloads to baseResponse.
     */
    private val listener = object : IMobileDownstreamListener {
        override fun onCommand(method: String?, data: String?) {
            if (data != null){
                //接受设备返回的数据
                baseResponse(data, callAndroid = true)
            }
        }

        override fun shouldHandle(method: String?): Boolean = true
    }
    private val connectListener = object : IMobileConnectListener {
        // Keeps the latest state so onResume can decide whether to reconnect, and refreshes the
        // connection label right away.
        override fun onConnectStateChange(state: MobileConnectState?) {
            mMobileConnectState = state
            setTvlect()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAirDryingTime(airDryingTime: Int?){
        // Leaves the drying-time row untouched while the station value is nonzero and at most
        // RobotNewDetailsAction.fengGanClose; a null or zero value does not return here.
        if ((WorkStationProperty?.value ?: 0) <= RobotNewDetailsAction.fengGanClose && (WorkStationProperty?.value ?: 0) != 0){
            return
        }
        // Only a base station whose version string ends in "(102)" gets this layout; any other
        // version leaves every view as it was.
        if (getBaseStationVerSion(deviceBinded?.iotId, robotAllStatus?.data?.workStationVersion?.value).endsWith("(102)")){
            mDatabind.includeBottom.mStationLossContainer?.visibility=View.GONE
            mDatabind.includeBottom.mFengLl?.visibility=View.GONE
            if (RobotNewDetailsAction.showTimeContainer()) mDatabind.includeBottom.mTimeContainer?.visibility=View.VISIBLE
            else mDatabind.includeBottom.mTimeContainer?.visibility=View.GONE
            when(airDryingTime){
                // A missing or zero time is shown the same as 180, so one of the three buttons is
                // always highlighted blue in these cases.
                null,0,180->{
                    mDatabind.includeBottom.mTwoHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mTwoHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mTwoHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mThreeHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.text_blue))
                    mDatabind.includeBottom.mThreeHourTv?.text=ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                    mDatabind.includeBottom.mThreeHourTv?.setBackgroundResource(R.drawable.bt_bg_blue_stroke)
                    mDatabind.includeBottom.mFourHourTx?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mFourHourTx?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mFourHourTx?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                }
                120->{
                    mDatabind.includeBottom.mTwoHourTv?.text=ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                    mDatabind.includeBottom.mTwoHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.text_blue))
                    mDatabind.includeBottom.mTwoHourTv?.setBackgroundResource(R.drawable.bt_bg_blue_stroke)
                    mDatabind.includeBottom.mThreeHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mThreeHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mThreeHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mFourHourTx?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mFourHourTx?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mFourHourTx?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                }
                240->{
                    mDatabind.includeBottom.mTwoHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mTwoHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mTwoHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mThreeHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mThreeHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mThreeHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mFourHourTx?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.text_blue))
                    mDatabind.includeBottom.mFourHourTx?.text=ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                    mDatabind.includeBottom.mFourHourTx?.setBackgroundResource(R.drawable.bt_bg_blue_stroke)
                }
                else ->if (airDryingTime>=500) setAirDryingTime(180)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reconnects on every resume unless the last state reported by connectListener is
        // CONNECTED, including when no state has been reported yet.
        if (mMobileConnectState != MobileConnectState.CONNECTED) appConnect()
        requestRobotDetailsViewModel.isRecordExceptionClicked(ClickRecordReq(deviceBinded?.deviceName, PRODUCT_ID, getUserId(), getUserToken()))
        mDatabind.includeHead.mTitle.text = getRobotName(deviceBinded?.iotId)

        keepAppstate()
        getRobotProperties(true)
        getOta()
        showTimeTactivesDialog( getRobotTimeTactics(deviceBinded?.iotId))
        if (!isNewMap(deviceBinded?.iotId))updateMapNotSetUI()
        // The null check keeps repeated onResume calls from registering the receiver more than
        // once; onDestroy unregisters it and clears the field.
        if (timeChangeReceiver==null){
            timeChangeReceiver= TimeChangeAndHomeWatcherReceiver()
            get_mActivity()?.registerReceiver(timeChangeReceiver, intentFilter)
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        if (timeChangeReceiver!=null){
            get_mActivity()?.unregisterReceiver(timeChangeReceiver)
            timeChangeReceiver=null
        }
        // Timers are disposed so none of them fire against a destroyed activity.
        npsTimer?.dispose()
        mRollerDisposable?.dispose()
        isHaveRoomVaule = false
        toasttimer?.dispose()
        // MobileChannel is a shared instance, so both listeners are removed here to stop it
        // calling back into this activity after it is gone.
        MobileChannel.getInstance().unRegisterDownstreamListener(listener)
        MobileChannel.getInstance().unRegisterConnectListener(connectListener)
    }

    private var robotMap: RobotMap?=null


    private fun saveRobotMap() {
        val StrInfo = ArrayList<String>()
        // A mapId of -1 stands in when no map has been loaded, and the sweep list is empty when
        // ldMapUtils is null, so the payload is always built.
        val AreaInfo = EditRobotMap(mAutoAreas,robotMap?.data?.mapId ?: -1, ldMapUtils?.sweepArrayList ?: listOf())
        StrInfo.add(Gson().toJson(AreaInfo).toString())
        showBlackLoading(getString(R.string.map_update))
        val params = HashMap<String?, Any?>()
        // The device expects a list, so the single JSON-encoded area object is wrapped in a
        // one-element array.
        params["AreaInfoArray"] = StrInfo
        // The loading overlay is hidden on both outcomes; only a non-null response with code 200
        // counts as success and bumps isRefreshCode.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setRobotProperties(params, AliDefaultCallback(callback = { request, response ->
            hideLoading()
            if (response == null || response.code != 200) toast(ELContext.getContext().getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48))
            else isRefreshCode++
        }))
    }

}
