/*
 * Checks connectivity before an action and, when no network is found, shows a localized toast on
 * the top activity.
 */
package landeno.view

import android.content.Context
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.R
import com.ixsavo.module_base.topActivity
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.isNetworkAvailable

object ViewExtAction {
    fun clickCheckNet() {
        if (!isNetworkAvailable(topActivity as Context)) {
            topActivity.run {
                // runOnUiThread posts the toast to the main thread, so this can be called from
                // other threads.
                runOnUiThread {
                    ToastUtil.showTextToas(
                        topActivity as Context,
                        ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                    )
                }
            }
        }
    }
}
