package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.WorkStationProperty
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.isSwitchGuideFirst
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import java.util.Timer
import kotlin.concurrent.schedule

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    /**
     * Read only while IS_CLEAN_MODE is true. Null skips the page refresh.
     */
    private var CLEAN_MODE: Int? = null
    private var IS_CLEAN_MODE = false
    private var WorkStationProperty: WorkStationProperty? = null
    private var mAdapter1: ZAdapter<RoomCleanValue>? = null
    private var mAdapter2: ZAdapter<RoomCleanValue>? = null
    private var mAdapter3: ZAdapter<RoomCleanValue>? = null
    private var mBehavior: BottomSheetBehavior<View>? = null

    private fun initBottomSheet() {
        mBehavior = BottomSheetBehavior.from(mDatabind.includeBottom.llContentBottomSheet)
        mBehavior?.let {
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // The flag is cleared on the first expansion even when IS_CLEAN_MODE
                            // is false. In that case the guide is never shown on a later
                            // expansion.
                            if (isSwitchGuideFirst) {
                                isSwitchGuideFirst = false
                                if (IS_CLEAN_MODE) {
                                    // Mode 2 scrolls the sheet content before showing the guide.
                                    // All other modes show it immediately.
                                    if (CLEAN_MODE != 2) {
                                        showSwitchGuide()
                                    } else {
                                        mDatabind.includeBottom.mNestedScrollView.scrollTo(
                                            0,
                                            300
                                        )
                                        // Timer callbacks run on the timer's own thread, so the
                                        // guide must be posted back with runOnUiThread. The 1200
                                        // ms delay lets the 300 px scroll above finish first.
                                        Timer().schedule(1200) {
                                            runOnUiThread { showSwitchGuide() }
                                        }
                                    }
                                }
                            }
                            // Mode 3 always hides both rows. For other modes, the edit row
                            // replaces mTv1 only when useAutoAreaValue is 1. Otherwise the current
                            // visibility is left as it is.
                            if (IS_CLEAN_MODE) {
                                if (CLEAN_MODE != 3) {
                                    if (useAutoAreaValue == 1) {
                                        mDatabind.includeBottom.mEditLl.visibility =
                                            View.VISIBLE
                                        mDatabind.includeBottom.mTv1.visibility = View.GONE
                                    }
                                } else {
                                    mDatabind.includeBottom.mEditLl.visibility = View.GONE
                                    mDatabind.includeBottom.mTv1.visibility = View.GONE
                                }
                            } else {
                                if (useAutoAreaValue == 1) {
                                    mDatabind.includeBottom.mEditLl.visibility = View.VISIBLE
                                    mDatabind.includeBottom.mTv1.visibility = View.GONE
                                } else {
                                    mDatabind.includeBottom.mEditLl.visibility = View.GONE
                                    mDatabind.includeBottom.mTv1.visibility = View.GONE
                                }
                            }
                        }
                        // Collapsing, hiding and dragging all dismiss the room dialog, if one
                        // exists.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            mDatabind.includeBottom.mTv1.visibility = View.VISIBLE
                            mDatabind.includeBottom.mEditLl.visibility = View.GONE
                            getSelectRoomDialog()?.dismiss()
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            getSelectRoomDialog()?.dismiss()
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            getSelectRoomDialog()?.dismiss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

            })
        }
        mAdapter1 = providerAdapter1()
        mDatabind.includeBottom.recyclerView1.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDatabind.includeBottom.recyclerView1.adapter = mAdapter1

        mAdapter2 = providerAdapter2()
        mDatabind.includeBottom.recyclerView2.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDatabind.includeBottom.recyclerView2.adapter = mAdapter2

        mAdapter3 = providerAdapter3()
        mDatabind.includeBottom.recyclerView3.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDatabind.includeBottom.recyclerView3.adapter = mAdapter3

        fenngUiEvent(WorkStationProperty?.value)
    }

    /**
     * Only 1 counts as on. Null and any other value are treated as off.
     */
    var useAutoAreaValue: Int? = null

    private fun refreshBottomUI() {
        refershUserAutoStateUI()
        if (IS_CLEAN_MODE) {
            if (CLEAN_MODE != null) {
                // CLEAN_MODE is non-null here because of the check above. Modes map to pages 0→2,
                // 1→1, 2→0, 3→3. Any other value leaves the pages as they are.
                when (CLEAN_MODE!!) {
                    0 -> {
                        refshPages(2)
                    }
                    1 -> {
                        refshPages(1)
                    }
                    2 -> {
                        refshPages(0)
                    }
                    3 -> {
                        refshPages(3)
                    }
                }
            }
        } else {
            mDatabind.includeBottom.mCleanModeCons.visibility = View.GONE
        }

        // Repeats the callback's visibility rules so a refresh matches the sheet's current state.
        // Dragging, settling, hidden, or a null behavior leave visibility unchanged.
        when (mBehavior?.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                mDatabind.includeBottom.mTv1.visibility = View.VISIBLE
                mDatabind.includeBottom.mEditLl.visibility = View.GONE
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                if (IS_CLEAN_MODE) {
                    if (CLEAN_MODE != 3) {
                        if (useAutoAreaValue == 1) {
                            mDatabind.includeBottom.mEditLl.visibility = View.VISIBLE
                            mDatabind.includeBottom.mTv1.visibility = View.GONE
                        }
                    } else {
                        mDatabind.includeBottom.mEditLl.visibility = View.GONE
                        mDatabind.includeBottom.mTv1.visibility = View.GONE
                    }
                } else {
                    if (useAutoAreaValue == 1) {
                        mDatabind.includeBottom.mEditLl.visibility = View.VISIBLE
                    } else {
                        mDatabind.includeBottom.mEditLl.visibility = View.GONE
                        mDatabind.includeBottom.mTv1.visibility = View.GONE
                    }
                }

            }
        }
    }

    internal fun refreUserOpenState(){
        showBlackLoading("", false, 20)
        // Requests the opposite of the current switch state: off sends 1, on sends 0.
        setUseAutoAreaValue(if (!isSwitch) 1 else 0)
    }



    private var selectRoomDialog: AlertDialog? = null

    private var isSwitch = false
    private fun refershSwitch(isSwitchOn: Boolean) {
        // Both the field and the views are updated inside the posted block, so this can be called
        // from any thread. Until the block runs, isSwitch still holds the old value.
        runOnUiThread {
            isSwitch = isSwitchOn
            mDatabind.includeBottom.mSwitchBtn.isChecked = isSwitchOn
            if (isSwitch) {
                mDatabind.includeBottom.mTv2.text = getString(R.string.robot_clean_edit_notice2_desc2)
                mDatabind.includeBottom.mAreaTv1.text = getString(R.string.str_trun_on)
                mDatabind.includeBottom.mAreaTv1.setBackgroundColor(getColor(R.color.main_blue))
            } else {
                // When off, the notice is the base text followed by the same suffix used when on.
                mDatabind.includeBottom.mTv2.text = getString(R.string.robot_clean_edit_notice2_desc) + getString(R.string.robot_clean_edit_notice2_desc2)
                mDatabind.includeBottom.mAreaTv1.text = getString(R.string.str_turn_off)
                mDatabind.includeBottom.mAreaTv1.setBackgroundColor(getColor(R.color.main_red))
            }
        }
    }

}
