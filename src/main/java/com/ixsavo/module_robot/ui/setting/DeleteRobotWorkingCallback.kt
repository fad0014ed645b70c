/*
 * Handles the result of the robot-working check that the delete dialog in RobotMoreSetting starts.
 * If the robot or the station is working, it closes the dialog and shows a refusal toast. Only
 * when neither is working does it unbind the device; on code 200 it then posts the device on
 * DELETE_DEVICE and opens the home route.
 */
package com.ixsavo.module_robot.ui.setting

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.IsRobotInWorkingInterface
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils

class DeleteRobotWorkingCallback(private val dialog: OneTextDialog, private val setting: RobotMoreSetting) : IsRobotInWorkingInterface {
    override fun robotWork() {
        dialog.dismiss()
        setting.toast(setting.getString(R.string.resource_can_not_delete_robot))
    }

    override fun stationWork() {
        dialog.dismiss()
        setting.toast(setting.getString(R.string.resource_can_not_delete_robot))
    }

    override fun bothNotWorking() {
        dialog.dismiss()
        setting.showBlackLoading(setting.getString(R.string.resource_robot_is_being_deleted))
        // Loading is hidden on every success callback, so a null or non-200 result ends with the
        // loader gone and the screen unchanged.
        IPCManager.getInstance().getDevice(setting.deviceBinded?.iotId).unbindAccountAndDev(AliDefaultCallback(callSuccess = { requestPs, res ->
            setting.hideLoading()
            if (res != null) {
                if (res.code == 200) {
                    setting.runOnUiThread {
                        LiveEventBus.get<DeviceBinded>("DELETE_DEVICE").post(setting.deviceBinded)
                        JumpUtils.JumpActivity(setting.get_mActivity(), "/Home/MainFragment")
                    }

                }
            }
        }))

    }

}
