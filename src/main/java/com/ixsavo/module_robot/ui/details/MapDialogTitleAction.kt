/*
 * Like MapDialogConfirmAction, this opens a second message dialog for the given message. The title
 * argument picks both the positive button's label and its action. The passed-in dialog is
 * dismissed only after that action runs, and the negative button's block is empty.
 */
package com.ixsavo.module_robot.ui.details

import android.content.DialogInterface

import com.ixsavo.module_base.view.dialog.IOSMsgDialog
import com.ixsavo.module_base.view.dialog.base.BaseLDialog
import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils

class MapDialogTitleAction(private val activity: RobotNewDetailsActivity) : (BaseLDialog<*>, String, String) -> Unit {
    override fun invoke(dialog: BaseLDialog<*>, message: String, title: String) {
        IOSMsgDialog
            .init(activity.supportFragmentManager)
            .setTitle("")
            .setMessage(message)
            .setAnimStyle(R.style.LDialogScaleAnimation)
            .setNegativeButton(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb), {
            })
            .setPositiveButton(
                if (title.isEmpty()) ELContext.getContext()
                    .getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a) else ELContext.getContext()
                    .getString(R.string.resource_8deea08b6c1639d43c7e3936d5c1a882),
                {
                    // With an empty title, the button shows the first label, sets the pause switch
                    // and opens the obstacle route. With any non-empty title, it shows the other
                    // label and opens the OTA detail route without the pause call.
                    if (title.isEmpty()) {
                        activity.setPauseSwitch()
                        // Both jumps here use the overload that takes only a route and the bound
                        // device, with no activity argument.
                        JumpUtils.JumpActivityWithParceble(
                            "/robot/ObstacleActivity",
                            activity.deviceBinded
                        )
                    } else {
                        JumpUtils.JumpActivityWithParceble(
                            "/robot/RobotOtaDetailActivity",
                            activity.deviceBinded
                        )
                    }
                    // Runs after either branch, so the original dialog closes only once its jump
                    // has been started.
                    dialog.dismiss()
                }
            )
            .setDismissListener(object : OnDialogDismissListener() {
                override fun onDismiss(dialog: DialogInterface?) {
                }
            })
            .setCancelableOutside(false)
            .show()
    }
}
