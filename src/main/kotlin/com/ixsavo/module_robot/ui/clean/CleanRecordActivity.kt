/*
 * Shows one robot's clean records. initData observes the request view model's record list and asks
 * for the records by the robot's device name. Each new list replaces all rows. Every row shows a
 * formatted start time and an area. Tapping a row sends that record as JSON, together with the
 * same robot, to the details screen.
 */
package com.ixsavo.module_robot.ui.clean

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.CleanRcordDto
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityCleanRecordBinding
import com.ixsavo.module_robot.databinding.FooterCleanRecordBinding
import com.ixsavo.module_robot.viewmodel.request.RequestCleanViewModel
import com.ixsavo.module_robot.viewmodel.state.ReserVationViewModel

/** The robot's clean records from the backend; a record opens CleanDetailsActivity with it and the robot. */
class CleanRecordActivity : BaseActivity1<ReserVationViewModel, ActivityCleanRecordBinding>() {
    @JvmField
    var deviceBinded: DeviceBinded? = null

    private val requestCleanViewModel: RequestCleanViewModel by viewModels()

    private val adapter = object : BaseQuickAdapter<CleanRcordDto, BaseViewHolder>(R.layout.item_clean_record) {
        override fun convert(holder: BaseViewHolder, item: CleanRcordDto) {
            // startCleanTime is a string of seconds. A null or non-numeric value becomes 0, and
            // the multiplication converts seconds to milliseconds, so "120" becomes 120000.
            val start = item.startCleanTime?.toLongOrNull() ?: 0L
            holder.setText(R.id.mRecordDate, DateUtils.convertTimeToString(start * 1000, DateUtils.FORMAT_LONG_NEW))
            // A missing area is shown as "0 m²".
            holder.setText(R.id.mRecordArea, "${item.cleanArea ?: 0} m²")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mViewBind.mActionBar).statusBarDarkFont(true).init()
        mViewBind.mActionBar.setLeftClick { finish() }
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.mRecyclerView.adapter = adapter
        // The footer sits after every record and stays in place when setList replaces the rows.
        adapter.addFooterView(FooterCleanRecordBinding.inflate(layoutInflater).root)
        // The record goes out as a JSON string under SECENDTAG, which is the form
        // CleanDetailsActivity's injector parses back with Gson.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/robot/CleanDetailsActivity")
                .withParcelable("FIRSTTAG", deviceBinded)
                .withString("SECENDTAG", Gson().toJson(adapter.data[position]))
                .navigation(this)
        }
    }

    override fun initData() {
        requestCleanViewModel.cleanRecords.observe(this) { adapter.setList(it) }
        requestCleanViewModel.getCleanRecord(deviceBinded?.deviceName)
    }
}
