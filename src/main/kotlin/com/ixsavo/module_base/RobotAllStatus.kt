package com.ixsavo.module_base

/** A robot's properties read from the IoT cloud, with the answer's code (200 when read). */
data class RobotAllStatus(val code: Int? = null, val data: Data? = null)
