// Stand-in for uCrop's UCropImageEngine (PictureSelector's uCrop fork, io.github.lucksiege:ucrop,
// not served): how the crop screen loads the picture it crops.
package com.yalantis.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

interface UCropImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)

    /** Loads the picture at url, at most maxWidth x maxHeight, and hands it (null on failure) to call. */
    fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: OnCallbackListener<Bitmap?>)

    fun interface OnCallbackListener<T> {
        fun onCall(data: T)
    }
}
