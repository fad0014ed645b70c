/*
 * Supplies the first-use guide's banner pages. For each position the banner asks for a view type,
 * which comes from the DataBean at that position's real index. For that type the adapter builds a
 * bare white vertical LinearLayout filling its parent and wraps it in the matching holder. Each
 * holder fills its own root, and the adapter binds no item data.
 */
package landeno.view.banner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsavo.module_base.R
import com.ixsavo.module_base.view.banner.DataBean
import com.ixsavo.module_base.view.banner.GuideOneHolder
import com.ixsavo.module_base.view.banner.GuideThreeHolder
import com.ixsavo.module_base.view.banner.GuideTwoHolder
import com.youth.banner.adapter.BannerAdapter

/** Guide page 3: next only. */
class GuideTwoHolder2(root: LinearLayout) : RecyclerView.ViewHolder(root) {
    /**
     * Built in code rather than inflated, so adding it to the root here is the only thing that
     * puts it on the page.
     */
    val mNext: View = TextView(root.context).also { it.setText(R.string.guide_tools_next); root.addView(it) }
}

/** The first-use guide's pages, each by its kind (1 checklist, 2 mop check, 3 tools, 4 last); the caller binds them. */
open class MultipleTypesAdapter(private val context: Context, list: List<DataBean>) :
    BannerAdapter<DataBean, RecyclerView.ViewHolder>(list) {

    /**
     * getRealPosition turns the banner's adapter position into an index into the data list, so the
     * type always comes from the bean actually shown.
     */
    override fun getItemViewType(position: Int): Int = getData(getRealPosition(position)).viewType

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Types 1 to 3 each get their own holder; 4 and any other value, including an unexpected
        // one, fall through to GuideThreeHolder.
        return when (viewType) {
            1 -> GuideOneHolder(root)
            2 -> GuideTwoHolder(root)
            3 -> GuideTwoHolder2(root)
            else -> GuideThreeHolder(root)
        }
    }

    /**
     * Holders come back from onCreateHolder already filled, so nothing is set per item here; since
     * the class is open, a subclass can override this.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder, data: DataBean, position: Int, size: Int) {}
}
