/*
 * Looks the activity manager up through the application context from Utils on every call, so
 * callers need no context of their own.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import com.jallenia.base.util.Utils

/** System services through the application context. */
object SystemServiceHelper {
    fun getActivityManager(): ActivityManager =
        Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
