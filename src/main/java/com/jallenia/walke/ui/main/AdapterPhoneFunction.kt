/*
 * Binds PhoneFunctionItem rows into a BaseQuickAdapter list, filling the title, icon, tips and
 * function-button text from each item. The adapter calls convert once per bound row, and convert
 * then picks row-specific styling by matching the item's tips string exactly. Rows whose tips
 * match none of the cases keep the plain text set at the top of convert.
 */
package com.jallenia.walke.ui.main

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R

import unnamed.PhoneFunctionItem

class AdapterPhoneFunction(
    private val contexts: Context,
    data: MutableList<PhoneFunctionItem>,
    layoutResId: Int,
    private val visibility: String = "",
    private val enabled: Boolean = true,
    private val activity: FragmentActivity? = null
) : BaseQuickAdapter<PhoneFunctionItem, BaseViewHolder>(layoutResId, data) {
    private val dataList: MutableList<PhoneFunctionItem> = data

    override fun convert(holder: BaseViewHolder, item: PhoneFunctionItem) {
        // The styling below only ever sets values, never resets them, so turning off recycling
        // keeps an orange background or a red title from carrying over to a row bound later.
        holder.setIsRecyclable(false)
        // Plain title first; the highlight cases below replace it with a styled version, and an
        // empty highlight leaves this text as is.
        holder.setText(R.id.tv_title, item.title())
        holder.setImageResource(R.id.iv_icon, item.iconRes())
        holder.setText(com.cssf.chargerelaxed.R.id.tv_tips, item.tips())
        holder.setText(com.cssf.chargerelaxed.R.id.tv_function, item.functionText())
        // Some tips get an orange button, others show the highlighted value in red inside the title
        when(item.tips()){
            "使手机用电达到最佳状态"->{
                holder.setBackgroundResource(com.cssf.chargerelaxed.R.id.tv_function,com.cssf.chargerelaxed.R.drawable.shape_phone_function_orange)
            }
            "不清理将导致手机运行卡顿"->{
                holder.setBackgroundResource(com.cssf.chargerelaxed.R.id.tv_function,com.cssf.chargerelaxed.R.drawable.shape_phone_function_orange)
            }
            "温度过高影响手机性能"->{
                if (item.highlight().isNotEmpty()) {
                    val spannableStringBuilder = SpannableStringBuilder(item.title())
                    // The span covers the whole builder, so the degree sign is red too: for title
                    // "T" and highlight "38", "38℃" fills characters 1 to 4 of "T38℃", all red.
                    val highlight = SpannableStringBuilder(item.highlight()).append("℃")
                    highlight.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0000")),
                        0,
                        highlight.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(highlight)
                    holder.getView<TextView>(R.id.tv_title).text = spannableStringBuilder
                }
            }
            "手机电量消耗较快"->{
                if (item.highlight().isNotEmpty()) {
                    val spannableStringBuilder = SpannableStringBuilder(item.title())
                    val highlight = SpannableStringBuilder(item.highlight())
                    // Here the span ends at the highlight's own length, which equals this
                    // builder's length.
                    highlight.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0000")),
                        0,
                        item.highlight().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Text appended after an EXCLUSIVE_EXCLUSIVE span does not grow it, so the
                    // suffix keeps the default color: highlight "12" makes only those two
                    // characters red.
                    spannableStringBuilder.append(highlight).append("款")
                    holder.getView<TextView>(R.id.tv_title).text = spannableStringBuilder
                }
            }
            "垃圾过多影响手机性能"->{
                if (item.highlight().isNotEmpty()) {
                    val spannableStringBuilder = SpannableStringBuilder(item.title())
                    val highlight = SpannableStringBuilder(item.highlight())
                    highlight.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0000")),
                        0,
                        item.highlight().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The span stops at the highlight, so the appended suffix stays in the default
                    // color.
                    spannableStringBuilder.append(highlight).append("垃圾")
                    holder.getView<TextView>(R.id.tv_title).text = spannableStringBuilder
                }
            }
        }
    }
}
