package com.ixsavo.module_robot.ui.reservation

import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.ixsavo.module_robot.R

// The repeat dialog of ReservationAddActivity (dialog_reservation_select): each option checks its own button,
// sets the week days of the plan (0 = Sunday … 6; none = once) and shows its label.

fun sureClick(dialog: AlertDialog): () -> Unit = { dialog.dismiss() }

private fun repeatClick(
    activity: ReservationAddActivity, days: List<Int>, label: Int, checked: AppCompatImageView,
    buttons: List<AppCompatImageView>
): () -> Unit = {
    buttons.forEach { it.setImageResource(R.mipmap.checked_no) }
    checked.setImageResource(R.mipmap.check_box)
    activity.period = days.toMutableList()
    activity.tempStr = activity.getString(label)
    activity.mDatabind.repeatTv.text = activity.tempStr
}

fun oneCheckClick(activity: ReservationAddActivity, one: AppCompatImageView, everyday: AppCompatImageView, workday: AppCompatImageView, weekend: AppCompatImageView) =
    repeatClick(activity, listOf(), R.string.resource_435fa60a7f00163bfc03f86e04530c7a, one, listOf(one, everyday, workday, weekend))

fun everydayCheckClick(activity: ReservationAddActivity, one: AppCompatImageView, everyday: AppCompatImageView, workday: AppCompatImageView, weekend: AppCompatImageView) =
    repeatClick(activity, listOf(1, 2, 3, 4, 5, 6, 0), R.string.resource_7b291950f92dd8f2544075298a1a5a1c, everyday, listOf(one, everyday, workday, weekend))

fun workdayCheckClick(activity: ReservationAddActivity, one: AppCompatImageView, everyday: AppCompatImageView, workday: AppCompatImageView, weekend: AppCompatImageView) =
    repeatClick(activity, listOf(1, 2, 3, 4, 5), R.string.resource_df67671f7262f7f27aa9e7392dfaed1f, workday, listOf(one, everyday, workday, weekend))

fun sundayCheckClick(activity: ReservationAddActivity, one: AppCompatImageView, everyday: AppCompatImageView, workday: AppCompatImageView, weekend: AppCompatImageView) =
    repeatClick(activity, listOf(0, 6), R.string.resource_3f07dda43f18d7f46753b7a0ad78ef23, weekend, listOf(one, everyday, workday, weekend))

/** The custom-days dialog (dialog_reser_week) is opened without its views being passed on: choosing counts as a change. */
fun weekDialogInit(activity: ReservationAddActivity) {
    activity.isModify = true
}
