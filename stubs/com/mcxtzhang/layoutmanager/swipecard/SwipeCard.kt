// Stand-in for mcxtzhang's swipe-card layout manager (com.mcxtzhang.layoutmanager.swipecard, not
// served): the items lie stacked as cards, item 0 on top; a swiped top card goes to the bottom.
package com.mcxtzhang.layoutmanager.swipecard

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

object CardConfig {
    /** How many cards are laid out (the top one and those peeking below it). */
    @JvmField var MAX_SHOW_COUNT = 4
    @JvmField var SCALE_GAP = 0.05f
    @JvmField var TRANS_Y_GAP = 0

    @JvmStatic
    fun initConfig(context: Context) {
        TRANS_Y_GAP = (15 * context.resources.displayMetrics.density).toInt()
    }
}

class OverLayCardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = minOf(itemCount, CardConfig.MAX_SHOW_COUNT)
        // The bottom card first, so the top card (position 0) is drawn last.
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val free = width - getDecoratedMeasuredWidth(view)
            layoutDecoratedWithMargins(view, free / 2, 0, free / 2 + getDecoratedMeasuredWidth(view), getDecoratedMeasuredHeight(view))
            val level = minOf(position, CardConfig.MAX_SHOW_COUNT - 1)
            view.translationY = (level * CardConfig.TRANS_Y_GAP).toFloat()
            view.scaleX = 1 - level * CardConfig.SCALE_GAP
            view.scaleY = 1 - level * CardConfig.SCALE_GAP
        }
    }
}

/** Swiping the top card in any direction moves it to the end of datas. */
class RenRenCallback<T>(
    private val rv: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>?,
    private val datas: MutableList<T>
) : ItemTouchHelper.SimpleCallback(
    0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.layoutPosition == 0) super.getMovementFlags(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.layoutPosition
        if (position in datas.indices) datas.add(datas.removeAt(position))
        adapter?.notifyDataSetChanged()
    }
}
