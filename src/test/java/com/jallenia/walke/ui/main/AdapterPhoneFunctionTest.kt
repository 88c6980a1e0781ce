/*
 * Robolectric test for the list adapter of phone function rows, run in a real RecyclerView. Four
 * items cover a row with a button text, a temperature value, a count value and a row with neither
 * value nor button text. The test checks titles, tips, icons and button backgrounds, and which
 * part of the title carries the red span.
 */
package com.jallenia.walke.ui.main

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssf.chargerelaxed.R
import com.jallenia.walke.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PhoneFunctionItem

class AdapterPhoneFunctionTest : AppTest() {
    @Test // rows show title, icon, tips and button; orange button by tip; red highlight with ℃ or before 款
    fun rows() {
        val ctx = RuntimeEnvironment.getApplication()
        // value and btnText are optional; the last row has neither, so its title stays plain.
        val items = mutableListOf(
            PhoneFunctionItem(R.drawable.ic_power_settings, "智能调节手机用电", "使手机用电达到最佳状态", btnText = "用电优化"),
            PhoneFunctionItem(R.drawable.ic_power_temp, "电池温度", "温度过高影响手机性能", value = "45", btnText = "立即降温"),
            PhoneFunctionItem(R.drawable.ic_power_check, "耗电应用", "手机电量消耗较快", value = "3"),
            PhoneFunctionItem(R.drawable.ic_power_temp, "电池温度", "温度过高影响手机性能"))
        val rv = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx); adapter = AdapterPhoneFunction(ctx, items, R.layout.item_phone_function)
            // Measuring and laying out a 1000 by 4000 box makes the RecyclerView create all four
            // child rows.
            measure(0, 0); layout(0, 0, 1000, 4000)
        }
        fun text(i: Int, id: Int) = rv.getChildAt(i).findViewById<TextView>(id)
        // A temperature value is shown with ℃ after it, other values with 款, and a row with no
        // value keeps the bare title.
        assertEquals(listOf("智能调节手机用电", "电池温度45℃", "耗电应用3款", "电池温度"), (0..3).map { text(it, R.id.tv_title).text.toString() })
        assertEquals(listOf("使手机用电达到最佳状态", "立即降温"), listOf(text(0, R.id.tv_tips).text.toString(), text(1, R.id.tv_function).text.toString()))
        assertEquals(R.drawable.ic_power_settings, shadowOf(rv.getChildAt(0).findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId)
        // Row 0 has a button text, and its button uses the orange shape.
        assertEquals(R.drawable.shape_phone_function_orange, shadowOf(text(0, R.id.tv_function).background).createdFromResId)
        // Returns the text under the title's single ForegroundColorSpan and its colour; single()
        // fails if the title has none or more than one.
        fun red(i: Int) = (text(i, R.id.tv_title).text as Spanned).let { s ->
            s.getSpans(0, s.length, ForegroundColorSpan::class.java).single().let { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) to it.foregroundColor } }
        // For temperature the unit is red too, while for a count only the number is red.
        assertEquals(listOf("45℃" to Color.RED, "3" to Color.RED), listOf(red(1), red(2)))
    }
}
