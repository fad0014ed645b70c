/*
 * Writes the default region, China, into Hawk under three keys.
 */
package aldatix

import com.orhanobut.hawk.Hawk

object WelcomeAction {
    fun defaultCountry() {
        // 默认地区：中国
        Hawk.put("REGION", "CN")
        Hawk.put("CODE", 86)
        Hawk.put("SELECT_REGION", "CHINA")
    }
}
