package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewWrap
import galvenix.ui.details.RobotNewDetailsAction
import landeno.util.MapColor

/*
 * Helpers of the robot detail screen, under the names and forms its code calls them by.
 */

/** A dialog view's text, as a holder sets it. */
fun AlertDialog.setText(id: Int, text: String) {
    findViewById<TextView>(id)?.text = text
}

/** Hides (gone) or shows a dialog view, as a holder does. */
fun AlertDialog.setGone(id: Int, gone: Boolean) {
    findViewById<View>(id)?.visibility = if (gone) View.GONE else View.VISIBLE
}

/** Fills the water-assembly dialog when the assembly is connected; its know button closes it. */
val waterStationOnlineCallback: (AlertDialog) -> Unit = { dialog ->
    dialog.setText(R.id.mActionTv, ELContext.getContext().getString(R.string.resource_78582acf9d597c0d6c814d9eb640ea31))
    KnowButtonBinder(dialog)
}

/** Fills the water-assembly dialog when the assembly is not connected; its know button closes it. */
val waterStationOfflineCallback: (AlertDialog) -> Unit = { dialog ->
    val res = ELContext.getContext()
    dialog.setGone(R.id.mPictureIv, false)
    dialog.setText(R.id.mSubTitleTv, res.getString(R.string.resource_5fa8351155c98ff7dda7033356489ea9))
    dialog.setText(R.id.mSubTitleTv1, res.getString(R.string.resource_307a0f498f61805067a69fa4ab76869d))
    dialog.setText(R.id.mSubTitle, res.getString(R.string.resource_c456f6a141b8f8ae94538345fe658942))
    dialog.setText(R.id.mSubTitle1, res.getString(R.string.resource_307a0f498f61805067a69fa4ab76869d))
    dialog.setText(R.id.mSubTitle2, res.getString(R.string.resource_1624f8f1017df9ae96e8cae4bd73c905))
    dialog.setGone(R.id.mSubTitleTv, false)
    dialog.setGone(R.id.mActionTv, true)
    dialog.setGone(R.id.mSubTitleTv1, true)
    dialog.setGone(R.id.mSubTitle1, true)
    dialog.setGone(R.id.mSubTitle, true)
    dialog.setGone(R.id.mSubTitle2, true)
    KnowButtonBinder(dialog)
}

val RobotNewDetailsAction.mapBg: String get() = getMapBg()

val RobotNewDetailsAction.fengGanClose: Int get() = getFengGanClose()

fun MapColor.getMapNormalColor(): Array<String> = mapNormalColor

var RobotNewDetailsActivity.fastShow: Boolean
    get() = isFastShow
    set(value) { isFastShow = value }

var RobotNewDetailsActivity.clickFast0: Boolean
    get() = isClickFast0
    set(value) { isClickFast0 = value }

/** The fast-map dialog's map shows the rooms once its map is set. */
class FastMapSurfaceCreatedListener(private val activity: RobotNewDetailsActivity) : OnSweepMapSurfaceViewWrap() {
    override fun onSetMapComplete() {
        activity.mFastMapUtils?.setAutoAreaInfo(activity.mAutoAreas, true)
    }
}

/** Stops the fast map (the robot stops cleaning) and closes its dialog. */
class FastMapStopClick(private val activity: RobotNewDetailsActivity, private val alert: AlertDialog) : () -> Unit {
    override fun invoke() {
        IPCManager.getInstance().getDevice(activity.deviceBinded?.iotId).stopClean(AliDefaultCallback { _, _ -> })
        alert.dismiss()
    }
}

/** The fast map needs newer firmware: the owner is taken to the robot's firmware page. */
fun RobotNewDetailsActivity.createEnquiryDialog() {
    JumpUtils.JumpActivityWithParceble(this, "/robot/RobotOtaDetailActivity", deviceBinded)
}
