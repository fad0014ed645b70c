package com.ixsavo.module_robot.ui.details

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.WorkMode
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.alapi.bean.InvokeServiceRequest
import com.ixsavo.module_base.callback.AliDefaultIPanelEntityCallBack
import com.ixsavo.module_base.ext.loadHtml
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.setFatMapOf126
import com.ixsavo.module_base.util.ShowAlertMatchDialog
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    private var disposable: Disposable? = null
    /**
     * Stays -1 until a mode is assigned, so it matches neither 0 nor 10 in the checks below.
     */
    private var mWorkMode = -1
    private var mSubMode: SubMode? = null
    private var batteryState: Int? = null
    private var mFastAlertDialog: AlertDialog? = null
    private var mThingInfo: ThingInfo? = null
    var deviceBinded: DeviceBinded? = null
    private var mRobotWorkMode: WorkMode? = null
    var oldMapId: Int? = null
    private var robotMap: RobotMap? = null
    var mCutDwonTime: AppCompatTextView? = null
    var mFastRocketIv: AppCompatImageView? = null
    var mStopFastMap: AppCompatTextView? = null
    private var isFastShow = false
    private var isClickFastMap = false
    private var isClickFast0 = false
    private var dialog: AlertDialog? = null
    var transYAnim: ObjectAnimator? = null
    var mFastTitle: AppCompatTextView? = null

    /**
     * Recomputes the remaining seconds from the wall clock on every call, so the count stays right
     * after a pause. Throws if mode or its time is null. Example: mode.time 30 s ago gives 599 -
     * 30 = 569 s, shown as 569 / 60 + 1 = 10 minutes.
     */
    private fun getfastWorkCountdownWithMode(mode: WorkMode?, countTime: Long, downTime: Ref.IntRef) {
        downTime.element =
            (599 - (System.currentTimeMillis() - mode?.time!!) / 1000).toInt()
        //小于1分钟按1分钟计算
        val time = downTime.element / 60 + 1
        if (mCutDwonTime != null) {
            mCutDwonTime!!.loadHtml(
                String.format(
                    ELContext.getContext().getString(R.string.resource_0b8ea97a60e51d5b34699935644a664f),
                    time
                )
            )
        }
        // This decrement only feeds the check below; the next call recomputes downTime from the
        // clock.
        downTime.element--
        if (downTime.element <= 1) {
            getRequestRobotDetailsViewModel().changeStop(deviceBinded?.iotId)
            downTime.element = 599
            isClickFastMap = false
            mFastAlertDialog?.dismiss()
            disposable?.dispose()
        }

    }

    /**
     * Unlike the mode-based variant, downTime is the only clock here: each call counts one tick.
     * Example: 300 shows 300 / 60 + 1 = 6 minutes.
     */
    private fun fastWorkCountdown(countTime: Long, downTime: Ref.IntRef) {
        val j = downTime.element / 60 + 1
        if (mCutDwonTime != null) {
            mCutDwonTime!!.loadHtml(
                String.format(
                    ELContext.getContext().getString(R.string.resource_0b8ea97a60e51d5b34699935644a664f),
                    j
                )
            )
        }
        downTime.element--
        if (downTime.element <= 1) {
            //发停机指令
            getRequestRobotDetailsViewModel().changeStop(deviceBinded?.iotId)
            downTime.element = 599
            isClickFastMap = false
            mFastAlertDialog?.dismiss()
            disposable?.dispose()
        }


    }

    private fun showFastMap() {
        runOnUiThread {
            hideLoading()
            isFastShow = true
            isClickFast0 = true
            // Dialog already open: only sub mode 7 with work mode 10 goes on to
            // fastWorkStartSubMode, and no second dialog is built.
            if (mFastAlertDialog != null && mFastAlertDialog!!.isShowing) {
                if (mSubMode != null && mSubMode!!.value == 7 && mWorkMode == 10) {
                    fastWorkStartSubMode(mRobotWorkMode)
                }
            }
            if (mFastAlertDialog == null || !mFastAlertDialog!!.isShowing) {
                // Keeps the map id as it was when the dialog opened.
                oldMapId = robotMap?.data?.mapId
                mFastAlertDialog =
                    ShowAlertMatchDialog(
                        R.layout.dialog_fast_map_item,
                        FastMapItemCallback(this),
                        cancelable = false
                    )
            }
        }
    }

    internal fun startFastMap() {
        runOnUiThread {
            showBlackLoading(
                ELContext.getContext().getString(R.string.resource_2a164682a2509d4254121e57a3a25074)
            )
            /* 判断电量低 */
            if (isFirmwareSupport(
                    mThingInfo?.firmwareVersion,
                    "1.3.3_4350"
                )
            ) {
                // Throws if batteryState is still null. Below 50 the map is never deleted; the
                // loading shown above is hidden first.
                if (batteryState!! < 50) {
                    hideLoading()
                    val dialog: OneTextDialog? =
                        OneTextDialog.Builder(_mActivity as Context)
                            .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                            .title(ELContext.getContext().getString(R.string.resource_92bf31ce83396ac2fdde91efed2cd1a3))
                            .message(ELContext.getContext().getString(R.string.resource_ef91036903fc6b37b867c5b586224055))
                            .setNegativeButton(FastMapCancelAction)
                            .setPositiveButton(
                                FastMapConfirmAction
                            ).build()
                    dialog?.show()
                    return@runOnUiThread
                }
            }
            // On firmware failing the 1.1.9_4308 check, fast mapping may start only from work mode
            // 0; otherwise an error dialog shows and nothing is sent.
            if (!isFirmwareSupport(
                    mThingInfo?.firmwareVersion,
                    "1.1.9_4308"
                ) && mWorkMode != 0
            ) {
                hideLoading()
                showFastErrorMap()
                return@runOnUiThread
            }

            // Firmware failing the 1.2.6_4342 check is flagged for this device before the delete
            // request.
            if (!isFirmwareSupport(
                    mThingInfo?.firmwareVersion,
                    "1.2.6_4342"
                )
            ) {
                setFatMapOf126(true, deviceBinded?.iotId)
            }
            // All refusal checks come first, so the current map is deleted only once the start is
            // accepted; StartFastMapCallback gets the result.
            val invokeServiceRequest = InvokeServiceRequest()
            invokeServiceRequest.identifier = "DeleteMap"
            invokeServiceRequest.iotId = deviceBinded?.iotId
            val hashMap = HashMap<String, Any?>()
            hashMap["Delete"] = 1
            invokeServiceRequest.args = hashMap
            IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                .invokeService(
                    invokeServiceRequest, AliDefaultIPanelEntityCallBack(
                        StartFastMapCallback(this)
                    )
                )
        }
    }

    private fun showFastErrorMap() {
        runOnUiThread {
            val dialog: OneTextDialog? =
                OneTextDialog.Builder(_mActivity as Context)
                    .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                    .title(ELContext.getContext().getString(R.string.resource_92bf31ce83396ac2fdde91efed2cd1a3))
                    .message(ELContext.getContext().getString(R.string.resource_0b4a9319a22fd6e518a55af5ae4bd1ac))
                    .setNegativeButton(FastErrorCancelAction)
                    .isMsgLeft(true)
                    .setPositiveButton(FastErrorConfirmAction).build()
            dialog?.show()
        }
    }


    //分区信息相关
    val roomCleanValueAll: ArrayList<ArrayList<RoomCleanValue>> = ArrayList()

    val childeRoomCleanValue: ArrayList<RoomCleanValue> = ArrayList()
    val autolayerNumber: ArrayList<Int> = ArrayList()
    val currentRoomCleanValue: ArrayList<RoomCleanValue> = ArrayList()
    val currentNumber: ArrayList<Int> = ArrayList()

}
