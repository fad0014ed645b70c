/*
 * Opens the detail screen for an item only in two status cases; any other status does nothing.
 */
package com.ixsavo.user.ui

import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.router.JumpUtils

class OpenAfterSalesDetail(
        private val item: AfterSalesList,
        private val activity: AfterSalesActivity
) : () -> Unit {
    override fun invoke() {
        // Status 3 qualifies only when the first sub-status exists and is not 30; for example,
        // status 3 with an empty sub-status list opens nothing.
        if (item.status == 3 && (item.subStatus?.isNotEmpty() == true) && item.subStatus?.get(0)?.status != 30) {
            JumpUtils.JumpActivity(activity, "/User/AfterSalesDetailActivity", item.id)
        }
        if (item.status == 4) {
            JumpUtils.JumpActivity(activity, "/User/AfterSalesDetailActivity", item.id)
        }
    }
}
