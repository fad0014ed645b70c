package com.ixsavo.module_base

/** A spot of a clean record where the robot was blocked or slipped: its state name and map position. */
data class SlipperyInfo(val state: String? = null, val x: Int? = null, val y: Int? = null)
