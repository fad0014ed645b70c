package com.ixsavo.module_robot.ui.details

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.WorkMode
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.getStopFastMapOfWorkMode
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.setFatMapOfWorkMode
import com.ixsavo.module_base.util.setStopFatMapOfWorkMode
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.utils.IconUtils
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    @JvmField
    var deviceBinded: DeviceBinded? = null
    var disposable: Disposable? = null
    private var isFastShow: Boolean = false
    private var mWorkMode: Int = 0
    private var isClickFastMap = false
    private var isClickFast0 = false
    private var mFastAlertDialog: AlertDialog? = null
    private var mSubMode: SubMode? = null
    private var mThingInfo: ThingInfo? = null
    private var mFastRocketIv: AppCompatImageView? = null
    private var transYAnim: ObjectAnimator? = null
    private var mFastTitle: AppCompatTextView? = null
    private var mCutDwonTime: AppCompatTextView? = null
    private var workStationType: Int? = null
    private var mStopFastMap: AppCompatTextView? = null

    
    /**
     * 显示手动确认讯息
     */
    @SuppressLint("CheckResult")

    private fun showFastTpis(notBeta: Boolean) {
        var tipsResID = ELContext.context.getString(R.string.resource_f755a026dc364e79fa0a6f43c053ef34)
        // Firmware at or above 1.3.3_4350 uses a different tip text. Every later branch builds on
        // this choice.
        if (mThingInfo?.firmwareVersion.isFirmwareSupport("1.3.3_4350")) {
            tipsResID = ELContext.context.getString(R.string.resource_b3c926aa8808e819de53add634851e79)
        }
        var content = ELContext.context.getString(R.string.resource_2ca9a0fb4f448f3baa0ba216968e7e2b) + tipsResID
        // 0 shows the titled dialog with tips, 1 shows the plain confirm dialog, and 2 shows only
        // a toast with no way to start.
        var state = 0
        //工作站
        when (workStationType) {
            // Workstation types 1 to 4 and 6 block fast mapping with a toast. A type outside this
            // `when` falls through to the work-mode checks.
            1, 2, 3, 4 -> {
                content = ELContext.context.getString(R.string.resource_8bd18ddcf05f2c4fe38b58f9a3a4e1d1)
                state = 2
            }
            6 -> {
                content = ELContext.context.getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1)
                state = 2
            }
            5 -> {
                content = if (notBeta) ELContext.context.getString(R.string.resource_35d30a5c50346afbe1f3a1fe4a6f199e) else ELContext.context.getString(R.string.resource_db147cba15133540b23710c0564c1cf9)
                state = 1
            }
            else -> when (mWorkMode) {
                2, 10 -> {
                    content = ELContext.context.getString(R.string.resource_8225d3103deb1985f8a48c528eff6a99)
                    state = 1
                }
                3, 11, 14 -> {
                    // In beta, modes 3, 11 and 14 replace the default text. Otherwise the default
                    // text is kept.
                    if (!notBeta) {
                        content = ELContext.context.getString(R.string.resource_6bfe8f106fc54b0e33a89fe122a965b2) +
                            ELContext.context.getString(R.string.resource_c2b4fbc5dcbe42baea85bc85dbc7e9ee)
                    }
                    state = 0
                }
                13 -> {
                    content = ELContext.context.getString(R.string.resource_37059423986a587679bb42c94b1a9564)
                    state = 1
                }
                19 -> {
                    content = ELContext.context.getString(R.string.resource_5bff873b4f1032a0e5349ecb078c47ac)
                    state = 1
                }
                else -> {
                    val format = ELContext.context.getString(R.string.resource_bb36dd3cd6e81d303e2323c87abdc8b7)
                    String.format(format, tipsResID)
                }
            }
        }

        when (state) {
            1 -> {
                runOnUiThread {
                    val dialog = OneTextDialog.Builder(get_mActivity()).no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)).yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .message(content)
                        .setNegativeButton { }
                        .isBold(true)
                        .setPositiveButton { _, _ -> showFastMap() }
                        .build()
                    dialog?.show()
                }
            }
            2 -> {
                toast(content)
            }
            else -> {
                var subTips = ""
                // The tip link is offered only outside beta and when deviceBinded.owned is 1. An
                // empty subTips is passed in every other case.
                if (!notBeta && deviceBinded?.owned == 1) {
                    subTips = ELContext.context.getString(R.string.resource_202e0ee71da261a22902f340e42abb70)
                }

                runOnUiThread {
                    val dialog = OneTextDialog.Builder(get_mActivity()).no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)).yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .title(ELContext.context.getString(R.string.resource_0d4fb62945f0577d16ceb8411d8668ab))
                        .message(content)
                        .setNegativeButton { }
                        .isMsgLeft(true)
                        .tips(subTips)
                        .setPositiveButton { _, _ -> showFastMap() }
                        .setTipsListener {
                            // The tip closes any open fast-map dialog before opening the enquiry
                            // dialog, so the two are never shown at once.
                            mFastAlertDialog?.dismiss()
                            createEnquiryDialog()
                        }
                        .build()
                    dialog?.show()
                }
            }
        }
    }

    /**
     * 查询是否开启极速出图
     */
    private fun fastStartSubMode() {
        // Firmware at or above 1.2.6_4342 reports fast mapping through sub-mode 7. Older firmware
        // has no such report, so the else branch infers it from the local click flags and the work
        // mode.
        if (mThingInfo?.firmwareVersion.isFirmwareSupport("1.2.6_4342")) {
            if (mSubMode?.value == 7) {
                showFastMap()
            } else {
                isClickFast0 = false
                isClickFastMap = false
                mFastAlertDialog?.dismiss()
                // The key is built by string interpolation, so a null iotId makes the key start
                // with "null" rather than throwing.
                Hawk.delete("${deviceBinded?.iotId}WORK_MODE_FAST_MAP")
            }
        } else {
            if (isFastShow && (mWorkMode == 2 || isClickFast0 && mWorkMode == 0)) {
                showFastMap()
                isClickFast0 = false
                // The work mode is saved under the same per-device key that the failure branch
                // deletes.
                Hawk.put("${deviceBinded?.iotId}WORK_MODE_FAST_MAP", mWorkMode)
            } else {
                isClickFast0 = false
                isClickFastMap = false
                mFastAlertDialog?.dismiss()
                Hawk.delete("${deviceBinded?.iotId}WORK_MODE_FAST_MAP")
            }
        }
    }

    /**
     * 开启极速出图
     */
    private fun fastWorkStartSubMode(workMode: WorkMode?) {
        // The record is stored before it is read back, so the read below happens after this work
        // mode has been written.
        setStopFatMapOfWorkMode(workMode, deviceBinded?.iotId)
        val stopFastMapOfWorkMode = getStopFastMapOfWorkMode(deviceBinded?.iotId)

        if (mThingInfo?.firmwareVersion.isFirmwareSupport("1.3.3_4350")) {
            if (mSubMode?.value == 7) {
                //极速建图
                if (workMode?.value == 10 || workMode?.value == 11) {
                    mCutDwonTime?.visibility = View.VISIBLE
                    mFastTitle?.text = ELContext.context.getString(R.string.resource_a9402a3161659b89bb8be9e571c33ba3)
                    transYAnim?.cancel()
                    transYAnim?.end()
                    mFastRocketIv?.setImageResource(R.mipmap.fast_map_rocket_gray)
                    mStopFastMap?.isEnabled = true
                    mStopFastMap?.setBackgroundResource(R.drawable.button_selector)
                    //计算还剩多少秒
                    val downTime = Ref.IntRef()
                    // The countdown starts at 599 seconds and is counted down by the ticker
                    // callbacks through this shared reference.
                    downTime.element = 599
                    //本地有倒计时信息
                    if (stopFastMapOfWorkMode != null && (stopFastMapOfWorkMode.value == 10 || stopFastMapOfWorkMode.value == 11)) {
                        // Matching times mean this is the run already saved locally, so the
                        // countdown resumes instead of restarting.
                        if (stopFastMapOfWorkMode.time == workMode?.time) {
                            val sub = System.currentTimeMillis() - stopFastMapOfWorkMode.time
                            // Once more than 599 s have passed, no ticker is started.
                            if (sub <= 599000) {
                                if (sub < 1000) {
                                    downTime.element = 599
                                } else {
                                    // For example, sub = 125000 ms gives 599 - 125 = 474 seconds
                                    // left.
                                    downTime.element = 599 - (sub / 1000).toInt()
                                }
                                val activity = this@RobotNewDetailsActivity
                                // Dispose the previous ticker first so that two tickers never
                                // decrement the same counter.
                                disposable?.dispose()
                                // An initial delay of 0 makes the first tick fire at once, so the
                                // countdown appears without a one-second gap.
                                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        fastWorkStartSubModeLambda44(stopFastMapOfWorkMode, downTime, activity, it)
                                    }
                            }
                        } else {
                            // A saved record with a different time belongs to another run, so the
                            // countdown restarts at 599.
                            val activity = this@RobotNewDetailsActivity
                            disposable?.dispose()
                            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    fastWorkStartSubModeLambda45(downTime, activity, it)
                                }
                        }
                    } else {
                        val activity = this@RobotNewDetailsActivity
                        disposable?.dispose()
                        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                fastWorkStartSubModeLambda45(downTime, activity, it)
                            }
                    }
                } else if (workMode?.value == 2 || workMode?.value == 19) {
                    //极速建图开始建图
                    mCutDwonTime?.visibility = View.GONE
                    mFastTitle?.text = ELContext.context.getString(R.string.resource_81b01d0b3e7c19611473a5a9dc8c6ebe)
                    mFastRocketIv?.setImageBitmap(
                        IconUtils.changeBitmap(
                            this,
                            BitmapFactory.decodeResource(resources, R.mipmap.fast_map_rocket),
                            R.color.color_598CF9_2
                        )
                    )

                    //特效
                    transYAnim?.repeatCount = - 1
                    // A repeat count of -1 is ValueAnimator.INFINITE, so the rocket keeps moving
                    // in one-second cycles until it is cancelled.
                    transYAnim?.duration = 1000
                    transYAnim?.start()

                } else {
                    // Any other work mode ends fast mapping: the ticker stops and the dialog is
                    // dropped.
                    disposable?.dispose()
                    isClickFastMap = false
                    mFastAlertDialog?.dismiss()
                    mFastAlertDialog = null
                }
            }

        } else {
            // Firmware from 1.2.6_4342 up to below 1.3.3_4350 does nothing here. Only older
            // firmware keeps the fast-map work mode locally.
            if (!mThingInfo?.firmwareVersion.isFirmwareSupport("1.2.6_4342")) {
                setFatMapOfWorkMode(workMode, deviceBinded?.iotId)
            }
        }
    }

}
