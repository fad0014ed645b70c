/*
 * Shows a full-width bottom dialog with map editing entries (obstacle, restricted area, partition,
 * personalise and map management) and decides which are greyed out and what each tap does. A
 * caller builds it with init, then chains setRobotStatus, setTypt and the two listener setters
 * before the view is converted. convertView reads the stored areas, work mode, station state and
 * map size to colour icons and text, and wires click handlers. Each handler either shows a toast,
 * dismisses and routes to another screen with deviceBinded, or passes a message string to a
 * caller-supplied callback. Work mode and station state keep changing after creation through
 * LiveEventBus observers, and handlers read them at click time.
 */
package com.ixsavo.module_robot.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MultiMapInfoBean
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.util.getThingInfoCache
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.util.isNewMap
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.view.dialog.base.BaseLDialog
import com.ixsavo.module_base.view.dialog.base.ViewHandlerListener
import com.ixsavo.module_base.view.dialog.base.ViewHolder
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils

class MapEditLdialog : BaseLDialog<MapEditLdialog>() {

    /**
     * Stores the caller's snapshot of robot state and keeps the passed area list by reference. It
     * then registers two bus observers tied to this dialog's lifecycle.
     */
    fun setRobotStatus(
        deviceBinded: DeviceBinded?,
        workMode: Int?,
        workStationState: Int?,
        robotMap: RobotMap?,
        mAutoAreas: ArrayList<SweepArea>,
        mMultiMapInfoBeans: ArrayList<MultiMapInfoBean>
    ): MapEditLdialog {
        this.mWorkMode = workMode
        this.workStationState = workStationState
        this.robotMap = robotMap
        this.mAutoAreas = mAutoAreas
        this.mMultiMapInfoBeans = mMultiMapInfoBeans
        this.deviceBinded = deviceBinded

        // The observers only overwrite fields. Nothing here redraws icons, so a later mode change
        // affects click checks that read mWorkMode directly, but not the already computed
        // isClickable.
        LiveEventBus.get("ROBOT_WORK_MODEL", Int::class.java)
            .observe(this) {
                mWorkMode = it
            }

        LiveEventBus.get("ROBOT_WORK_STATION_STATE", Int::class.java)
            .observe(this) {
                this.workStationState = it
            }


        return this
    }

    var mWorkMode: Int? = 0

    /**
     * Initialised from mWorkMode at construction, so it starts at 0 until setRobotStatus or the
     * bus supplies a value.
     */
    var workStationState: Int? = mWorkMode

    var robotMap: RobotMap? = null

    /**
     * Both callbacks are optional and are only invoked in the branches where the dialog does not
     * navigate itself. If they are unset, those taps do nothing.
     */
    private var virtualWallCcButtonClickListener : ((dialog: BaseLDialog<*>?,workMode: String)->Unit?)? = null
    private var obstacleCcButtonClickListener : ((dialog: BaseLDialog<*>?,workMode: String,desStr: String)->Unit?)? = null

    var deviceBinded : DeviceBinded? = null

    var mAutoAreas = arrayListOf<SweepArea>()
    private var mMultiMapInfoBeans = mutableListOf<MultiMapInfoBean>()

    companion object {
        // Factory that attaches the fragment manager and the dialog background. Callers still need
        // setRobotStatus to supply real state.
        fun init(fragmentManager: FragmentManager): MapEditLdialog {
            val dialog = MapEditLdialog()
            dialog.setFragmentManager(fragmentManager)
                .setBackgroundDrawableRes(R.drawable.dialog_map_bg)
            return dialog
        }
    }

