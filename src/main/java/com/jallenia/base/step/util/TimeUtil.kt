/*
 * Date values from the device clock in the default time zone. Every helper builds a fresh Calendar
 * and a fresh SimpleDateFormat, so nothing is shared between threads. Offsets move by whole days.
 * Locale.CHINA fixes the formatting whatever the device locale is. getLocalData's key is what
 * StepRequest builds its prefs keys from.
 */
package com.jallenia.base.step.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Local date helpers. Each value is read both as a property (TimeUtil.currentDay) and a call
 * (TimeUtil.getCurrentDay()); the property getters carry other JVM names to keep both.
 */
object TimeUtil {
    /**
     * Adding to DAY_OF_MONTH rolls over months and years: offset -1 on March 1 gives the last day
     * of February.
     */
    private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }

    private fun format(pattern: String, offset: Int = 0): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(day(offset).time)

    /** Today's date key (offset days away), e.g. "2024-05-20"; it changes once per local day. */
    fun getLocalData(offset: Int = 0): String = format("yyyy-MM-dd", offset)

    /** Day of the month of today, tomorrow and yesterday. */
    val currentDay: Int @JvmName("currentDayValue") get() = getCurrentDay()
    /**
     * Day of the month only, so on the 31st getAfterDay returns 1.
     */
    fun getCurrentDay(): Int = day(0).get(Calendar.DAY_OF_MONTH)

    val afterDay: Int @JvmName("afterDayValue") get() = getAfterDay()
    fun getAfterDay(): Int = day(1).get(Calendar.DAY_OF_MONTH)

    val beforeDay: Int @JvmName("beforeDayValue") get() = getBeforeDay()
    fun getBeforeDay(): Int = day(-1).get(Calendar.DAY_OF_MONTH)

    /** Labels for today, tomorrow and yesterday, e.g. "05月20日". */
    val currDayString: String @JvmName("currDayStringValue") get() = getCurrDayString()
    fun getCurrDayString(): String = format("MM月dd日")

    val afterDayString: String @JvmName("afterDayStringValue") get() = getAfterDayString()
    fun getAfterDayString(): String = format("MM月dd日", 1)

    val beforeDayString: String @JvmName("beforeDayStringValue") get() = getBeforeDayString()
    fun getBeforeDayString(): String = format("MM月dd日", -1)

    /** Seconds elapsed since local midnight (0..86399). */
    val secondOfDay: Int @JvmName("secondOfDayValue") get() = getSecondOfDay()
    fun getSecondOfDay(): Int {
        val calendar = Calendar.getInstance()
        // For example, 13:05:09 gives 13*3600 + 5*60 + 9 = 47109.
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)
    }

    /** Year and month, e.g. "2024年05月". */
    val currentYM: String get() = format("yyyy年MM月")
}
