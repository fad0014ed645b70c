package com.ixsavo.module_robot.utils

import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

/*
 * The robot's state as the detail screen shows it. Work modes: 0 idle, 2 cleaning, 3 and 14 on the
 * dock (charging), 10/11 paused, 13 returning to the dock, 16 shut down, 19 washing the mop. Station
 * states: 1-4 charging / busy, 5 drying the mop, 6 washing the mop, 8 busy.
 */

/** The robot sits in its station: on the dock (work mode 3 or 14) or with the station at work. */
fun isInStation(workMode: Int, stationType: Int?): Boolean =
    workMode == 3 || workMode == 14 || stationType != null && stationType in 1..8

/** The map shows the robot's breathing dot: not while docked, cleaning or returning. */
fun isShowRobotBreath(workMode: Int, stationType: Int?): Boolean =
    !isInStation(workMode, stationType) && workMode != 2 && workMode != 13

/**
 * Whether sweep-then-mop can be chosen: 0 when idle, 1 while a clean runs or is paused, anything else
 * (2) while the station is busy or the robot returns or washes.
 */
fun checkSweepAfterDrag(workMode: Int, stationType: Int?, cleanMode: Int?): Int = when {
    stationType != null && stationType in listOf(1, 2, 3, 4, 6, 8) -> 2
    workMode == 0 -> 0
    workMode == 2 || workMode == 10 || workMode == 11 -> 1
    else -> 2
}

/** The state text of the header. */
fun getWorkStationStateTv(workMode: Int, stationType: Int?): String = ELContext.getContext().getString(
    when {
        workMode == 2 -> R.string.robot_state_cleaning
        workMode == 10 || workMode == 11 -> R.string.robot_state_paused
        workMode == 13 -> R.string.robot_state_recharging
        workMode == 19 || stationType == 6 -> R.string.robot_state_mop_washing
        stationType == 5 -> R.string.robot_state_drying
        isInStation(workMode, stationType) -> R.string.robot_state_charging
        else -> R.string.robot_state_standby
    }
)
