/*
 * Draws the battery in onDraw from the view's current size and power: an outlined rounded body, a
 * dark cap on the right, and an inner bar whose length is the power's share of the body. setPower
 * clamps the value and invalidates, and that is the only thing that changes the picture.
 */
package com.ixsavo.module_robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A battery outline filled to the robot's charge (0..100): green, orange under 50, red under 20. */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var power = 0
        private set

    private val density = resources.displayMetrics.density
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.DKGRAY
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setPower(power: Int) {
        // The clamp keeps the bar inside the body: 130 becomes 100 and -5 becomes 0.
        this.power = power.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = outline.strokeWidth
        // The cap takes 8% of the width. The body is inset by the stroke on every side so the
        // outline isn't clipped at the view's edges.
        val cap = width * 0.08f
        val body = RectF(stroke, stroke, width - cap - stroke, height - stroke)
        canvas.drawRoundRect(body, 2 * density, 2 * density, outline)
        // The cap covers the middle 40% of the height and runs from the body's right edge to the
        // view's edge.
        rect.set(body.right, height * 0.3f, width.toFloat(), height * 0.7f)
        fill.color = Color.DKGRAY
        canvas.drawRect(rect, fill)
        fill.color = when {
            power < 20 -> Color.RED
            power < 50 -> Color.rgb(0xE7, 0x9C, 0x22)
            else -> Color.rgb(0x2E, 0xB8, 0x5C)
        }
        val inset = 2 * stroke
        // The bar starts twice the stroke inside the body. At power 50 with 100 px inside, it is
        // 50 px long.
        rect.set(body.left + inset, body.top + inset, body.left + inset + (body.width() - 2 * inset) * power / 100f, body.bottom - inset)
        canvas.drawRect(rect, fill)
    }
}
