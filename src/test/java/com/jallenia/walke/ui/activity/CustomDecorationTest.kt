/*
 * Lays out a two-item list with CustomDecoration and reads each child's offsets back from the
 * layout manager.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.walke.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CustomDecorationTest : AppTest() {
    @Test // every item, first and last too, gets the given top, bottom and right offsets and the default left one
    fun offsets() {
        val ctx = RuntimeEnvironment.getApplication()
        val rv = RecyclerView(ctx).apply {
            // The positional 1 and 2 are the top and bottom offsets, right is passed by name, and
            // left keeps its default.
            layoutManager = LinearLayoutManager(ctx); addItemDecoration(CustomDecoration(1, 2, right = 4))
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 2
                override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(ctx)) {}
                override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {}
            }
            // Measuring unspecified and then laying out 100 by 100 attaches both children, so
            // getChildAt finds them.
            measure(0, 0); layout(0, 0, 100, 100)
        }
        val lm = rv.layoutManager!!
        // Each row is left, top, right, bottom, hence 0, 1, 4, 2.
        assertEquals(List(2) { listOf(0, 1, 4, 2) }, (0..1).map { rv.getChildAt(it) }.map {
            listOf(lm.getLeftDecorationWidth(it), lm.getTopDecorationHeight(it), lm.getRightDecorationWidth(it), lm.getBottomDecorationHeight(it)) })
    }
}
