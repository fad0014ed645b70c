package com.ixsavo.module_robot.ui.details

import androidx.core.content.ContextCompat
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.view.setTypeFaceStyle
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel

class RobotNewDetailsActivity :
    BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {


    private var workStationType:Int ?= null

    @JvmField
    var deviceBinded: DeviceBinded? = null

    var hight = 0

    /**
     * Starts at 0, which is not one of the disabling work modes.
     */
    private var mWorkMode = 0

    //拖地湿度
    private fun mopHumidity(humidity: Int?, setNet: Boolean) {
        // A humidity of 1 selects the first option and 3 the third. Any other value, including
        // null, selects the middle option.
        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity1?.isSelected = humidity == 1

        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity2?.isSelected =
            (humidity != 1 && humidity != 3)

        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity3?.isSelected =
            humidity == 3

        // Each label copies the selected state of its icon, so the icon and its text always
        // highlight together.
        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity1Tv?.isSelected =
            getMDatabind().includeBottom.includeOnlySetting.mMopHumidity1?.isSelected!!
        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity2Tv?.isSelected =
            getMDatabind().includeBottom.includeOnlySetting.mMopHumidity2?.isSelected!!
        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity3Tv?.isSelected =
            getMDatabind().includeBottom.includeOnlySetting.mMopHumidity3?.isSelected!!

        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity1Tv?.typeface = setTypeFaceStyle(
            getMDatabind().includeBottom.includeOnlySetting.mMopHumidity1?.isSelected!!
        )
        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity2Tv?.typeface = setTypeFaceStyle(
            getMDatabind().includeBottom.includeOnlySetting.mMopHumidity2?.isSelected!!)
        getMDatabind().includeBottom.includeOnlySetting.mMopHumidity3Tv?.typeface = setTypeFaceStyle(
            getMDatabind().includeBottom.includeOnlySetting.mMopHumidity3?.isSelected!!)
        // When setNet is true, only the UI is redrawn and nothing is sent to the device.
        if (setNet) {
            return
        }
            val map: MutableMap<String, Any?> = HashMap()
            // The raw humidity is sent as the "Water" property, so a null value is sent as null
            // rather than being mapped to the middle option.
            map["Water"] = humidity
            IPCManager.getInstance()
                .getDevice(deviceBinded?.iotId)
                .setRobotProperties(map,
                    AliDefaultCallback(
                        error = { _: IoTRequest?, response: IoTResponse? ->
                            hideLoading()
                            if (response == null || response.code != 200) {
                                toast(
                                    ELContext.getContext()
                                        .getString(R.string.resource_5b216cac29c2512218efd04272b00976)
                                )
                            }
                        }))
    }

    //清扫次数
    private fun cleaningTime(cleaningTime: Int?, setNet: Boolean = false) {

        // Only 0 and 1 are handled. Other values, including null, leave the view unchanged.
        when (cleaningTime) {
            0 -> {
                when (mWorkMode) {
                    // In these work modes the option is drawn disabled and the value is never
                    // sent. This list must match the one in the style helpers.
                    2, 13 , 17,19,10,11-> {
                       setCleaningTime1textStyle(false)
                    }
                    else -> {
                        when (workStationType) {
                            // These workstation types also disable the option. A null
                            // workStationType falls through to the enabled branch.
                            1 ,2 ,3 ,4 ,6,8-> {
                                setCleaningTime1textStyle(false)
                            }
                            else -> {
                                setCleaningTime1textStyle(true)
                                // The enabled style is applied before this return, so a
                                // device-reported value still highlights the option without
                                // echoing it back.
                                if (setNet) return
                                setDeppCleanValue(0)
                            }
                        }
                    }
                }
            }
            1 -> {
                when (mWorkMode) {
                    2, 13 , 17,19,10,11-> {
                        setCleaningTime2textStyle(false)
                    }
                    else -> {
                        when (workStationType) {
                            1 ,2 ,3 ,4 ,6 ,8 -> {
                                setCleaningTime2textStyle(false)
                            }
                            else -> {
                                setCleaningTime2textStyle(true)
                                if (setNet) return
                                setDeppCleanValue(1)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Draws option 1 as active when condition is true and as dimmed otherwise. Option 2 is always
     * reset to its unselected icon and plain typeface.
     */
    private fun setCleaningTime1textStyle(condition: Boolean) {
        getMDatabind().includeBottom?.includeOnlySetting?.mCleaningTimes1?.setImageResource(if (condition) R.mipmap.dt_icon_bj2 else R.mipmap.dt_icon_bj3)
        getMDatabind().includeBottom?.includeOnlySetting?.mCleaningTimes2?.setImageResource(R.mipmap.dt_icon_bj4)

        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimesTv?.setTextColor(
            if (condition) {
                ContextCompat.getColor(this, R.color.color_598CF9_2)
            } else {
                ContextCompat.getColor(this, R.color.color_80598CF9)
            }
        )
        // The other label is greyed by the same work mode and workstation type rules that
        // cleaningTime uses to disable sending. Change both together.
        val colorId : Int
         when (mWorkMode) {
            2, 13 , 17,19,10,11 -> {
                colorId = R.color.color_80555555
            }
            else ->{
                colorId = when (workStationType) {
                    1 ,2 ,3 ,4 ,6,8 -> {
                        R.color.color_80555555
                    }
                    else ->{
                        R.color.color_FF555555
                    }
                }
            }
        }
        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimes2Tv?.setTextColor(
            ContextCompat.getColor(this, colorId)
        )

        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimesTv?.typeface = setTypeFaceStyle(condition)
        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimes2Tv?.typeface = setTypeFaceStyle(false)

    }

    /**
     * This is the mirror of setCleaningTime1textStyle with the two options swapped. Option 1 is
     * always reset to its unselected icon.
     */
    private fun setCleaningTime2textStyle(condition: Boolean) {
        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimes2?.setImageResource(if (condition) R.mipmap.dt_icon_bj5 else R.mipmap.dt_icon_bj6)
        getMDatabind().includeBottom?.includeOnlySetting?.mCleaningTimes1?.setImageResource(R.mipmap.dt_icon_bj1)

        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimes2Tv?.setTextColor(
            if (condition) {
                ContextCompat.getColor(this, R.color.color_598CF9_2)
            } else {
                ContextCompat.getColor(this, R.color.color_80598CF9)
            }
        )

        val colorId : Int
        when (mWorkMode) {
            2, 13 , 17,19,10,11-> {
                colorId =R.color.color_80555555
            }
            else ->{
                colorId = when (workStationType) {
                    1 ,2 ,3 ,4 ,6  ,8-> {
                        R.color.color_80555555
                    }
                    else ->{
                        R.color.color_FF555555
                    }
                }
            }
        }
        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimesTv?.setTextColor(
            ContextCompat.getColor(this, colorId)
        )

        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimesTv?.typeface = setTypeFaceStyle(false)
        getMDatabind().includeBottom.includeOnlySetting.mCleaningTimes2Tv?.typeface = setTypeFaceStyle(condition)

    }

}
