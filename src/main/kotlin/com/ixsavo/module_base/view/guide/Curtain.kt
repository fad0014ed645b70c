/*
 * Calls to withShape and setTopView collect the highlighted views and an optional layout. show()
 * then opens a full-screen translucent dialog over the activity. Its root view paints a dim layer
 * and clears each view's bounds with that view's shape, so the views beneath show through. The
 * returned dialog is also kept in the dialog field, which is how it gets closed.
 */
package com.ixsavo.module_base.view.guide

import android.app.Activity
import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixsavo.module_base.view.guide.shape.Shape

/** One guide overlay over an activity: a dim layer with the highlighted views cut out, and a top view. */
class Curtain(private val activity: Activity) {
    /**
     * Each highlight pairs a view with the shape that cuts it out; they are drawn in the order
     * they were added.
     */
    private val highlights = ArrayList<Pair<View, Shape>>()
    private var topLayout = 0
    private var animation = true
    internal var dialog: Dialog? = null

    fun withShape(view: View, shape: Shape) = apply { highlights += view to shape }

    fun setNoCurtainAnimation(none: Boolean) = apply { animation = !none }

    fun setTopView(layout: Int) = apply { topLayout = layout }

    internal fun show(): Dialog {
        val root = object : FrameLayout(activity) {
            // Drawing with the CLEAR mode on this view's software layer turns each shape into a
            // transparent hole in the dim layer.
            private val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

            init {
                setWillNotDraw(false)
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }

            override fun onDraw(canvas: Canvas) {
                // The alpha byte 0x99 is 153 of 255, so the dim layer is about 60% black.
                canvas.drawColor(0x99000000.toInt())
                val at = IntArray(2)
                highlights.forEach { (view, shape) ->
                    view.getLocationInWindow(at)
                    shape.draw(canvas, paint, RectF(at[0].toFloat(), at[1].toFloat(), (at[0] + view.width).toFloat(), (at[1] + view.height).toFloat()))
                }
            }
        }
        // The top layout is inflated into the overlay above the dim layer and its holes.
        if (topLayout != 0) LayoutInflater.from(activity).inflate(topLayout, root, true)
        return Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
            setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back cannot close the overlay; it stays until the stored dialog is dismissed.
            setCancelable(false)
            show()
            dialog = this
        }
    }
}
