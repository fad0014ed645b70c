package com.ixsavo.module_base.util

import com.google.gson.Gson
import com.ixsavo.module_base.SelectDeviceInfo
import com.tencent.mmkv.MMKV

/** Keeps the product category a robot was added as (its categoryId is the robot's IoT app key). */
fun setRobotCategoryData(iotId: String?, category: SelectDeviceInfo?) {
    MMKV.mmkvWithID("robot").encode("category_$iotId", category?.let { Gson().toJson(it) })
}
