/*
 * Starts the send-back flow for an item and passes the state of the row's express switch. That
 * state is read from the button's tag, where only Boolean true counts as on.
 */
package com.ixsavo.user.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.user.R

class SentBackClick(
        private val activity: AfterSalesActivity,
        private val item: AfterSalesList,
        private val itemView: View
) : () -> Unit {
    override fun invoke() {
        activity.sentBack(item.id, itemView.findViewById<AppCompatImageButton>(R.id.mExpressSwitch).tag == true)
    }
}
