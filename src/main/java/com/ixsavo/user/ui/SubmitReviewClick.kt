/*
 * Checks and submits a three-part star rating for an after-sales item. The scores come in
 * Ref.IntRef holders, so the values read here are whatever was last written into them, not copies
 * taken when this object was built. The request goes through the view model with
 * SubmitReviewCallback, which closes the dialog only on success.
 */
package com.ixsavo.user.ui

import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import com.ixsavo.module_base.SubmitReviewReq
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import kotlin.jvm.internal.Ref

class SubmitReviewClick(
        private val processStar: Ref.IntRef,
        private val activity: AfterSalesActivity,
        private val timeStar: Ref.IntRef,
        private val qualityStar: Ref.IntRef,
        private val id: String,
        private val otherEdit: AppCompatEditText,
        private val position: Int,
        private val alertDialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        // A value of 0 or less means unrated. The checks run process, time, quality, and the first
        // missing score shows its toast.
        if (processStar.element <= 0) {
            activity.toast(ELContext.context.getString(R.string.after_sales_score_process_tip))
            return
        }
        // For example, process 4 with time 0 stops here, and quality is never checked.
        if (timeStar.element <= 0) {
            activity.toast(ELContext.context.getString(R.string.after_sales_score_time_tip))
            return
        }
        if (qualityStar.element <= 0) {
            activity.toast(ELContext.context.getString(R.string.after_sales_score_quality_tip))
            return
        }
        // The free-text comment is optional and may be sent as an empty string after trimming.
        activity.afterSalesListViewModel.submitReview(
                SubmitReviewReq(
                        getUserId(), getUserToken(), id,
                        processStar.element, timeStar.element, qualityStar.element, otherEdit.text.toString().trim()
                ),
                SubmitReviewCallback(activity, position, alertDialog)
        )
    }
}
