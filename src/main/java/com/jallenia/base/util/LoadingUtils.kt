/*
 * At most one loading dialog exists at a time, because showing one dismisses the previous one
 * first. Both show and close go through runOnMain, so the dialog field is only touched on the main
 * thread.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.jallenia.base.R

/** One app-wide loading dialog; closeDialog may be called from any thread. */
object LoadingUtils {
    /**
     * Held only while shown, and cleared before dismiss.
     */
    private var dialog: Dialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showLoadingDialog(activity: Activity, message: String = "加载中...") {
        runOnMain {
            // The old dialog is dismissed even when the new activity is already closing.
            dismissCurrent()
            if (activity.isFinishing || activity.isDestroyed) return@runOnMain
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_base_loading, null)
            view.findViewById<TextView>(R.id.base_loading_text).text = message
            dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view)
                // Not cancelable, so only closeDialog removes it.
                setCancelable(false)
                show()
            }
        }
    }

    fun closeDialog() {
        runOnMain { dismissCurrent() }
    }

    private fun dismissCurrent() {
        val d = dialog ?: return
        // Cleared first, so a second close finds nothing. runCatching ignores an error from
        // dismissing a dialog whose window is gone.
        dialog = null
        if (d.isShowing) runCatching { d.dismiss() }
    }

    private fun runOnMain(action: () -> Unit) {
        // On the main thread the action runs at once. From another thread it is posted, and posted
        // actions run in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
