/*
 * Keeps two parallel lists, fragments and their item ids, where the same index in each describes
 * one page. addFragment and removeAllFragments change both lists together and then refresh the
 * whole pager. getItemId and containsItem answer from the id list.
 */
package com.jallenia.walke.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 pages, each fragment kept with the item id it was added with. */
class FragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = mutableListOf<Fragment>()
    private val itemIds = mutableListOf<Long>()

    @SuppressLint("NotifyDataSetChanged")
    fun addFragment(fragment: Fragment, position: Int, itemId: Long) {
        // A position past the end appends, and a negative one inserts at the front; with 3 pages,
        // position 9 becomes index 3.
        val index = position.coerceIn(0, fragments.size)
        fragments.add(index, fragment)
        itemIds.add(index, itemId)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAllFragments() {
        fragments.clear()
        itemIds.clear()
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)
}
