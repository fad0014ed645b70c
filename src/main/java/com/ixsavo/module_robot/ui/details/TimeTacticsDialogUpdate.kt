/*
 * Shows the next reservation still due today in the timer banner, or hides the banner if there is
 * none. The JSON in tacticsBean.value is parsed into a Reservation, and only items that are both
 * active and unlocked are kept. For each kept item due later today, the milliseconds until its
 * start are measured, and the smallest wins. One-off items have an empty period; repeating ones
 * count only when today's converted weekday appears in period. A null parse result leaves the
 * banner untouched.
 */
package com.ixsavo.module_robot.ui.details

import android.view.View
import com.ixsavo.module_base.Reservation
import com.ixsavo.module_base.TimeTactics
import com.ixsavo.module_base.ext.loadHtml
import com.ixsavo.module_base.util.DateJavaUtil
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import java.util.Calendar

fun updateTimeTacticsDialog(activity: RobotNewDetailsActivity, tacticsBean: TimeTactics?) {
    try {
        // index points into unlockList, not reservation.value, and stays -1 when no reservation
        // qualifies.
        var index = -1
        val reservation = GsonWrapper.fromJson(
            tacticsBean?.value,
            Reservation::class.java
        )
        if (reservation != null) {
            val nowWeek: Int = DateJavaUtil.getWeekNorStr(
                Calendar.getInstance()[Calendar.DAY_OF_WEEK]
            )
            // A null active or unlock flag throws here, and the catch below leaves the banner as
            // it was.
            val activeList = reservation.value?.filter { item -> item?.active!! }
            val unlockList = activeList?.filter { item -> item?.unlock!! }
            var diff = 0
            // A min of 0 means nothing has been picked yet: with starts 600000 ms and 300000 ms
            // away, the first is taken through the min == 0 branch and the second replaces it
            // because 300000 <= 600000.
            var min = 0
            // 在今天尚未到点的预约中找出距离现在最近的一条
            unlockList?.forEachIndexed { position, item ->
                if (item!!.period!!.isEmpty()) {
                    // For one-off items startTime is epoch seconds, so it is scaled to
                    // milliseconds and must fall later today.
                    if (!DateJavaUtil.IsNotToday(item.startTime * 1000) && item.startTime * 1000 > System.currentTimeMillis()) {
                        diff = (item.startTime * 1000 - System.currentTimeMillis()).toInt()
                        if (diff <= min) {
                            min =
                                (item.startTime * 1000 - System.currentTimeMillis()).toInt()
                            index = position
                        }
                        if (min == 0) {
                            min =
                                (item.startTime * 1000 - System.currentTimeMillis()).toInt()
                            index = position
                        }
                    }
                } else {
                    var isAllow = false
                    for (i in item.period!!) {
                        if (nowWeek == i) {
                            isAllow = true
                        }
                    }
                    if (isAllow) {
                        // For repeating items startTime is seconds of the day, joined with today's
                        // date and parsed back with dateToStamp, whose result is taken as seconds.
                        val dateTime: String =
                            DateJavaUtil.getStringDateShort() + " " + DateJavaUtil.secondToTime(
                                item.startTime
                            )
                        val seconds = DateJavaUtil.dateToStamp(dateTime).toLong()
                        if (seconds * 1000 > System.currentTimeMillis()) {
                            diff = (seconds * 1000 - System.currentTimeMillis()).toInt()
                            if (diff <= min) {
                                min =
                                    (seconds * 1000 - System.currentTimeMillis()).toInt()
                                index = position
                            }
                            if (min == 0) {
                                min =
                                    (seconds * 1000 - System.currentTimeMillis()).toInt()
                                index = position
                            }
                        }
                    }
                }
            }
            if (index != -1) {
                activity.mDatabind?.mTimerCon!!.visibility = View.VISIBLE
                val value = unlockList?.get(index)
                // Repeating items show only the time of day, while one-off items show the
                // formatted stamp.
                val time: String = if (value!!.period!!.isNotEmpty()) {
                    DateJavaUtil.secondToTime(value.startTime)
                } else {
                    DateJavaUtil.stampToSortDate((value.startTime * 1000).toString())
                }
                activity.mDatabind?.mTimeTacticsTv!!.loadHtml(String.format(ELContext.context.getString(R.string.resource_246ead485249b5852b30eb5c8262610a), time))
            } else {
                activity.mDatabind?.mTimerCon!!.visibility = View.GONE
            }
        }
    } catch (e: Exception) {
    }
}
