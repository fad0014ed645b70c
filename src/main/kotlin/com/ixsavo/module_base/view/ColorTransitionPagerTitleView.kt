/*
 * A centred text view that MagicIndicator drives as a tab, switching its text colour on selection
 * changes. Both colours start at 0, which is fully transparent, so callers set them before any tab
 * is selected.
 */
package com.ixsavo.module_base.view

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab title of a MagicIndicator: selectedColor while its page shows, normalColor otherwise. */
class ColorTransitionPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }
}
