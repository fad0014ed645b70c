/*
 * Checks the send-back form and submits it. The checks run in order: name, phone present, phone
 * format, then address. Each check stops at the first failure with its own toast. Only when all of
 * them pass is the dialog dismissed and a SentBackReq built from the trimmed texts sent through
 * the view model.
 */
package com.ixsavo.user.ui

import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import com.ixsavo.module_base.SentBackReq
import com.ixsavo.module_base.util.ValidatorUtil
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.user.ELContext
import com.ixsavo.user.R

class SentBackConfirm(
        private val nameEdit: AppCompatEditText,
        private val activity: AfterSalesActivity,
        private val phoneEdit: AppCompatEditText,
        private val addrEdit: AppCompatEditText,
        private val alertDialog: AlertDialog,
        private val id: String
) : () -> Unit {
    override fun invoke() {
        if (nameEdit.text.isNullOrBlank()) {
            activity.toast(ELContext.context.getString(R.string.after_sales_send_back_name_tip))
            return
        }
        if (phoneEdit.text.isNullOrBlank()) {
            activity.toast(ELContext.context.getString(R.string.resource_e2a07f62a40d7e3e6edd9993088f6b13))
            return
        }
        // This runs after the blank check, so the validator always gets a non-empty trimmed
        // number.
        if (!ValidatorUtil.isMobile(phoneEdit.text.toString().trim())) {
            activity.toast(ELContext.context.getString(R.string.resource_cceae877a7927614b555f5e7c1ae9028))
            return
        }
        if (addrEdit.text.isNullOrBlank()) {
            activity.toast(ELContext.context.getString(R.string.after_sales_send_back_addr_tip))
            return
        }
        // The dialog is closed before the request is sent, so the form is not kept open while the
        // result is awaited.
        alertDialog.dismiss()
        // Every text is trimmed, so leading and trailing spaces are not sent.
        activity.afterSalesListViewModel.sentBack(
                SentBackReq(getUserId(), getUserToken(), id, addrEdit.text.toString().trim(),
                        nameEdit.text.toString().trim(), 0, phoneEdit.text.toString().trim())
        )
    }
}
