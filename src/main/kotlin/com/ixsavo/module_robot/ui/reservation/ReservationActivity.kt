/*
 * load asks the robot for its properties and parses the TimeTactics JSON held inside them. It
 * keeps only active plans and splits them into one-time plans already past and all the rest. Each
 * group fills its own list, and the empty text and past-plans header follow those groups. initData
 * reloads on every SAVE_SUCCESS event and once at start. open passes the robot and the chosen plan
 * to the add screen.
 */
package com.ixsavo.module_robot.ui.reservation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.Reservation
import com.ixsavo.module_base.ReservationValue
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.DateJavaUtil
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityReservationBinding
import com.ixsavo.module_robot.viewmodel.state.ReserVationViewModel
import com.ixsavo.router.RouterPath

/**
 * The robot's cleaning schedules, read from its TimeTactics: the valid ones, then one-time plans already past.
 * Add (action bar) or a schedule opens ReservationAddActivity; the list reloads when a schedule is saved.
 */
class ReservationActivity : BaseActivity<ReserVationViewModel, ActivityReservationBinding>() {
    @JvmField
    var deviceBinded: DeviceBinded? = null

    /**
     * Both lists use the same adapter class. This one holds the plans that are still valid.
     */
    private val adapter = PlanAdapter()
    private val invalidAdapter = PlanAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mDatabind.mActionBar).statusBarDarkFont(true).init()
        mDatabind.mActionBar.setRightImageResource(R.mipmap.right_into)
        // The right button calls open with null, which sends no plan and starts a new one.
        mDatabind.mActionBar.setRightClick { open(null) }
        mDatabind.mActionBar.setLeftClick { finish() }
        mDatabind.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mDatabind.mRecyclerView.adapter = adapter
        mDatabind.invalRecyclerView.layoutManager = LinearLayoutManager(this)
        mDatabind.invalRecyclerView.adapter = invalidAdapter
        adapter.setOnItemClickListener { _, _, position -> open(adapter.data[position]) }
        invalidAdapter.setOnItemClickListener { _, _, position -> open(invalidAdapter.data[position]) }
    }

    override fun initData() {
        // Any SAVE_SUCCESS event reloads the list; the Boolean it carries is ignored.
        LiveEventBus.get("SAVE_SUCCESS", Boolean::class.java).observe(this) { load() }
        load()
    }

    private fun open(plan: ReservationValue?) {
        // A null plan puts a null SECENDTAG, so the add screen gets no plan to edit.
        ARouter.getInstance().build(RouterPath.Robot.PATH_ROBOT_RESERVATIONADD)
            .withParcelable("FIRSTTAG", deviceBinded)
            .withString("SECENDTAG", plan?.let { Gson().toJson(it) })
            .navigation(this)
    }

    private fun load() {
        // The UI changes below are posted with runOnUiThread rather than made directly in this
        // callback.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).getRobotProperties(AliDefaultCallback { _, response ->
            val data = GsonWrapper.fromJson(response?.data.toString(), Data::class.java)
            // Two parses are needed: first the properties, then the TimeTactics value, which is
            // itself a JSON string. A failure at either step gives an empty list. Inactive plans
            // are dropped entirely and appear in neither list.
            val plans = GsonWrapper.fromJson(data?.timeTactics?.value, Reservation::class.java)?.value.orEmpty()
                .filter { it.active }
            // A plan is past only when it runs once (empty period) and its start, converted from
            // seconds to milliseconds, is before now. A once plan with startTime 100 becomes
            // 100000 ms and is past. A repeating plan is never past.
            val (past, valid) = plans.partition {
                it.period.isEmpty() && it.startTime * 1000 < DateJavaUtil.getCurrentMillis()
            }
            runOnUiThread {
                adapter.setList(valid)
                invalidAdapter.setList(past)
                // The no-schedule text depends on all active plans, so it appears only when both
                // lists are empty.
                mDatabind.mNoReservation.visibility = if (plans.isEmpty()) View.VISIBLE else View.GONE
                // The past-plans header and its divider are hidden together when there is no past
                // plan.
                val pastShown = if (past.isEmpty()) View.GONE else View.VISIBLE
                mDatabind.mInvalTv.visibility = pastShown
                mDatabind.mInvalView.visibility = pastShown
            }
        })
    }

    /** A schedule: its time (a date for a one-time plan) and its week days. */
    private class PlanAdapter : BaseQuickAdapter<ReservationValue, BaseViewHolder>(R.layout.item_reservation) {
        override fun convert(holder: BaseViewHolder, item: ReservationValue) {
            val once = item.period.isEmpty()
            holder.setText(
                R.id.mReservationTime,
                if (once) DateJavaUtil.stampToSortDate((item.startTime * 1000).toString()) else DateJavaUtil.secondToTime(item.startTime)
            )
            holder.setText(R.id.mReservationRepeat, repeatText(item.period))
        }

        /**
         * Matching is done on a sorted copy, so [6, 0] counts as the weekend and [1, 2, 3, 4, 5,
         * 6, 0] as every day. Any other set is joined from the unsorted days, so [3, 1] shows "3
         * 1".
         */
        private fun repeatText(days: List<Int>): String = when (days.sorted()) {
            // An empty period means the plan runs once.
            listOf<Int>() -> context.getString(R.string.resource_435fa60a7f00163bfc03f86e04530c7a)
            listOf(0, 1, 2, 3, 4, 5, 6) -> context.getString(R.string.resource_7b291950f92dd8f2544075298a1a5a1c)
            listOf(1, 2, 3, 4, 5) -> context.getString(R.string.resource_df67671f7262f7f27aa9e7392dfaed1f)
            listOf(0, 6) -> context.getString(R.string.resource_3f07dda43f18d7f46753b7a0ad78ef23)
            else -> days.joinToString(" ")
        }
    }
}
