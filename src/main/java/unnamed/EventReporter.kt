package unnamed

import android.content.Context

/** Reports an analytics event by name. */
object EventReporter {
    fun report(context: Context, event: String) {
        EventTracker.track(context, event)
    }
}
