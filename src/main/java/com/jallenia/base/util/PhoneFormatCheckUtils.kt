/*
 * Matches the whole string against the mainland mobile pattern; null is false.
 */
package com.jallenia.base.util

/** Phone number checks. */
object PhoneFormatCheckUtils {
    /**
     * Anchored, so "15912345678" passes, while "+86", spaces, or ten or twelve digits fail.
     */
    private val chinaMobile = Regex("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 1, then 3-9, then nine digits. */
    fun isChinaPhoneLegal(str: String?): Boolean = str != null && chinaMobile.matches(str)
}
