package com.ixsavo.module_base

/** Callback of isRobotInWorking: exactly one method is called per check. */
interface IsRobotInWorkingInterface {
    fun robotWork()
    fun stationWork()
    fun bothNotWorking()
}

/** Product key of the robot model, sent with clean-record click requests. */
const val PRODUCT_ID = "a1IxsavoRobot"
