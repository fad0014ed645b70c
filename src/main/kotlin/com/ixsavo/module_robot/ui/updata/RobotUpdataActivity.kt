/*
 * Keeps an upgrade list in step with the account's robots. initData asks RequestHomeViewModel for
 * the robots. Each answer clears the rows and starts two queries per robot: a firmware query, then
 * a property query whose result is added on the UI thread. The rows list is shared by reference
 * with AppUpdataAdapter, so changing it and calling notifyDataSetChanged is what redraws the
 * screen. A ROBOT_UPDATA event refetches the robots, so a robot whose firmware no longer reads
 * TO_BE_UPGRADED drops out after the next answer.
 */
package com.ixsavo.module_robot.ui.updata

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotUpdataBinding
import com.ixsavo.module_robot.ui.adapter.AppUpdataAdapter
import com.ixsavo.module_robot.viewmodel.request.RequestHomeViewModel
import com.ixsavo.module_robot.viewmodel.request.RequestUpdataViewModel

/**
 * Firmware list (the app-update prompt's Update): the account's robots that the cloud offers newer
 * firmware for, each with its battery and work mode, upgraded from its row (AppUpdataAdapter).
 */
class RobotUpdataActivity : BaseActivity1<RequestUpdataViewModel, ActivityRobotUpdataBinding>() {
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    private val rows = arrayListOf<Ota>()
    /**
     * The adapter holds this very list, so every change to rows must be followed by a notify on
     * the main thread.
     */
    private val adapter = AppUpdataAdapter(rows)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mViewBind.mActionBar).statusBarDarkFont(true).init()
        mViewBind.mActionBar.setLeftClick { finish() }
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.mRecyclerView.adapter = adapter
    }

    override fun initData() {
        requestHomeViewModel.getHomeDataState().observe(this) { state ->
            rows.clear()
            // Clearing first removes robots that are no longer offered. The notify runs before any
            // query answers, so the list stays empty until the answers arrive.
            adapter.notifyDataSetChanged()
            state.listData?.forEach { offer(it) }
        }
        // Posted as a Boolean or a String once an upgrade succeeds.
        LiveEventBus.get("ROBOT_UPDATA", Any::class.java).observe(this) { requestHomeViewModel.getRobotByAccount(true) }
        // A failed upgrade only shows the failure dialog; the list is not refetched.
        LiveEventBus.get("ROBOT_POST_SHOW_DIALOG", Boolean::class.java).observe(this) {
            showCustomAlertDialog(R.layout.dialog_ota_failed, { })
        }
        // This is the first fetch; its answer arrives through the observer registered above.
        requestHomeViewModel.getRobotByAccount(true)
    }

    /** Lists the robot when the cloud offers it newer firmware, with its battery and work mode. */
    private fun offer(robot: DeviceBinded) {
        val device = IPCManager.getInstance().getDevice(robot.iotId)
        // The answer's data is parsed as an Ota. Any status other than TO_BE_UPGRADED ends the
        // chain here, and so does an answer that parses to null.
        device.getOtaListInfo(robot.deviceName, AliDefaultCallback { _, response ->
            val ota = Gson().fromJson(response?.data.toString(), Ota::class.java)
            if (ota?.status != "TO_BE_UPGRADED") return@AliDefaultCallback
            device.getRobotProperties(AliDefaultCallback { _, properties ->
                val data = Gson().fromJson(properties?.data.toString(), Data::class.java)
                runOnUiThread {
                    // Dropping the robot's earlier row keeps one row per iotId, even when two
                    // refreshes in a row both answer for the same robot.
                    rows.removeAll { it.iotId == robot.iotId }
                    // The row is the Ota copied with the robot's identity. An empty nickname falls
                    // back to the device name, and battery and work mode stay null when the
                    // properties don't parse.
                    rows.add(ota.copy(iotId = robot.iotId, deviceName = robot.deviceName,
                        nickName = robot.nickName?.takeIf { it.isNotEmpty() } ?: robot.deviceName,
                        batteryState = data?.batteryState, workMode = data?.workMode))
                    adapter.notifyDataSetChanged()
                }
            })
        })
    }
}
