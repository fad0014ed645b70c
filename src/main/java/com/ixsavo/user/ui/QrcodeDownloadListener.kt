/*
 * Handles the outcome of the logistics QR code download. A failure shows an error toast, and
 * success logs the file path and saves the file to the album.
 */
package com.ixsavo.user.ui

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import java.io.File

class QrcodeDownloadListener(private val activity: AfterSalesActivity) : RequestListener<File> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        activity.toast(ELContext.context.getString(R.string.after_sales_qrcode_err_tip))
        // Returning false lets Glide go on to notify the target as it normally would.
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.tag("售后工单列表", "resource ${resource?.absolutePath}")
        activity.saveToAlbum(resource)
        // Also false here, so the target still receives the downloaded file.
        return false
    }
}
