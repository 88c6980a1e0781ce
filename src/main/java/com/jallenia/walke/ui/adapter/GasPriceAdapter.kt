/*
 * Binds each GasBean in the given list to one row inflated from item_gas_price, setting its name
 * and price texts. The adapter keeps the caller's own list, so after changing it the caller must
 * notify the adapter.
 */
package com.jallenia.walke.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssf.chargerelaxed.R
import com.jallenia.base.data.bean.GasBean

/** Rows of today's oil prices: the oil's name and its price. */
class GasPriceAdapter(private val data: MutableList<GasBean>) : RecyclerView.Adapter<GasPriceAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_gas_name)
        val price: TextView = view.findViewById(R.id.tv_gas_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_gas_price, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = data[position].name
        // The price goes straight into the TextView, so any formatting must already be in the
        // bean.
        holder.price.text = data[position].price
    }

    override fun getItemCount(): Int = data.size
}
