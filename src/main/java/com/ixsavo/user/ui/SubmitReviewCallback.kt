/*
 * Handles the review-submission result for one list row. On success it sets the row item's
 * reception to 1, redraws that row and closes the dialog. On failure it shows the error message
 * and leaves the dialog open.
 */
package com.ixsavo.user.ui

import android.app.AlertDialog
import com.ixsavo.module_base.network.stateCallback.UpdateUiState

class SubmitReviewCallback(
        private val activity: AfterSalesActivity,
        private val position: Int,
        private val alertDialog: AlertDialog
) : (UpdateUiState<String>) -> Unit {
    override fun invoke(result: UpdateUiState<String>) {
        activity.tag("售后工单列表", "submitReviewCallback is $result")
        if (result.isSuccess) {
            // If the adapter or its data is null, the row update is skipped, but the dialog still
            // closes.
            activity.mAdapter?.data?.get(position)?.apply {
                reception = 1
                activity.mAdapter?.updateItem(position, this)
            }
            alertDialog.dismiss()
        } else {
            activity.toast(result.errorMsg)
        }
    }
}
