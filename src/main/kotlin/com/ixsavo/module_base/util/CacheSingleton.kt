package com.ixsavo.module_base.util

import com.ixsavo.module_base.MapManagerInfo

/** The current robot's map properties, shared with the map screens (set on every full read). */
object CacheSingleton {
    private var mapInfo: MapManagerInfo? = null

    fun getMapInfo(): MapManagerInfo? = mapInfo

    fun setMapInfo(info: MapManagerInfo?) {
        mapInfo = info
    }
}