    init {
        // Forces full screen width and bottom placement with the bottom slide animation.
        setWidthScale(1F)
        setKeepWidthScale(true)
            .setGravity(Gravity.BOTTOM)
            .setAnimStyle(R.style.LDialogBottomAnimation)
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_robot_map_fun
    }

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Partition and personalise are enabled only when areas exist and the mode is none
                // of 2, 10, 11, 13, 19. For example, areas present and mode 5 gives true, and mode
                // 10 gives false. A null mode counts as allowed, since null differs from every
                // listed value.
                val isClickable =
                    if (mAutoAreas.isNotEmpty() && mWorkMode != 2 && mWorkMode != 10 && mWorkMode != 13 && mWorkMode != 19 && mWorkMode != 11
                        ) true else false
                // Elvis binds tighter than <, so this reads (base64_len or 0) < 50. A missing map
                // gives 0, which greys the obstacle entry. A length of 50 or more enables it.
                holder.getView<AppCompatImageView>(R.id.mObstacleCcIv)
                    .setImageResource(if (robotMap?.data?.base64_len ?: 0 < 50) R.mipmap.obstacle_gray else R.mipmap.obstacle)
                holder.getView<AppCompatImageView>(R.id.mVirtualWallCcIv)
                    .setImageResource(if (mAutoAreas.isEmpty()) R.mipmap.restricted_area_gray else R.mipmap.restricted_area)
                holder.getView<AppCompatImageView>(R.id.mPartitionCcIv)
                    .setImageResource(if (isClickable) R.mipmap.partition else R.mipmap.partiton_gray)
                holder.getView<AppCompatImageView>(R.id.mPersonaliseCcIv)
                    .setImageResource(if (isClickable) R.mipmap.personalise else R.mipmap.personalise_gray)

