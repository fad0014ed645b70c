package com.ixsavo.module_base.view.guide.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** The form of a highlighted view's cut-out in a guide overlay. */
interface Shape {
    fun draw(canvas: Canvas, paint: Paint, rect: RectF)
}

/** A rounded rectangle with the given corner radius (px). */
class RoundShape(private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, paint: Paint, rect: RectF) = canvas.drawRoundRect(rect, radius, radius, paint)
}

/** A fixed rectangle (px, in the window), whatever the view's bounds. */
class RectangleShape(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) : Shape {
    override fun draw(canvas: Canvas, paint: Paint, rect: RectF) =
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
}
