/*
 * Turns a packed Int into "c1.c2.c3(c4)" text by masking four fields and shifting them down by 0,
 * 8, 16 and 24 bits.
 */
package landeno.util

import com.ixsavo.module_base.mark_0_7
import com.ixsavo.module_base.mark_8_15
import com.ixsavo.module_base.mark_16_23
import com.ixsavo.module_base.mark_24_31

/**
 * [ExtensionsAction] 设备信息的获取
 */
object ExtensionsAction {
    /**
     * 解析整型转 [x.y.z(a)]
     */
    fun getBaseStationVerSion(iotId: String?, value: Int?): String {
        val c1: Int? = (value?.and(mark_0_7))?.shr(0)
        val c2: Int? = (value?.and(mark_8_15))?.shr(8)
        val c3: Int? = (value?.and(mark_16_23))?.shr(16)
        val c4: Int? = (value?.and(mark_24_31.toInt()))?.ushr(24)
        // A null value makes every field null, so the result is "null.null.null(null)"; iotId is
        // not read here.
        return "$c1.$c2.$c3($c4)"
    }

}
