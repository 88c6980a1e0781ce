/*
 * Lets the user type two dates and shows how many whole days lie between them. onCreate fills both
 * fields with today's date in the yyyy-MM-dd pattern and wires the calculate button to
 * daysBetween. daysBetween returns null for any text it cannot parse, so the result line shows the
 * format hint instead of a count. The status-bar font follows a boolean extra that startActivity
 * puts into the intent.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.R
import com.jallenia.base.util.clickDelay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Days between two dates typed as yyyy-MM-dd (both start as today). */
class DateIntervalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_interval)
        // The extra is read with false as the default, so an intent without it, or with a null
        // value, gets the light status-bar font.
        ImmersionBar.with(this).statusBarDarkFont(intent.getBooleanExtra(DARK_ID, false)).init()
        val start = findViewById<EditText>(R.id.et_start_date)
        val end = findViewById<EditText>(R.id.et_end_date)
        val result = findViewById<TextView>(R.id.tv_interval_result)
        val today = SimpleDateFormat(PATTERN, Locale.CHINA).format(Date())
        start.setText(today)
        end.setText(today)
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_calculate).clickDelay {
            val days = daysBetween(start.text.toString(), end.text.toString())
            result.text = if (days == null) "请输入正确的日期，格式：yyyy-MM-dd" else "相差 $days 天"
        }
    }

    companion object {
        private const val DARK_ID = "darkID"
        private const val PATTERN = "yyyy-MM-dd"

        /** Whole days from one date to the other (never negative), or null if either is not a valid date. */
        fun daysBetween(from: String, to: String): Long? {
            // UTC has no daylight-saving shifts, so every day is exactly 24 hours long.
            val format = SimpleDateFormat(PATTERN, Locale.CHINA).apply {
                // Non-lenient parsing rejects out-of-range fields, so 2023-02-30 fails instead of
                // rolling into March, and daysBetween returns null.
                isLenient = false
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val a = runCatching { format.parse(from.trim()) }.getOrNull() ?: return null
            val b = runCatching { format.parse(to.trim()) }.getOrNull() ?: return null
            // The absolute millisecond gap is divided by 86,400,000. For example, 2024-02-28 and
            // 2024-03-01 are 172,800,000 ms apart in UTC, which gives 2 in either order.
            return Math.abs(b.time - a.time) / (24 * 60 * 60 * 1000L)
        }

        /**
         * darkID is stored under the key that onCreate reads back; a null darkID reads back as
         * false.
         */
        fun startActivity(context: Context, darkID: Boolean? = false) {
            val intent = Intent(context, DateIntervalActivity::class.java)
            intent.putExtra(DARK_ID, darkID)
            context.startActivity(intent)
        }
    }
}
