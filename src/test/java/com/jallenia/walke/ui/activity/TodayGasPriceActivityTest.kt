/*
 * Opens the gas-price screen and waits until its list holds four items with at least one row laid
 * out. It then checks the first row's name and compares its price with the first item the server
 * returns from todayOilPrice for projectId 3. Last, it checks that the back icon finishes the
 * screen.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.walke.net.apiFestival
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TodayGasPriceActivityTest : ScreenBase() {
    @Test // today's oil prices from the server listed under the app type's title
    fun listsTodaysOilPricesFromTheServer() {
        val a = open(TodayGasPriceActivity::class.java).get(); val b = a.mDataBinding
        assertEquals("今日油价", b.top.findViewById<TextView>(R.id.tv_title).text.toString())
        // childCount > 0 is also needed, because the adapter can report 4 before any row view
        // exists to read.
        await { b.recyclerView.adapter?.itemCount == 4 && b.recyclerView.childCount > 0 }
        val want = runBlocking { apiFestival.todayOilPrice(hashMapOf("projectId" to "3")) }.data.list[0]
        val row = b.recyclerView.getChildAt(0)
        assertEquals("92#汽油", row.findViewById<TextView>(R.id.tv_gas_name).text.toString())
        assertEquals(want.price, row.findViewById<TextView>(R.id.tv_gas_price).text.toString())
        b.top.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }
}
