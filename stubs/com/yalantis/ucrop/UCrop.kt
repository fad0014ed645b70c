// Stand-in for uCrop (PictureSelector's fork, io.github.lucksiege:ucrop, not served; the served
// com.yalantis:ucrop 2.2.0 is support-library based and lacks this API). There is no crop screen:
// start() crops the picture at once, centred to the options' aspect ratio, writes it to the
// destination file and returns it to the fragment as the crop screen's result would
// (extra "com.yalantis.ucrop.OutputUri", result code RESULT_OK; on failure code 96 with the error).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var engine: UCropImageEngine? = null
    private var options = Options()

    fun setImageEngine(engine: UCropImageEngine): UCrop {
        this.engine = engine
        return this
    }

    fun withOptions(options: Options): UCrop {
        this.options = options
        return this
    }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val size = 2048
        val deliver = { bitmap: Bitmap? ->
            val result = try {
                val out = crop(bitmap ?: throw IllegalStateException("Cannot load $source"))
                val file = File(destination.path!!)
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { out.compress(Bitmap.CompressFormat.JPEG, options.quality, it) }
                Intent().putExtra(EXTRA_OUTPUT_URI, destination)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, out.width).putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, out.height) to Activity.RESULT_OK
            } catch (e: Exception) {
                Intent().putExtra(EXTRA_ERROR, e) to RESULT_ERROR
            }
            fragment.onActivityResult(requestCode, result.second, result.first)
        }
        val engine = engine
        if (engine != null) {
            engine.loadImage(context, source, size, size) { deliver(it) }
        } else {
            deliver(context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) })
        }
    }

    private fun crop(bitmap: Bitmap): Bitmap {
        val ratio = if (options.ratioX > 0 && options.ratioY > 0) options.ratioX / options.ratioY else return bitmap
        var w = bitmap.width
        var h = (w / ratio).toInt()
        if (h > bitmap.height) {
            h = bitmap.height
            w = (h * ratio).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w.coerceAtLeast(1), h.coerceAtLeast(1))
    }

    /** How the crop looks and what it writes; only the aspect ratio and the quality change the result here. */
    class Options {
        internal var ratioX = 0f
        internal var ratioY = 0f
        internal var quality = 90

        fun withAspectRatio(x: Float, y: Float) {
            ratioX = x
            ratioY = y
        }

        fun setCompressionQuality(quality: Int) {
            this.quality = quality
        }

        fun setCircleDimmedLayer(enabled: Boolean) {}
        fun setShowCropFrame(show: Boolean) {}
        fun setShowCropGrid(show: Boolean) {}
        fun setFreeStyleCropEnabled(enabled: Boolean) {}
        fun setHideBottomControls(hide: Boolean) {}
        fun setStatusBarColor(color: Int) {}
        fun setToolbarColor(color: Int) {}
        fun setToolbarWidgetColor(color: Int) {}
    }

    companion object {
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight"
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        const val RESULT_ERROR = 96

        /** dataSource: the other pictures of a multiple crop (not used here). */
        @JvmStatic
        fun of(source: Uri, destination: Uri, dataSource: ArrayList<String>): UCrop = UCrop(source, destination)
    }
}
