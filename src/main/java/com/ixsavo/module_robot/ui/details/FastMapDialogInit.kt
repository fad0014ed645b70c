/*
 * Sets up the quick-mapping dialog once its layout exists: it builds a fresh LDMapUtils map on the
 * activity, styles it, puts its surface view into the dialog's map container, caches the title,
 * rocket and countdown views, and starts an endless bob on the rocket icon. The stop button and
 * the map go live only when robotMap1 is a map other than oldMapId with base64_len of at least 50,
 * or when work mode 11 forces the button on. On dismiss it picks the map-state UI from robotMap
 * and drops the map objects, animation and flags.
 */
package com.ixsavo.module_robot.ui.details

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.ldrobot.base_library.LDSdkInit
import com.ldrobot.base_library.common.HideActiveArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.setNewMap
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.utils.IconUtils
import landeno.util.MapColor

// 快速建图弹窗配置
class FastMapDialogInit(private val activity: RobotNewDetailsActivity) : (AlertDialog) -> Unit {
    override fun invoke(alert: AlertDialog) {
        val mFastDialogMap: FrameLayout? = alert.findViewById(R.id.mFastDialogMap)
        LDSdkInit.setMapColor(MapColor.mapNormalColor, MapColor.mapSelectColor)
        LDSdkInit.setCleaningMapNormalColor(MapColor.mapNormalColor)
        LDSdkInit.setAutoAreaSelectedInnerColors(MapColor.mapSelectColor)
        // A new LDMapUtils is made on every invoke and the dismiss listener nulls it again, so
        // every safe call on mFastMapUtils below relies on this line.
        activity.mFastMapUtils = LDMapUtils(activity)
        activity.mFastMapUtils?.setPathColor("#FFFFFF")
        val originalZones = ArrayList<String?>()
        originalZones.add("1")
        originalZones.add("6")
        activity.mFastMapUtils?.setRobotBitmap(
            BitmapFactory.decodeResource(
                activity.resources,
                R.mipmap.robot_icon
            )
        )
        activity.mFastMapUtils?.setPathSwitch(originalZones)
        activity.mFastMapUtils?.setMapColors("#FFFFFF", "#222222", "#C2CEE6")
        mFastDialogMap?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        activity.mFastMapUtils?.setAuto(false)
        activity.mFastMapUtils?.setType(0)
        activity.mFastMapUtils?.setActiveAreaType(HideActiveArea.AREA)
        mFastDialogMap?.addView(activity.mFastMapUtils?.mAutoSweepMapSurfaceView)
        activity.mFastMapUtils?.setOnSurfaceCreatedListener(FastMapSurfaceCreatedListener(activity))

        activity.mFastTitle = alert.findViewById(R.id.mFastTitle)
        activity.mFastRocketIv = alert.findViewById(R.id.mFastRocketIv)
        activity.mCutDwonTime = alert.findViewById(R.id.mCutDwonTime)

        activity.mFastRocketIv?.setImageBitmap(
            IconUtils.changeBitmap(
                activity,
                BitmapFactory.decodeResource(activity.resources, R.mipmap.fast_map_rocket),
                R.color.color_598CF9_2
            )
        )

        // Keyframes of 0, 30, 40, 10 and 0 px, spread evenly over 1000 ms, move the rocket down
        // and back to rest; INFINITE repeats keep it going until the dismiss listener cancels it.
        activity.transYAnim = ObjectAnimator.ofFloat(
            activity.mFastRocketIv, "translationY", 0f,
            30f, 40f, 10f, 0f
        )
        activity.transYAnim?.repeatCount = ValueAnimator.INFINITE
        activity.transYAnim?.duration = 1000
        activity.transYAnim?.start()
        alert.setOnDismissListener { dialog: DialogInterface? ->
            var ifs = false
            // ifs becomes true when robotMap's mapId equals that of any saved bean; a null list
            // counts as no match.
            if (activity.mMultiMapInfoBeans != null) {
                for (bean in activity.mMultiMapInfoBeans!!) {
                    if (bean.mapId == activity.robotMap?.data?.mapId) {
                        ifs = true
                    }
                }
            }
            if (!ifs) {
                // An unsaved map with base64_len of 50 or more gets the need-set UI and setNewMap
                // for the bound device; for example, a length of 30, or a null robotMap read as 0,
                // gets the not-set UI.
                if ((activity.robotMap?.data?.base64_len ?: 0) >= 50) {
                    activity.updateMapNeedSetUI()
                    setNewMap(activity.deviceBinded?.iotId, true)
                } else {
                    activity.updateMapNotSetUI()
                }
            } else {
                activity.updateMapNotSetUI()
            }
            activity.transYAnim?.cancel()
            activity.transYAnim?.end()
            activity.fastShow = false
            activity.clickFast0 = false
            // Clearing both references means the next invoke builds a new map view instead of
            // reusing this one.
            activity.mFastMapUtils?.mAutoSweepMapSurfaceView = null
            activity.mFastMapUtils = null
        }
        activity.mStopFastMap = alert.findViewById(R.id.mStopFastMap)
        // The map stays hidden and the stop button disabled while robotMap1 is the same map as
        // oldMapId or has base64_len under 50; for example, oldMapId null and base64_len 120 shows
        // the map, draws robotMap1's data and enables the button.
        if (activity.oldMapId == null || activity.oldMapId != activity.robotMap1?.data?.mapId) {
            if ((activity.robotMap1?.data?.base64_len ?: 0) < 50) {
                activity.mFastMapUtils?.mAutoSweepMapSurfaceView?.visibility =
                    View.GONE
                activity.mStopFastMap?.isEnabled = false
                activity.mStopFastMap?.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
            } else {
                activity.mFastMapUtils?.mAutoSweepMapSurfaceView?.visibility =
                    View.VISIBLE
                activity.mStopFastMap?.isEnabled = true
                activity.mStopFastMap?.setBackgroundResource(R.drawable.button_selector)
                activity.mFastMapUtils?.setSweepMap(activity.robotMap1?.data)
            }
        } else {
            activity.mFastMapUtils?.mAutoSweepMapSurfaceView?.visibility =
                View.GONE
            activity.mStopFastMap?.isEnabled = false
            activity.mStopFastMap?.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
        }
        // Mode 11 enables the stop button whatever the map checks above decided.
        if (activity.mWorkMode == 11) {
            activity.mStopFastMap?.isEnabled = true
            activity.mStopFastMap?.setBackgroundResource(R.drawable.button_selector)
        }

        activity.fastWorkStartSubMode(activity.mRobotWorkMode)

        activity.mStopFastMap?.let {
            it.click(FastMapStopClick(activity, alert))
        }
    }
}
