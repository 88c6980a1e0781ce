/*
 * Converts a typed length from the chosen unit into every unit in LENGTH_UNITS. The spinner lists
 * the unit names and starts on metres. Any change of selection or text calls refresh, which passes
 * the text and the selected index to convertAll and shows its multi-line result. convertAll works
 * in BigDecimal: it turns the input into metres using the unit's size, then divides by each unit's
 * size to 10 significant digits.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityUnitConvertBinding
import java.math.BigDecimal
import java.math.MathContext

/** Length conversion: the typed value in the chosen unit, shown in every length unit. */
class UnitConvertActivity : AdBaseActivity<BaseViewModel<*>, ActivityUnitConvertBinding>() {

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_unit_convert

    override fun initView() {
        mDataBinding.backImage.clickDelay { finish() }
        mDataBinding.titleText.text = "长度转换"
        mDataBinding.unitSpinner.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, LENGTH_UNITS.map { it.first })
        // Index 1 is 米 in LENGTH_UNITS, so conversions start from metres; METER_INDEX must move if
        // that list is reordered.
        mDataBinding.unitSpinner.setSelection(METER_INDEX)
        mDataBinding.unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // onNothingSelected also refreshes. At that point selectedItemPosition is -1, which
            // refresh clamps to 0 (千米).
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = refresh()
            override fun onNothingSelected(parent: AdapterView<*>?) = refresh()
        }
        mDataBinding.valueEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refresh()
        })
        // This first call fills the result from the field's starting text, since no edit or
        // selection event has fired yet.
        refresh()
    }

    override fun initDataObserver() {
    }

    private fun refresh() {
        // coerceAtLeast(0) keeps convertAll from indexing LENGTH_UNITS with -1.
        mDataBinding.resultText.text = convertAll(
            mDataBinding.valueEdit.text.toString(),
            mDataBinding.unitSpinner.selectedItemPosition.coerceAtLeast(0)
        )
    }

    companion object {
        /** Unit name and its length in metres. */
        val LENGTH_UNITS = listOf(
            "千米" to BigDecimal("1000"), "米" to BigDecimal.ONE, "分米" to BigDecimal("0.1"),
            "厘米" to BigDecimal("0.01"), "毫米" to BigDecimal("0.001"), "微米" to BigDecimal("0.000001"),
            "纳米" to BigDecimal("0.000000001"), "海里" to BigDecimal("1852"), "英里" to BigDecimal("1609.344"),
            "码" to BigDecimal("0.9144"), "英尺" to BigDecimal("0.3048"), "英寸" to BigDecimal("0.0254"),
            "里" to BigDecimal("500"), "丈" to BigDecimal("10").divide(BigDecimal("3"), MathContext.DECIMAL64),
            "尺" to BigDecimal.ONE.divide(BigDecimal("3"), MathContext.DECIMAL64),
            "寸" to BigDecimal.ONE.divide(BigDecimal("30"), MathContext.DECIMAL64)
        )
        private const val METER_INDEX = 1

        /** One line per unit, e.g. "1" in 千米 gives "1000 米"; blank or invalid input asks for a number. */
        fun convertAll(value: String, fromIndex: Int): String {
            // Blank or non-numeric text yields null here, and the prompt is returned instead of a
            // list. Plain decimals and exponent forms such as 1e3 are accepted.
            val input = value.trim().toBigDecimalOrNull() ?: return "请输入数值"
            // The input is converted to metres first; for example, 2.5 英里 is 2.5 × 1609.344 =
            // 4023.36 m.
            val meters = input.multiply(LENGTH_UNITS[fromIndex].second)
            // Each line divides the metre value by that unit's size to 10 significant digits, so
            // 4023.36 m gives 4.02336 千米. Repeating results, such as those from the thirds behind
            // 丈, 尺 and 寸, are rounded. Zero prints as 0, and toPlainString keeps very small or
            // large results out of exponent notation.
            return LENGTH_UNITS.joinToString("\n") { (name, size) ->
                val r = meters.divide(size, MathContext(10))
                (if (r.signum() == 0) "0" else r.stripTrailingZeros().toPlainString()) + " " + name
            }
        }

        /**
         * Opens the length converter with no extras; this screen reads none.
         */
        fun startLength(context: Context) {
            context.startActivity(Intent(context, UnitConvertActivity::class.java))
        }
    }
}
