/*
 * Keeps a list of created, not yet destroyed activities through lifecycle callbacks that init
 * registers on the Application; finishAll finishes every one still open.
 */
package com.jallenia.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tracks the app's live activities (registered from ProjectConfig.init) so finishAll can close them. */
object ActivityUtil {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun init(app: Application) {
        activities.clear()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Removing here keeps the list from holding destroyed activities.
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Finishes every live activity. */
    fun finishAll() {
        // Iterates over a copy because onActivityDestroyed removes entries from the live list;
        // isFinishing skips activities already closing.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
    }
}
