package com.ixsavo.module_robot.ui.add

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsavo.module_base.SELECT_DEVICE
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_robot.databinding.ActivitySelectDeviceBinding
import com.ixsavo.module_robot.ui.adapter.SelectDeviceAdapter
import com.ixsavo.module_robot.viewmodel.state.AddDeviceViewModel
import com.ixsavo.router.JumpUtils
import com.ixsavo.router.RouterPath

/**
 * First step of adding a robot: the product categories from the backend; tapping one keeps it as
 * SELECT_DEVICE (its Wi-Fi prefix names the robots' access points) and opens the Wi-Fi step.
 */
class SelectDeviceActivity : BaseActivity1<AddDeviceViewModel, ActivitySelectDeviceBinding>() {
    private val adapter = SelectDeviceAdapter(arrayListOf())

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.back.click { finish() }
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.mRecyclerView.adapter = adapter
        adapter.setJumpClick { device, _ ->
            SELECT_DEVICE = device
            JumpUtils.JumpActivity(this, RouterPath.Robot.PATH_ROBOT_BINDDEVICEWIFI)
        }
        mViewBind.mSmartRefreshLayout.setOnRefreshListener { mViewModel.getSelectDeviceList() }
    }

    override fun createObserver() {
        mViewModel.selectDeviceList.observe(this) {
            adapter.setList(it)
            mViewBind.mSmartRefreshLayout.finishRefresh()
        }
    }

    override fun initData() {
        mViewModel.getSelectDeviceList()
    }
}
