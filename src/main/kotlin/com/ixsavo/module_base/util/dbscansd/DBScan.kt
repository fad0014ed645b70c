package com.ixsavo.module_base.util.dbscansd

import com.ixsavo.module_base.SlipperyInfo
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Density-based clustering of map spots: a spot with at least [minPts] spots (itself included) within
 * [eps] map units is a core spot; spots reachable through core spots form one cluster, the rest are
 * noise. Each cluster is reported once, at the mean position of its spots with its first spot's state.
 */
class DBScan(private val eps: Double, private val minPts: Int) {

    fun DBScanFun(points: MutableList<SlipperyInfo>): List<SlipperyInfo> {
        val spots = points.filter { it.x != null && it.y != null }
        val cluster = IntArray(spots.size) { -1 }
        fun neighbours(i: Int) = spots.indices.filter {
            hypot((spots[i].x!! - spots[it].x!!).toDouble(), (spots[i].y!! - spots[it].y!!).toDouble()) <= eps
        }
        var clusters = 0
        for (i in spots.indices) {
            if (cluster[i] != -1 || neighbours(i).size < minPts) continue
            val id = clusters++
            val queue = ArrayDeque(listOf(i))
            cluster[i] = id
            while (queue.isNotEmpty()) {
                val near = neighbours(queue.removeFirst())
                if (near.size < minPts) continue
                near.filter { cluster[it] == -1 }.forEach { cluster[it] = id; queue.add(it) }
            }
        }
        return (0 until clusters).map { id ->
            val members = spots.filterIndexed { i, _ -> cluster[i] == id }
            SlipperyInfo(members[0].state, members.map { it.x!! }.average().roundToInt(), members.map { it.y!! }.average().roundToInt())
        }
    }
}
