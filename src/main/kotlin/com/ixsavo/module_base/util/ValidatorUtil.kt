package com.ixsavo.module_base.util

/** Checks of what the user types. */
object ValidatorUtil {
    private val CHINESE_OR_EN_NUM = Regex("^[\\u4e00-\\u9fa5A-Za-z0-9]+$")
    private val MOBILE = Regex("^1[3-9]\\d{9}$")
    private val EMAIL = Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")

    /** Only Chinese characters, Latin letters and digits (no blanks, symbols or emoji). */
    fun isChineseOrEnNum(text: String?): Boolean = text != null && CHINESE_OR_EN_NUM.matches(text)

    /** A mainland mobile number: 11 digits starting 13-19. */
    fun isMobile(text: String): Boolean = MOBILE.matches(text)

    fun isEmail(text: String): Boolean = EMAIL.matches(text)
}
