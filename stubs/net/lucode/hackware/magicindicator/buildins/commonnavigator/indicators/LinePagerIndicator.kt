// Stand-in for MagicIndicator's LinePagerIndicator (not served): a line at the bottom, under the
// selected tab (MODE_WRAP_CONTENT) or as wide as it (MODE_MATCH_EDGE).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var left = 0
    private var right = 0

    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
    }

    override fun onPageSelected(left: Int, right: Int) {
        if (mode == MODE_WRAP_CONTENT) {
            // Unlike the library, which fits the line to the title's content in this mode, the
            // stub just trims a quarter of the tab width from each side.
            val inset = (right - left) / 4
            this.left = left + inset
            this.right = right - inset
        } else {
            this.left = left
            this.right = right
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(left.toFloat(), height - lineHeight, right.toFloat(), height.toFloat(), paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
    }
}
