/*
 * uCrop calls the first loadImage to show a picture in a view and the second to get a Bitmap to
 * crop. Both go straight to Glide with the given context. Instances come only from
 * createCropEngine.
 */
package com.ixsavo.user.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/** uCrop's picture loading, through Glide. */
class CropImageEngine private constructor() : UCropImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // The picture is always loaded at 180 by 180 pixels, whatever the view's size.
        Glide.with(context).load(url).override(180, 180).into(imageView)
    }

    override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap?>) {
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                call.onCall(resource)
            }

            // A failed load still answers the callback, with null, so uCrop is not left without a
            // result.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                call.onCall(null)
            }

            // Nothing is released here because the Bitmap was already passed on in
            // onResourceReady.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    companion object {
        @JvmStatic
        fun createCropEngine(): CropImageEngine = CropImageEngine()
    }
}
