package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.ext.util.toHtml
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import galvenix.ui.details.RobotNewDetailsAction

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    lateinit var deviceBinded: DeviceBinded
    private var dialog: AlertDialog? = null
    private var isSwitch = false
    private var mWorkMode = 0
    private var workStationType:Int?= null

    // Wires up the click listeners of the bottom panel, the work-mode switch, the station-loss text
    // and the drying-time options.
    private fun initClick() {
        // The three select icons act as one exclusive group. A click toggles its own icon and
        // clears the other two, and selectStatus gets the icon's number whether it ended up
        // selected or not. Nothing changes unless showWorkState() returns true.
        mDatabind.includeBottom.mRecyclerView1SelectIv.clickNoOneRepeat {
            if(showWorkState()) {
                mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected =
                    !mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected
                mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected = false
                mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected =
                    false
                selectStatus(1)
            }
        }
        mDatabind.includeBottom.mRecyclerView2SelectIv.clickNoOneRepeat {
            if(showWorkState()) {
                mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected =
                    !mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected
                mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected = false
                mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected =
                    false
                selectStatus(2)
            }

        }
        mDatabind.includeBottom.mRecyclerView3SelectIv.click {
            if(showWorkState()) {
                mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected =
                    !mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected
                mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected = false
                mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected = false
                selectStatus(3)
                // Only the third option also posts 3 on "REFER_SELECT_ROOM_RIGHT", after
                // selectStatus(3) has run.
                LiveEventBus.get(
                    "REFER_SELECT_ROOM_RIGHT",
                    Int::class.java
                ).post(3)
            }

        }
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes1.clickNoOneRepeat {
            // The cleaning-time options do nothing in these work modes or station types. A null
            // workStationType matches no branch, so the option is still applied.
            when (mWorkMode) {
                2 , 13, 17, 19, 10 , 11-> {
                    return@clickNoOneRepeat
                }
            }
            when(workStationType){
                1,2,3,4,6,8->{
                    return@clickNoOneRepeat
                }
            }

            // Index 0 is the first option and mCleaningTimes2 passes 1.
            cleaningTime(0)
        }
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2.clickNoOneRepeat {
            when (mWorkMode) {
                2, 13 , 17,19,10,11 -> {
                    return@clickNoOneRepeat
                }
            }
            when(workStationType){
                1,2,3,4,6,8->{
                    return@clickNoOneRepeat
                }
            }
            cleaningTime(1)
        }
        mDatabind.includeBottom.includeOnlySetting.mSuction1.clickNoOneRepeat {
            suction(1)
        }
        mDatabind.includeBottom.includeOnlySetting.mSuction2.clickNoOneRepeat {
            suction(2)
        }
        mDatabind.includeBottom.includeOnlySetting.mSuction3.clickNoOneRepeat {
            suction(3)
        }
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity1.clickNoOneRepeat {
            mopHumidity(1)
        }
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity2.clickNoOneRepeat {
            mopHumidity(2)
        }
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity3.clickNoOneRepeat {
            mopHumidity(3)
        }
        // The tag must already hold a Boolean when this is clicked; a missing tag makes the
        // non-null cast throw. The inverted value is sent, and refreUserOpenState runs from the
        // callback that setFengSwitch is given.
        mDatabind.includeBottom.mFengSwitch.clickNoOneRepeat {
            RobotNewDetailsAction.setFengSwitch(
                this@RobotNewDetailsActivity,
                !(mDatabind.includeBottom.mFengSwitch.tag as Boolean)
            ) {
                refreUserOpenState()
            }
        }
        // Quiet and strong each pick a fixed drying time along with the matching mode. Only
        // mStrongTv calls setStrongState, and every other button sets the quiet state.
        mDatabind.includeBottom.mQuietTv.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(780)
        }
        mDatabind.includeBottom.mStrongTv.clickNoOneRepeat {
            setStrongState()
            setAirDryingTime(360)
        }
        // The hour buttons pass hours × 60, e.g. three hours gives 180 and four hours gives 240.
        mDatabind.includeBottom.mTwoHourTv.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(120)
        }
        mDatabind.includeBottom.mThreeHourTv.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(180)
        }
        mDatabind.includeBottom.mFourHourTx.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(240)
        }
        // The tip text is wrapped in a font tag so that toHtml shows it in a different colour from
        // the text before it.
        val convertResource =  this@RobotNewDetailsActivity.getString(
            R.string.resource_station_loss)+"<font color=\'#3EA1FF\'>"+
                this@RobotNewDetailsActivity.getString(
                    R.string.resrouce_station_loss_tip)+"</font>"
        mDatabind.includeBottom.mStationLoss.text = toHtml(convertResource)
        // Read once when the listeners are wired and captured by the lambda, so a later change to
        // "LANGUAGE" in Hawk is not seen by this click. It may be null if the key was never
        // stored.
        var language = Hawk.get<Any>("LANGUAGE")
        mDatabind.includeBottom.mStationLoss.clickNoOneRepeat {
            stationLossClick(language,this@RobotNewDetailsActivity)
        }
        mDatabind.includeBottom.mSwitch.clickNoOneRepeat {
            // A null workStationType matches none of these checks and falls through to the
            // work-mode checks below.
            if(workStationType == 1||workStationType == 2||workStationType == 3||workStationType == 4){
                toast(ELContext.getContext().getString(R.string.resource_48e6690e053a46f7946175b0a1f1169c))
                return@clickNoOneRepeat
            }
            if(workStationType == 6){
                toast(ELContext.getContext().getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1))
                return@clickNoOneRepeat
            }
            // modeName is only used by the formatted toasts for modes 13 and 19.
            val modeName = if (isSwitch) {
                ELContext.getContext().getString(R.string.resource_3b7c427cc121ddb5d243e02cf68b48e2)
            } else {
                ELContext.getContext().getString(R.string.resource_de438bcc0d5555630dc2ecddc557ccd9)
            }
            // Modes 2 and 10 ask for confirmation in a dialog, and 13, 17, 19 and 11 only show a
            // toast. Each of these returns, so refreUserOpenState runs only for the other modes.
            when(mWorkMode){
                2->{
                    // Click listeners run on the main thread, so this block runs at once rather
                    // than being queued.
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                            .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(negativeButtonAction
                        ).setPositiveButton(positiveButtonAction(this@RobotNewDetailsActivity)
                        ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat

                }
                13 ->{
                    ToastUtil.showTextToas(this@RobotNewDetailsActivity, String.format(
                        ELContext.getContext().getString(R.string.resource_be3ac21125bd0854dc1eead54e3249d8),modeName))
                    return@clickNoOneRepeat
                }
                17->{
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
                19 -> {
                    ToastUtil.showTextToas(this@RobotNewDetailsActivity, String.format(
                        ELContext.getContext().getString(R.string.resource_0404211ad91127f304a6bb9f557abb71),modeName))
                    return@clickNoOneRepeat
                }
                10 -> {
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                                .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(negativeButtonAction
                            ).setPositiveButton(positiveButtonAction(this@RobotNewDetailsActivity)
                            ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat
                }
                11 -> {
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
            }
            refreUserOpenState()

        }
        mDatabind.includeBottom.mEditLl.clickNoOneRepeat {
            // This check runs before the station-type and work-mode checks, so an empty room list
            // always shows this toast first.
            if(mAutoAreas.isEmpty()){
                //没有房间列表
                toast(ELContext.getContext().getString(R.string.resource_ebd21ed64dc71b83543c4228874b63a1))
                return@clickNoOneRepeat
            }
            when(workStationType){
                1,2,3,4->{
                    toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))
                    return@clickNoOneRepeat
                }
            }
            if(workStationType == 6){
                toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                return@clickNoOneRepeat
            }
            // Same outcomes as the work-mode switch above, except that 13 and 19 show the plain
            // toast here instead of the formatted one.
            when(mWorkMode){
                2->{
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                                .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(negativeButtonAction
                            ).setPositiveButton(positiveButtonAction(this@RobotNewDetailsActivity)
                            ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat
                }
                13 , 17,19 ->{
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
                10 -> {
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                                .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(negativeButtonAction
                            ).setPositiveButton(positiveButtonAction(this@RobotNewDetailsActivity)
                            ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat
                }
                11 -> {
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
            }
            val bundle = Bundle()
            // deviceBinded is lateinit, so reaching this line before it is assigned throws
            // UninitializedPropertyAccessException.
            bundle.putParcelable("FIRSTTAG", deviceBinded)
            ARouter.getInstance()
                .build("/robot/PersonaliseActivity")
                .with(bundle).navigation()
        }
        // The clean-mode buttons map to indices 0, 1 and 2 in the order mSaoTuo, mDanTuo, mDanSao.
        mDatabind.includeBottom.mSaoTuo.clickNoOneRepeat {
            selectCleanMode(0)
        }
        mDatabind.includeBottom.mDanTuo.clickNoOneRepeat {
            selectCleanMode(1)
        }
        mDatabind.includeBottom.mDanSao.clickNoOneRepeat {
            selectCleanMode(2)
        }
    }

}
