package com.ixsavo.module_base

/** The use-guide page's tabs: a title and a page source each. */
data class UseGuideBean(val titleList: List<String>, val videoList: List<String>)
