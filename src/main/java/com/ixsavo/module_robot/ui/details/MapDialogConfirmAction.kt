/*
 * Confirm callback for a map-related dialog. It does not act at once: it opens a second message
 * dialog that shows the given message. Only that dialog's positive button does the work. The
 * passed-in dialog stays open until then, and outside cancelling is turned off on the new one.
 */
package com.ixsavo.module_robot.ui.details

import android.content.DialogInterface

import com.ixsavo.module_base.view.dialog.IOSMsgDialog
import com.ixsavo.module_base.view.dialog.base.BaseLDialog
import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils

class MapDialogConfirmAction(private val activity: RobotNewDetailsActivity) : (BaseLDialog<*>, String) -> Unit {
    override fun invoke(dialog: BaseLDialog<*>, message: String) {
        IOSMsgDialog
            .init(activity.supportFragmentManager)
            .setMessage(message)
            .setAnimStyle(R.style.LDialogScaleAnimation)
            .setNegativeButton(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb), {
            })
            .setPositiveButton(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a), {
                // The pause switch is set before the jump to the virtual-wall route, which
                // receives the activity and its bound device.
                activity.setPauseSwitch()
                JumpUtils.JumpActivityWithParceble(
                    activity.get_mActivity(),
                    "/robot/VirtualWallActivity",
                    activity.deviceBinded
                )
                // The original dialog is closed only here, after the jump. The negative button's
                // empty block dismisses nothing in this code.
                dialog.dismiss()
            })
            .setDismissListener(object : OnDialogDismissListener() {
                override fun onDismiss(dialog: DialogInterface?) {
                }
            })
            .setCancelableOutside(false)
            .show()
    }
}