                (holder.getView<AppCompatTextView>(R.id.mObstacle)).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (robotMap?.data?.base64_len ?: 0 < 50) R.color.color_CCCCCC else R.color.color_FF888888
                    )
                )
                (holder.getView<AppCompatTextView>(R.id.mVirtualWall)).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (mAutoAreas.isEmpty()) R.color.color_CCCCCC else R.color.color_FF888888
                    )
                )
                (holder.getView<AppCompatTextView>(R.id.mPartition)).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isClickable) R.color.color_FF888888 else R.color.color_CCCCCC
                    )
                )
                (holder.getView<AppCompatTextView>(R.id.mPersonalise)).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isClickable) R.color.color_FF888888 else R.color.color_CCCCCC
                    )
                )

                // Any non-zero type hides the map manager link, its red point and the map title.
                if(type != 0){
                    holder.getView<AppCompatTextView>(R.id.mMapManager).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.redPoint).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.mMapTitle).visibility = View.GONE
                }


                // The red dot is shown for a new map that is not yet in the map list
                var foundInList = false
                // return@forEach only ends the current lambda call and the loop keeps going. The
                // flag stays true once set, so the result is unchanged.
                mMultiMapInfoBeans.forEach {
                    if (it.mapId == robotMap?.data?.mapId) {
                        foundInList = true
                        return@forEach
                    }
                }
                // The red dot appears only when the current map id is absent from the list, the
                // map data has at least 50 in base64_len, and isNewMap reports a new map for this
                // device.
                holder.getView<View>(R.id.redPointView).visibility = if (!foundInList && (robotMap?.data?.base64_len ?: 0) >= 50 && isNewMap(deviceBinded?.iotId)) View.VISIBLE else View.GONE

                holder.getView<ConstraintLayout>(R.id.mVirtualWallCc).setOnClickListener {
                    // Same empty-area rule that greyed the icon, so a grey entry ignores taps.
                    if (mAutoAreas.isEmpty()) return@setOnClickListener
                    // Station states 1 to 4 and 6 block editing with a toast. Any other value,
                    // including null, falls through to the mode check.
                    when (workStationState) {
                        1,
                        2,
                        3,
                        4,
                        -> {
                            ToastUtil.showTextToas(mContext, ELContext.getContext().getString(R.string.resource_48e6690e053a46f7946175b0a1f1169c))
                            return@setOnClickListener
                        }
                        6,
                        -> {
                            ToastUtil.showTextToas(mContext, ELContext.getContext().getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1))
                            return@setOnClickListener

                        }
                        else -> {
                            // Modes 2, 13 and 19 do not navigate. They hand the callback one of
                            // two messages, and mode 2 gets the second string. For example, mode
                            // 13 passes the first string. Any other mode dismisses and opens the
                            // virtual wall screen.
                            if(mWorkMode != 2 && mWorkMode != 13 && mWorkMode != 19){
                                dialog.dismiss()
                                JumpUtils.JumpActivityWithParceble(mContext,"/robot/VirtualWallActivity",deviceBinded)
                            }else{
                                virtualWallCcButtonClickListener?.invoke(dialog,if(mWorkMode != 2) ELContext.getContext().getString(R.string.resource_d2acaf02ce1dfacc980214a5c00d93c2) else ELContext.getContext().getString(R.string.resource_6929c1405619deb593bf79d2f9e303c6))
                            }
                        }
                    }
                }

                // Custom partitions
                holder.getView<ConstraintLayout>(R.id.mPartitionCc).setOnClickListener {
                    // Uses isClickable as computed when the view was converted, not the live mode.
                    if(isClickable){
                        dialog.dismiss()
                        JumpUtils.JumpActivityWithParceble("/robot/PartitionManagerActivity",deviceBinded)
                    }
                }

                holder.getView<ConstraintLayout>(R.id.mObstacleCc).setOnClickListener {
                    // Repeats the render-time size check so a greyed obstacle entry stays inert.
                    if (robotMap?.data?.base64_len ?: 0 < 50) return@setOnClickListener
                    when (workStationState) {
                        1,
                        2,
                        3,
                        4,
                        -> {
                           ToastUtil.showTextToas(mContext, ELContext.getContext().getString(R.string.resource_48e6690e053a46f7946175b0a1f1169c))
                            return@setOnClickListener
                        }
                        6,
                        -> {
                           ToastUtil.showTextToas(mContext, ELContext.getContext().getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1))
                            return@setOnClickListener

                        }
                        else -> {
                            // The obstacle screen needs cached device info whose firmware passes
                            // isFirmwareSupport against "1.2.1_4337". Without cached info, or with
                            // older firmware, the else branch below sends the callback two
                            // explanatory strings instead.
                            var thingInfo = getThingInfoCache(deviceBinded?.iotId)
                            if(thingInfo != null && isFirmwareSupport(thingInfo.firmwareVersion,"1.2.1_4337")){
                                // Same mode split as the virtual wall entry, but the callback's
                                // third argument is empty here.
                                if(mWorkMode != 2 && mWorkMode != 13 && mWorkMode != 19){
                                    dialog.dismiss()
                                    JumpUtils.JumpActivityWithParceble("/robot/ObstacleActivity",deviceBinded)
                                }else{
                                    obstacleCcButtonClickListener?.invoke(dialog,if(mWorkMode != 2) ELContext.getContext().getString(R.string.resource_d2acaf02ce1dfacc980214a5c00d93c2) else ELContext.getContext().getString(R.string.resource_6929c1405619deb593bf79d2f9e303c6),"")
                                }
                            }else{
                                obstacleCcButtonClickListener?.invoke(dialog,ELContext.getContext().getString(R.string.resource_cad62f8fa78d40d8cce87d4ca9e42988),ELContext.getContext().getString(R.string.resource_0d4fb62945f0577d16ceb8411d8668ab))
                            }
                        }
                    }
                }

                // Map management list
                holder.getView<AppCompatTextView>(R.id.mMapManager).setOnClickListener {
                    // Checks connectivity first, so the dialog stays open and only a toast appears
                    // when offline.
                    if (!isNetworkAvailable(it.context)) {
                        ToastUtil.showTextToas(
                            it.context,
                            ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                        )
                        return@setOnClickListener
                    }
                    // Dismisses before routing, matching the other navigating entries.
                    dialog.dismiss()
                    JumpUtils.JumpActivityWithParceble(mContext,"/robot/MapManagerActivity",deviceBinded)
                }
            }
        }

    }

    override fun initView(view: View) {
    }

    /**
     * Only takes effect if called before convertView runs, because visibility is set there once.
     */
    fun setTypt(type: Int) : MapEditLdialog{
        this.type = type
        return this
    }

    /**
     * 0 keeps the map manager section visible, and any other value hides it.
     */
    private var type = 0

    /**
     * Returns this for chaining. Replaces any earlier listener.
     */
    fun setVirtualWallClickListener(listener: ((dialog: BaseLDialog<*>?,workMode: String)->Unit?)): MapEditLdialog{
        virtualWallCcButtonClickListener = listener
        return this
    }

    /**
     * Returns this for chaining. The third callback argument carries a description, which is empty
     * when the firmware check passed.
     */
    fun setObstacleClickListener(listener: ((dialog: BaseLDialog<*>?,workMode: String,desStr: String)->Unit?)): MapEditLdialog{
        obstacleCcButtonClickListener = listener
        return this
    }

}
