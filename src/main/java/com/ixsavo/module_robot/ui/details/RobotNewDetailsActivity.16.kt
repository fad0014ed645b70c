package com.ixsavo.module_robot.ui.details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MasteWheel
import com.ixsavo.module_base.PushMsg
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.getMasterWheelStuck
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.util.setMasterWheelStuck
import com.ixsavo.module_base.view.setTypeFaceStyle
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import landeno.util.MapColor

class RobotNewDetailsActivity: BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    @JvmField
    var deviceBinded: DeviceBinded? = null

    /**
     * 查询推送消息
     */
    private fun getPushMessage() {

        var startTime = 0L

        val masterWheelStuck = deviceBinded?.iotId.getMasterWheelStuck()
        masterWheelStuck?.apply {
            // A stored time of 0 means no start point is kept, so the 24-hour fallback is used
            // instead.
            if (time != 0L) {
                startTime = time
            } else {
                // 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day before now.
                startTime = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
            }
        } ?: kotlin.run {
            startTime = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
        }

        // The window runs from startTime up to the moment of the call.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).getPushMessagetime(startTime, System.currentTimeMillis(), AliDefaultCallback { _, response ->
                if (response != null && response.code == 200) {
                    response.data?.let {
                        val deviceInfo =
                            GsonWrapper.fromJson(response.data.toString(), PushMsg::class.java)
                        deviceInfo?.let { info ->
                            val str = info.data?.filter { r ->
                                r.title == ELContext.getContext().getString(R.string.resource_c763564f1232804b8cd87c265677b84c)
                            }
                            // Stores the stuck flag only when more than two pushes carry that
                            // title, so three or more alerts in the window are needed; one or two
                            // leave the stored value unchanged.
                            if (!str.isNullOrEmpty() && str.size > 2) {
                                // Keeps the first match's creation time, which becomes the start
                                // of the next query window.
                                deviceBinded?.iotId.setMasterWheelStuck(MasteWheel(true, str[0].gmtCreate))
                            }
                        } ?: kotlin.run {
                            // A reply that fails to parse clears the flag and zeroes the time, so
                            // the next query falls back to the last 24 hours.
                            deviceBinded?.iotId.setMasterWheelStuck(MasteWheel(false, 0))
                        }

                    }
                }
            })

    }



    private fun providerAdapter1(): ZAdapter<RoomCleanValue> = ZAdapter<RoomCleanValue>(R.layout.child_bootom_right) { itemview, position, item ->

        try {
            (itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background as GradientDrawable).apply {
                // Room ids start at 1 and the palette index at 0, so id 1 takes the first color. A
                // null id, an id past the palette, a background that is not a GradientDrawable or
                // a bad color string throws, and the catch leaves the background as it was.
                setColor(Color.parseColor(MapColor.getMapNormalColor()[item.id?.minus(1)!!]))
            }.let {
                itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background = it
            }
        }catch (e: Exception){

        }


        // The connector images are hidden on the last item and shown on every other one.
        itemview.findViewById<AppCompatImageView>(R.id.tz1).visibility = if (position == mList1.size - 1) View.GONE else View.VISIBLE
        itemview.findViewById<AppCompatImageView>(R.id.tz2).visibility = if (position != mList1.size - 1) View.VISIBLE else View.GONE

        itemview.findViewById<AppCompatTextView>(R.id.mRobotName)?.apply {
            // A room without a name is shown through the format string with its id.
            text = if (item?.name.isNullOrEmpty()){
                String.format(ELContext.getContext().getString(R.string.resource_ad980aabfc025702ce810778fbeec68a),item?.id)
            }else{
                item?.name
            }
        }
    }

    private fun providerAdapter2(): ZAdapter<RoomCleanValue> = ZAdapter<RoomCleanValue>(R.layout.child_bootom_right) { itemview, position, item ->

        try {
            (itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background as GradientDrawable).apply {
                setColor(Color.parseColor(MapColor.getMapNormalColor()[item.id?.minus(1)!!]))
            }.let {
                itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background = it
            }
        }catch (e: Exception){

        }


        itemview.findViewById<AppCompatImageView>(R.id.tz1).visibility = if (position == mList2.size - 1) View.GONE else View.VISIBLE
        itemview.findViewById<AppCompatImageView>(R.id.tz2).visibility = if (position != mList2.size - 1) View.VISIBLE else View.GONE

        itemview.findViewById<AppCompatTextView>(R.id.mRobotName)?.apply {
            text = if (item?.name.isNullOrEmpty()){
                String.format(ELContext.getContext().getString(R.string.resource_ad980aabfc025702ce810778fbeec68a),item?.id)
            }else{
                item?.name
            }
        }

    }


    private fun providerAdapter3(): ZAdapter<RoomCleanValue> = ZAdapter<RoomCleanValue>(R.layout.child_bootom_right) { itemview, position, item ->

        try {
            (itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background as GradientDrawable).apply {
                setColor(Color.parseColor(MapColor.getMapNormalColor()[item.id?.minus(1)!!]))
            }.let {
                itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background = it
            }
        }catch (e: Exception){

        }

        itemview.findViewById<AppCompatImageView>(R.id.tz1).visibility = if (position == mList3.size - 1) View.GONE else View.VISIBLE
        itemview.findViewById<AppCompatImageView>(R.id.tz2).visibility = if (position != mList3.size - 1) View.VISIBLE else View.GONE

        itemview.findViewById<AppCompatTextView>(R.id.mRobotName)?.apply {
            text = if (item?.name.isNullOrEmpty()){
                String.format(ELContext.getContext().getString(R.string.resource_ad980aabfc025702ce810778fbeec68a),item?.id)
            }else{
                item?.name
            }
        }
    }



    /**
     * 控制吸力
     */
    private fun suction(i:Int?,setNet:Boolean = false) {
        mDatabind.includeBottom.includeOnlySetting.mSuction1?.isSelected = i != null && i == 1
        mDatabind.includeBottom.includeOnlySetting.mSuction3?.isSelected = i != null && i == 3

        // Any value other than 1 or 3, null included, selects the middle level, so exactly one
        // level is always selected.
        mDatabind.includeBottom.includeOnlySetting.mSuction2?.isSelected = !(i == 1 || i == 3)
        // The labels follow the icons' selection, so the icons must be present for these reads.
        mDatabind.includeBottom.includeOnlySetting.mSuction1Tv?.isSelected = mDatabind.includeBottom.includeOnlySetting.mSuction1!!.isSelected
        mDatabind.includeBottom.includeOnlySetting.mSuction2Tv?.isSelected = mDatabind.includeBottom.includeOnlySetting.mSuction2!!.isSelected
        mDatabind.includeBottom.includeOnlySetting.mSuction3Tv?.isSelected = mDatabind.includeBottom.includeOnlySetting.mSuction3!!.isSelected

        mDatabind.includeBottom.includeOnlySetting.mSuction1Tv?.typeface = mDatabind.includeBottom.includeOnlySetting.mSuction1!!.isSelected.setTypeFaceStyle()
        mDatabind.includeBottom.includeOnlySetting.mSuction2Tv?.typeface = mDatabind.includeBottom.includeOnlySetting.mSuction2!!.isSelected.setTypeFaceStyle()
        mDatabind.includeBottom.includeOnlySetting.mSuction3Tv?.typeface = mDatabind.includeBottom.includeOnlySetting.mSuction3!!.isSelected.setTypeFaceStyle()

        // With setNet the selectors are only redrawn and no WindPower is sent.
        if (setNet) {
            return
        }

        val sub = mutableMapOf<String, Any?>()
        sub["WindPower"] = i
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setRobotProperties(sub, AliDefaultCallback { _, response->
                if (response == null|| response.code != 200){
                    toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                }
            })

    }

}
