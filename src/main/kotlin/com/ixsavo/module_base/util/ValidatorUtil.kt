package com.ixsavo.module_base.util

/** Checks of what the user types. */
object ValidatorUtil {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    fun isMobile(mobile: String): Boolean = MOBILE.matches(mobile)
}
