/*
 * Shows a loading overlay, then has Glide download the item's logistics QR code to a file;
 * QrcodeDownloadListener handles failure or saves the file.
 */
package com.ixsavo.user.ui

import com.bumptech.glide.Glide
import com.ixsavo.module_base.AfterSalesList

class DownloadLogisticsQrcode(
        private val activity: AfterSalesActivity,
        private val item: AfterSalesList
) : () -> Unit {
    override fun invoke() {
        activity.showBlackLoading("")
        Glide.with(activity).downloadOnly().load(item.logisticsQrcode).listener(QrcodeDownloadListener(activity)).preload()
    }
}
