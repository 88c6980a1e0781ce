/*
 * Drives each tool screen from a plain FragmentActivity host. The host starts the screen through
 * the screen's static starter, next returns the started screen of the given class, and assertions
 * read its binding or views after input is set. FestivalFragment is instead committed into the
 * host's content view. A sticky battery broadcast feeds the device details screen.
 */
package com.jallenia.tools

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jallenia.tools.activity.DateIntervalActivity
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.fragment.FestivalFragment
import com.jallenia.walke.ui.activity.ScreenBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ToolsTest : ScreenBase() {
    private fun host() = open(FragmentActivity::class.java).get()
    /**
     * Returns a TextView's text as a String, so results compare with plain string literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test // TranslateLibActivity converts simplified to traditional and back
    fun translateConvertsBothWays() {
        val h = host(); TranslateLibActivity.startActivity(h, null)
        val b = next(h, TranslateLibActivity::class.java).mDataBinding
        // The Latin letters OK pass through unchanged, while each simplified character gets its
        // traditional form.
        b.inputEdit.setText("历史与传统的关系OK"); b.toTraditionalButton.performClick()
        assertEquals("歷史與傳統的關係OK", b.resultText.text.toString())
        // This input is the previous expected output without OK, so the round trip must give back
        // the original characters.
        b.inputEdit.setText("歷史與傳統的關係"); b.toSimplifiedButton.performClick()
        assertEquals("历史与传统的关系", b.resultText.text.toString())
    }

    @Test // UnitConvertActivity shows the typed length in every unit; non-numbers ask for a number
    fun unitConvertShowsEveryLengthUnit() {
        val h = host(); UnitConvertActivity.startLength(h)
        val b = next(h, UnitConvertActivity::class.java).mDataBinding
        assertEquals("长度转换", b.titleText.text.toString())
        // Typed in the starting unit, metres: 1500 m is 1.5 km and 4500 chi, at three chi per
        // metre.
        b.valueEdit.setText("1500")
        assertTrue(b.resultText.text.lines().containsAll(listOf("1.5 千米", "1500 米", "4500 尺")))
        // Spinner position 0 is kilometres, so 2 reads as 2000 metres.
        b.unitSpinner.setSelection(0); b.valueEdit.setText("2")
        assertTrue(b.resultText.text.lines().contains("2000 米"))
        // Text that is not a number replaces the whole result with the prompt rather than adding a
        // line.
        b.valueEdit.setText("abc")
        assertEquals("请输入数值", b.resultText.text.toString())
    }

    @Test // DateIntervalActivity counts days between two dates and rejects invalid ones
    fun dateIntervalCountsDays() {
        val h = host(); DateIntervalActivity.startActivity(h, null)
        val a = next(h, DateIntervalActivity::class.java)
        fun calc(from: String?, to: String?): String {
            // Both fields are set only when from is given; null keeps the screen's own starting
            // dates, which the first call expects to be 0 days apart.
            from?.let { a.findViewById<EditText>(R.id.et_start_date).setText(it); a.findViewById<EditText>(R.id.et_end_date).setText(to) }
            // Advances a second of main-looper time, so work posted by the text changes runs
            // before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            a.findViewById<TextView>(R.id.tv_calculate).performClick()
            return a.text(R.id.tv_interval_result)
        }
        assertEquals("相差 0 天", calc(null, null))
        // An end date before the start date still gives a positive count: 31 days of January plus
        // the 29 days of leap-year February make 60.
        assertEquals("相差 60 天", calc("2024-03-01", "2024-01-01"))
        // 2023 is not a leap year, so February 29 fails and the format hint shows.
        assertEquals("请输入正确的日期，格式：yyyy-MM-dd", calc("2023-02-29", "2024-01-01"))
    }

    @Test // DeviceDetailsActivity lists the device's rows under the caller's title, battery from the system
    fun deviceDetailsListsTheDevice() {
        // Sent sticky like the system's own battery broadcast, so the screen reads level 50 of
        // scale 100 as 50% and the charging status.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val h = host(); DeviceDetailsActivity.startActivity(h, "设备详情", null)
        val b = next(h, DeviceDetailsActivity::class.java).mDataBinding
        assertEquals(listOf("设备详情", "设备型号", Build.MODEL, "电池电量", "50%", "充电状态", "充电中"),
            listOf(b.detailText1, b.detailText2, b.detailText3, b.detailText42, b.detailText43, b.detailText44, b.detailText45).map { it.text.toString() })
    }

    @Test // FestivalFragment shows the date with its weekday and that day's festival, or the given name
    fun festivalShowsDateAndFestival() {
        val h = host()
        // commitNow attaches the fragment synchronously, so requireView works right away; each
        // call replaces the previous fragment.
        fun show(date: String?, name: String?) = FestivalFragment.newInstance(date, name).also {
            h.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
        }.requireView().let { it.findViewById<TextView>(R.id.tv_festival_date).text.toString() + "|" + it.findViewById<TextView>(R.id.tv_festival_name).text }
        // 2024-10-01 is a Tuesday and National Day; the next day has no festival, so the default
        // text shows unless a name is passed.
        assertEquals("2024年10月01日 星期二|国庆节", show("2024-10-01", null))
        assertEquals("2024年10月02日 星期三|今天不是节日，也要开心哦", show("2024-10-02", null))
        assertEquals("2024年10月02日 星期三|重阳", show("2024-10-02", "重阳"))
    }
}
