/*
 * Merges a list of JSON map-edit records into the activity's area, auto-area and room-clean lists.
 * It then refreshes the cleaning order, the map data and the auto-area UI. The lists are only
 * appended to here and are never cleared.
 */
package com.ixsavo.module_robot.ui.details

import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.ixsavo.module_base.EditMap
import kotlinx.coroutines.CoroutineScope

internal class RefreshUiAreasLambda(
    private val items: List<String>?,
    private val activity: RobotNewDetailsActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // If items is null, the loop is skipped, but the steps after it still run.
        items?.forEach {
            val homeMapStaticInfo =BaseJsonParseUtils.mGson.fromJson(it, EditMap::class.java)

            activity.mAreas?.addAll(homeMapStaticInfo?.value ?: listOf())
            activity.mAutoAreas?.addAll(homeMapStaticInfo?.autoAreaValue ?: listOf())
            homeMapStaticInfo?.roomCleanValue?.let { it1 ->
                activity.roomCleanValue?.addAll(it1)
            }
            // This check runs after every item, so robotNormalStatusMode can be called several
            // times, for example twice for two records that add no auto areas.
            if(activity.mAutoAreas.isNullOrEmpty()){
                activity.robotNormalStatusMode()
            }
        }
        activity.referCleaningSequence(activity.roomCleanValue)
        activity.ldMapUtils?.sweepMap = activity.robotMap?.data
        if (activity.useAutoAreaValue == 1) {
            activity.refershUserAutoStateUI()
        }
    }
}
