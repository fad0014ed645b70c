package com.ixsavo.module_base.alapi.bean

/** A panel call's answer: its code and the data as JSON text. */
data class IPanelEntity(val code: Int?, val data: String)
