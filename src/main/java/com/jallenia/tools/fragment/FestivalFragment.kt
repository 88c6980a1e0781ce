/*
 * Fragment that shows a date in long Chinese form with its weekday, plus a festival line. The
 * arguments from newInstance pick the date (today when absent or unparseable) and may override the
 * festival text. Otherwise festivalOf looks up the month and day in a fixed table, and a default
 * line appears when nothing matches.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jallenia.tools.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Shows a date (today unless given) with its weekday and the festival of that day, if any. */
class FestivalFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_festival, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = Calendar.getInstance()
        // A date that fails to parse is ignored, and the calendar keeps the current day.
        arguments?.getString(ARG_DATE)?.let { date ->
            runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date) }.getOrNull()?.let { calendar.time = it }
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKDAYS
        // starting at 星期日.
        val weekday = WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        view.findViewById<TextView>(R.id.tv_festival_date).text =
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.time) + " " + weekday
        // A name argument wins even on a date listed in FESTIVALS; only a null name falls through
        // to the lookup and then to the default text.
        view.findViewById<TextView>(R.id.tv_festival_name).text =
            arguments?.getString(ARG_NAME) ?: festivalOf(calendar) ?: "今天不是节日，也要开心哦"
    }

    companion object {
        private const val ARG_DATE = "date"
        private const val ARG_NAME = "name"
        private val WEEKDAYS = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        /**
         * Keys are zero-padded MM-dd so that festivalOf can build them from the calendar's
         * zero-based MONTH plus 1. For example, 1 October becomes "10-01" and 8 March becomes
         * "03-08".
         */
        private val FESTIVALS = mapOf(
            "01-01" to "元旦", "02-14" to "情人节", "03-08" to "妇女节", "03-12" to "植树节",
            "04-01" to "愚人节", "05-01" to "劳动节", "05-04" to "青年节", "06-01" to "儿童节",
            "07-01" to "建党节", "08-01" to "建军节", "09-10" to "教师节", "10-01" to "国庆节",
            "12-24" to "平安夜", "12-25" to "圣诞节"
        )

        /** The fixed-date festival of that day, or null. */
        fun festivalOf(calendar: Calendar): String? =
            FESTIVALS[String.format(Locale.US, "%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))]

        /** date: "yyyy-MM-dd", null for today; name: text shown instead of the festival lookup. */
        @JvmStatic
        fun newInstance(date: String?, name: String?): FestivalFragment = FestivalFragment().apply {
            // Null date or name values are stored as null, so getString returns null and the
            // fragment falls back to today and to the table lookup.
            arguments = Bundle().apply {
                putString(ARG_DATE, date)
                putString(ARG_NAME, name)
            }
        }
    }
}
