/*
 * Recolours a bitmap. A new ARGB_8888 bitmap of the same size is drawn through a SRC_IN colour
 * filter, so every visible pixel takes the colour and keeps its own alpha.
 */
package com.ixsavo.module_robot.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object IconUtils {
    /** The bitmap tinted with the colour. */
    fun changeBitmap(context: Context, bitmap: Bitmap, @ColorRes color: Int): Bitmap {
        // The source bitmap is only read, so the caller gets a fresh bitmap and the original keeps
        // its colours.
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN) }
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }
}
