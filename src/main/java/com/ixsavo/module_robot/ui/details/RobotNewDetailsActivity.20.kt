package com.ixsavo.module_robot.ui.details

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import kotlinx.coroutines.launch

class RobotNewDetailsActivity :
    BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    private var mBehavior: BottomSheetBehavior<*>? = null

    private var robotMap: RobotMap? = null

    private val roomCleanValue: ArrayList<ArrayList<RoomCleanValue>> = ArrayList()

    private var workStationType: Int? = null

    private var CLEAN_MODE: Int? = null

    private var mSubMode: SubMode? = null

    //============RecyclerView=======开始===============================================================
    val mList1: MutableList<RoomCleanValue> = ArrayList()

    var mAdapter1: ZAdapter<RoomCleanValue>? = null


    val mList2: MutableList<RoomCleanValue> = ArrayList()

    var mAdapter2: ZAdapter<RoomCleanValue>? = null


    val mList3: MutableList<RoomCleanValue> = ArrayList()

    var mAdapter3: ZAdapter<RoomCleanValue>? = null
    //============RecyclerView=======结束===============================================================

    internal fun referCleaningSequence(value: ArrayList<ArrayList<RoomCleanValue>>?) {
        // Elvis binds tighter than "<", so a map with no base64_len counts as 0 and shows the
        // empty placeholder, as does any length under 50.
        if (null == value || value.isEmpty() || robotMap?.data?.base64_len ?: 0 < 50
        ) {
            mDatabind!!.includeBottom.mNotHaveCon.visibility = View.VISIBLE
            mDatabind!!.includeBottom.mAllRecyclerView.visibility = View.GONE
        } else {
            mDatabind!!.includeBottom.mNotHaveCon.visibility = View.GONE
            mDatabind!!.includeBottom.mAllRecyclerView.visibility = View.VISIBLE
            // Any exception while filling the rows is dropped, and the selection state below is
            // still refreshed.
            try {
                // Only up to three groups have their own row; a size of 0 or more than 3 hides all
                // rows and empties only list 1, so lists 2 and 3 keep their earlier contents.
                when (roomCleanValue.size) {
                    1 -> {
                        mList1.clear()
                        mList1.addAll(roomCleanValue[0])
                        mAdapter1?.submitList(mList1)
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.GONE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.GONE
                    }

                    2 -> {
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.GONE
                        mList1.clear()
                        mList1.addAll(roomCleanValue[0])
                        mAdapter1?.submitList(mList1)
                        mList2.clear()
                        mList2.addAll(roomCleanValue[1])
                        mAdapter2?.submitList(mList2)
                    }

                    3 -> {
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.VISIBLE
                        mList1.clear()
                        mList1.addAll(roomCleanValue[0])
                        mAdapter1?.submitList(mList1)
                        mList2.clear()
                        mList2.addAll(roomCleanValue[1])
                        mAdapter2?.submitList(mList2)
                        mList3.clear()
                        mList3.addAll(roomCleanValue[2])
                        mAdapter3?.submitList(mList3)
                    }

                    else -> {
                        mList1.clear()
                        mAdapter1?.submitList(mList1)
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.GONE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.GONE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {

            }
            eventSelectStatus()
        }
    }

    //跟新选中的房子状态
    private fun eventSelectStatus() {
        // Selection is only recomputed in sub mode 6; in other modes the selectors keep their
        // current state.
        if (mSubMode?.value == 6) {
            val roomIdList = ArrayList<Int>()
            robotMap?.data?.area?.filter { it?.mode.equals("autolayer") }?.forEach {
                // Areas with a null id are skipped rather than stopping the loop.
                roomIdList.add(it?.id ?: return@forEach)
            }
            val selectRoomId = ArrayList<Int>()
            // List equality is order-sensitive, so a group matches only if it holds the same ids
            // in the same order as the "autolayer" areas. Each match sets all three selectors, so
            // a later matching group overrides an earlier one, and a match at index 3 or above
            // clears all three.
            roomCleanValue.forEachIndexed { index, mutableList ->
                selectRoomId.clear()
                mutableList?.forEach {
                    selectRoomId.add(it?.id ?: return@forEach)
                }
                if (roomIdList == selectRoomId) {
                    mDatabind!!.includeBottom.mRecyclerView1SelectIv.isSelected = index == 0
                    mDatabind!!.includeBottom.mRecyclerView2SelectIv.isSelected = index == 1
                    mDatabind!!.includeBottom.mRecyclerView3SelectIv.isSelected = index == 2
                }
            }
        }
    }

    //跟新选中的房子状态
    private fun refreSelectRoom(selectRoom: ArrayList<Int?>) {
        // Runs on the lifecycle scope, so it is cancelled once the activity is destroyed.
        lifecycleScope.launch {
            val list1 = ArrayList<Int>()
            val list2 = ArrayList<Int>()
            val list3 = ArrayList<Int>()
            mAdapter1?.data?.forEach {
                list1.add(it.id ?: return@forEach)
            }
            mAdapter2?.data?.forEach {
                list2.add(it.id ?: return@forEach)
            }
            mAdapter3?.data?.forEach {
                list3.add(it.id ?: return@forEach)
            }
            // A null in selectRoom never equals an adapter id, so such a selection marks no row.
            // An empty selection marks every row whose adapter list is empty.
            mDatabind!!.includeBottom.mRecyclerView1SelectIv?.isSelected =
                (selectRoom == list1)
            mDatabind!!.includeBottom.mRecyclerView2SelectIv?.isSelected =
                (selectRoom == list2)
            mDatabind!!.includeBottom.mRecyclerView3SelectIv?.isSelected =
                (selectRoom == list3)
        }
    }

    //切换页面
    private fun switchPages(i: Int) {
        // Page index maps to clean mode in reverse: page 0 sets mode 2, page 1 sets mode 1, page 2
        // sets mode 0.
        when (i) {
            0 -> {
                setCleanModeValue(2)
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                refshPages(i)
            }

            1 -> {
                setCleanModeValue(1)
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                refshPages(i)
            }

            2 -> {
                setCleanModeValue(0)
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                refshPages(i)
            }

            3 -> {
                // When workStationType is 5, mode 3 is not sent and only a message is shown.
                if (CLEAN_MODE != 3) {
                    if (workStationType != 5) {
                        setCleanModeValue(3)
                    } else {
                        showCleanDialogWithXSHT(
                            ELContext.getContext().getString(R.string.resource_aa3c4c205e0983041a1e64327248b1cd)
                        )
                    }
                } else {
                    // Re-selecting mode 3 while it is already active asks for confirmation first;
                    // the negative button leaves the mode unchanged.
                    runOnUiThread {
                        OneTextDialog.Builder(_mActivity)
                            .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("")
                            .message(getString(R.string.resource_stop_mop_after_sweep_tip))
                            .setNegativeButton { }
                            .setPositiveButton { _, _ -> setCleanModeValue(3) }
                            .build()?.show()
                    }
                }
            }
        }
    }


}
