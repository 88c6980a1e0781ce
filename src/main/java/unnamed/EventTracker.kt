package unnamed

import android.content.Context
import com.jallenia.base.util.UMengClickAgentUtil

/** Sends analytics events by name, optionally with a value. */
object EventTracker {
    fun track(context: Context, event: String) {
        UMengClickAgentUtil.onEvent(event)
    }

    fun trackWithValue(context: Context, event: String, value: String) {
        UMengClickAgentUtil.onEvent(event, value)
    }
}
