/*
 * Shows each FileBean as one cell inflated from item_kill_background_app, filling in its icon and
 * name. The adapter keeps the caller's own list, so a caller that changes it must notify the
 * adapter.
 */
package com.jallenia.walke.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssf.chargerelaxed.R

/** Grid cells for the apps being cleared: icon and label. */
class AdapterKillBackgroundApp(private val data: MutableList<FileBean>) :
    RecyclerView.Adapter<AdapterKillBackgroundApp.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_app_icon)
        val name: TextView = view.findViewById(R.id.tv_app_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_kill_background_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        // A null icon gets the placeholder, so a recycled cell never keeps the image of the app it
        // showed before.
        if (bean.icon != null) holder.icon.setImageDrawable(bean.icon) else holder.icon.setImageResource(R.drawable.ic_app_placeholder)
        holder.name.text = bean.name
    }

    override fun getItemCount(): Int = data.size
}
