/*
 * Opens the add-after-sales screen with the item's shop order id and phone, expecting a result
 * under request code 9910.
 */
package com.ixsavo.user.ui

import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.router.JumpUtils

class OpenAddAfterSales(
        private val activity: AfterSalesActivity,
        private val item: AfterSalesList
) : () -> Unit {
    override fun invoke() {
        JumpUtils.JumpActivityForResult(
                activity, "/User/AfterSalesAddActivity",
                9910, item.shopOrderId,
                item.phone
        )
    }
}
