package com.ixsavo.module_robot.ui.details

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel

class RobotNewDetailsActivity :
    BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    private var isSwitch = false

    private val mAutoAreas = ArrayList<SweepArea>()
    var useAutoAreaValue: Int? = null
    private var robotMap1: RobotMap? = null // 机器数据
    private var IS_CLEAN_MODE = false // 是智能清扫模式还是按自动区域清扫
    private var CLEAN_MODE: Int?  = null //是哪一种智能清扫 拖地 扫拖 扫地 等等

    private var ldMapUtils: LDMapUtils? = null
    private var mBehavior: BottomSheetBehavior<*>? = null  // bottomsheet 的操作状态
    private var mWorkMode = 0
    val roomCleanValue = ArrayList<ArrayList<RoomCleanValue>>()

    private var workStationType: Int? = -1//工作站的状态
    val currentNumber = ArrayList<Int>()

    private fun refershSwitch(isSwitch: Boolean) {
        // Always runs on the UI thread, so callers may invoke it from any thread. The isSwitch
        // parameter shadows the field, so callers must keep both in step.
        runOnUiThread {
            mDatabind.includeBottom.mSwitch?.let {
                it.setImageResource(if (isSwitch) R.mipmap.switch_open else R.mipmap.switch_close)
            }
            if (isSwitch) {
                mDatabind.includeHead.mCleanStyleTv?.text =
                    ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
            } else {
                // A null CLEAN_MODE, or any value outside 0..3, leaves the previous title text
                // unchanged.
                when (CLEAN_MODE) {
                    0 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_55ed41cb0b423093c4e8556a4c823f29)
                    1 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_86c144dbab1d018214437ded4205d9d0)
                    2 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
                    3 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_sweep_after_drag_mode)
                }
            }
            if (IS_CLEAN_MODE) {
                // Mode 3 shows only the settings panel, whatever isSwitch is, and hides the
                // personalisation views.
                if (CLEAN_MODE == 3) {//仅设置模式
                    mDatabind.includeBottom.mOnlyCleanModeCons?.visibility = View.GONE
                    mDatabind.includeBottom.mSettingLl?.visibility = View.VISIBLE
                    mDatabind.includeBottom.mCleanModeCons?.visibility = View.GONE
                    mDatabind.includeBottom.mindividualizationLl?.visibility = View.GONE
                    mDatabind.includeBottom.mPersonaliseCon?.visibility = View.GONE
                    mDatabind.includeBottom.includeOnlySetting?.mCleaningTimes?.visibility = View.GONE
                    mDatabind.includeBottom.includeOnlySetting?.mSuctionCons?.visibility = View.VISIBLE
                    mDatabind.includeBottom.includeOnlySetting?.mMopHumidityCons?.visibility =
                        View.VISIBLE
                } else {
                    mDatabind.includeBottom.mOnlyCleanModeCons?.visibility =
                        if (isSwitch) View.VISIBLE else View.GONE
                    mDatabind.includeBottom.mSettingLl?.visibility =
                        if (isSwitch) View.GONE else View.VISIBLE
                    mDatabind.includeBottom.mCleanModeCons?.visibility =
                        if (isSwitch) View.GONE else View.VISIBLE
                    mDatabind.includeBottom.includeOnlySetting?.mCleaningTimes?.visibility = View.VISIBLE
                    mDatabind.includeBottom.mindividualizationLl?.visibility =
                        if (isSwitch) View.VISIBLE else View.GONE
                    mDatabind.includeBottom.mStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_0cbd2a4bee8d8a019d88079132623268)
                    mDatabind.includeBottom.mPersonaliseCon?.visibility = View.VISIBLE

                }
            } else {
                mDatabind.includeBottom.mOnlyCleanModeCons?.visibility = View.VISIBLE
                mDatabind.includeBottom.mCleanModeCons?.visibility = View.GONE
                // When not in clean mode, a null useAutoAreaValue hides both the settings and the
                // individualization rows.
                mDatabind.includeBottom.mSettingLl?.visibility =
                    if (useAutoAreaValue == 0) View.VISIBLE else View.GONE
                mDatabind.includeBottom.mindividualizationLl?.visibility =
                    if (useAutoAreaValue == 1) View.VISIBLE else View.GONE
                mDatabind.includeBottom.mStyleTv?.text =
                    if (useAutoAreaValue == 1) ELContext.getContext().getString(R.string.resource_0cbd2a4bee8d8a019d88079132623268) else ELContext.getContext().getString(
                        R.string.resource_c37a14ba688994f412d7b3914d47197f
                    )
            }

            // The body text depends on whether auto areas exist, then on clean mode, then on the
            // switch.
            if (mAutoAreas.isEmpty()) {
                if (IS_CLEAN_MODE) {
                    mDatabind.includeBottom.mBodyTv?.text =
                        ELContext.getContext().getString(R.string.resource_eefcc80ce5c8149faa810b6b751220d3)
                } else {
                    mDatabind.includeBottom.mBodyTv?.text =
                        ELContext.getContext().getString(R.string.resource_3122b82a0b6a0a147d6696ede784da43)
                }
            } else {
                if (IS_CLEAN_MODE) {
                    mDatabind.includeBottom.mBodyTv?.text =
                        if (isSwitch) ELContext.getContext().getString(R.string.resource_867d1dfbba3b21491d0781a9f2e2ce0b) else ELContext.getContext().getString(
                            R.string.resource_802973931026b072c0fcab9d29adf2ba
                        )
                } else {
                    mDatabind.includeBottom.mBodyTv?.text =
                        if (isSwitch) ELContext.getContext().getString(R.string.resource_867d1dfbba3b21491d0781a9f2e2ce0b) else ELContext.getContext().getString(
                            R.string.resource_afe58e5c5e987a621efbc2307ba118f6
                        )
                }
            }
            // The map is decoded only when base64_len is above 50. Otherwise, or when decoding
            // yields no bitmap, the empty-map placeholder is shown.
            if (robotMap1 != null && robotMap1?.data != null && (robotMap1?.data?.base64_len ?: 0) > 50) {
                // Area info is set before requesting the bitmap so the rendered map includes
                // mAutoAreas.
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                ldMapUtils?.getSweepMapBitmap(robotMap1?.data, true) {
                    if (it != null) {
                        runOnUiThread {
                            mDatabind.includeBottom.mMapImage.setImageBitmap(it)
                        }
                    } else {
                        mDatabind.includeBottom.mMapImage?.setImageResource(R.mipmap.map_empty)
                    }
                }
            } else {
                mDatabind.includeBottom.mMapImage?.setImageResource(R.mipmap.map_empty)
            }
            // Only the expanded and collapsed states are handled. Dragging, settling or a null
            // behavior leaves mEditLl and mTv1 as they were.
            when (mBehavior?.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {//完全展开
                    if (IS_CLEAN_MODE) { //智能清扫才有 编辑区域 调节
                        // In clean mode with useAutoAreaValue not equal to 1, the edit row keeps
                        // its current visibility.
                        if (useAutoAreaValue == 1) {
                            mDatabind.includeBottom.mEditLl?.visibility = View.VISIBLE
                            mDatabind.includeBottom.mTv1?.visibility = View.GONE
                        }
                    } else {
                        if (useAutoAreaValue == 1) {
                            mDatabind.includeBottom.mEditLl?.visibility = View.VISIBLE
                        } else {
                            mDatabind.includeBottom.mEditLl?.visibility = View.GONE
                            mDatabind.includeBottom.mTv1?.visibility = View.GONE
                        }
                    }
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {//完全收缩
                    mDatabind.includeBottom.mTv1?.visibility = View.VISIBLE
                    mDatabind.includeBottom.mEditLl?.visibility = View.GONE
                }
            }
            // The map's individualization flag always follows the switch state passed in.
            ldMapUtils?.setShowIndividualization(true)
            ldMapUtils?.setIndividualization(isSwitch)
        }
    }

    /**
     * A null useAutoAreaValue counts as off. The field is set before the UI refresh, and the
     * loading indicator is hidden afterwards.
     */
    fun refershUserAutoStateUI(){
        if (useAutoAreaValue == 1) {
            isSwitch = true
            refershSwitch(true)
        } else {
            isSwitch = false
            refershSwitch(false)
        }
        hideLoading()
    }

    /**
     * Types 1 to 3 select exactly one of the three indicators. Any other type clears all three.
     */
    private fun seleceRoonState(type: Int) {
        runOnUiThread {
            mDatabind.includeBottom.mRecyclerView1SelectIv?.isSelected = type == 1
            mDatabind.includeBottom.mRecyclerView2SelectIv?.isSelected = type == 2
            mDatabind.includeBottom.mRecyclerView3SelectIv?.isSelected = type == 3
        }

    }

    /**
     * The first selected indicator wins, in the order 1, 2, 3. The matching index of
     * roomCleanValue must exist, and a null indicator view throws through the !! calls.
     */
    private fun selectStatus(selectIndex: Int) {
        val list = ArrayList<RoomCleanValue>()
        if (mDatabind.includeBottom.mRecyclerView1SelectIv?.isSelected!!) {
            list.addAll(roomCleanValue[0])
        } else if (mDatabind.includeBottom.mRecyclerView2SelectIv?.isSelected!!) {
            list.addAll(roomCleanValue[1])
        } else if (mDatabind.includeBottom.mRecyclerView3SelectIv?.isSelected!!) {
            list.addAll(roomCleanValue[2])
        } else {
            // With nothing selected, currentNumber keeps its previous ids, but the map selection
            // is cleared.
            list.clear()
        }
        if (list.isNotEmpty()) {
            currentNumber.clear()
            for (roomClean in list) {
                // Entries with a null id are skipped. If every id is null, an empty list is still
                // sent to the map.
                roomClean.id?.let {
                    currentNumber.add(it)
                }
            }
            ldMapUtils?.setSelectAutoIds(currentNumber)

        } else {
            ldMapUtils?.cleanAutoAreaSelected()
        }
    }

    // Returns false and shows a hint while the robot or its work station is busy
    private fun showWorkState(): Boolean {
        // The work mode is checked before the station type, so only one toast is shown even when
        // both are busy.
        when (mWorkMode) {
            2, 13, 17, 19, 10, 11 -> {
                toast(ELContext.getContext().getString(R.string.resource_6a0460b248c4f2f9c8f4f8ad157e27ba))
                return false
            }
        }
        // A null workStationType, or the initial -1, is not in the busy list and passes.
        when (workStationType) {
            1, 2, 3, 4, 6, 8 -> {
                toast(ELContext.getContext().getString(R.string.resource_6a0460b248c4f2f9c8f4f8ad157e27ba))
                return false
            }
        }
        return true
    }
}
