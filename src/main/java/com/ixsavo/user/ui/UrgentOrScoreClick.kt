/*
 * A single row button serves two actions, chosen by comparing its current label with localized
 * strings. The urgent label sends an urgent request, and the score label opens scoring for this
 * row position. Any other label does nothing.
 */
package com.ixsavo.user.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.module_base.UrgentReq
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.user.ELContext
import com.ixsavo.user.R

class UrgentOrScoreClick(
        private val itemView: View,
        private val activity: AfterSalesActivity,
        private val item: AfterSalesList,
        private val position: Int
) : () -> Unit {
    override fun invoke() {
        // The action follows the displayed text, so whatever label was set when the row was bound
        // decides what a click does.
        if (itemView.findViewById<AppCompatTextView>(R.id.mUrgent).text == ELContext.context.getString(R.string.after_sales_urgent)) {
            activity.afterSalesListViewModel.updateUrgent(UrgentReq(getUserId(), getUserToken(), item.id))
        } else if (itemView.findViewById<AppCompatTextView>(R.id.mUrgent).text == ELContext.context.getString(R.string.after_sales_score)) {
            activity.score(item.id, position)
        }
    }
}
