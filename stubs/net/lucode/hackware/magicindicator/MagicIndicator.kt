// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a horizontal
// strip of tab titles; the app fills and binds it through its bind...ViewPager2 extensions.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
