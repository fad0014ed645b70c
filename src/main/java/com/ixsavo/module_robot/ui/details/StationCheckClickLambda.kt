/*
 * Click handler that opens the station check page through the shared web view route, choosing
 * between two page addresses by locale. Both branches pass the same title string; only the address
 * differs.
 */
package com.ixsavo.module_robot.ui.details

import android.view.View
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class StationCheckClickLambda(
    private val local: Ref.ObjectRef<Locale>,
    private val activity: RobotNewDetailsActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The holder's element is read at click time, and Locale.equals needs an exact match, so
        // zh_CN takes the first branch while zh_TW or plain zh take the second.
        if (local.element == Locale.CHINA) {
            JumpUtils.JumpActivity(
                activity._mActivity,
                "/User/LoadWebViewActivity",
                ELContext.getContext().getString(R.string.resource_station_check),
                "https://h5.robot-vendor.example/shark/Maintain/info/id/23.html"
            )
        } else {
            JumpUtils.JumpActivity(
                activity._mActivity,
                "/User/LoadWebViewActivity",
                ELContext.getContext().getString(R.string.resource_station_check),
                "https://h5.robot-vendor.example/shark/en/Maintain/info/id/23.html"
            )

        }
    }
}
