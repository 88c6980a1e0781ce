package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Asks for the write-system-settings permission through the system settings page. */
object PermissionRequester {
    /**
     * Opens the settings page for this app; onGranted runs once, when the screen resumes with the
     * permission given. explain shows which permission (description) to turn on.
     */
    fun request(explain: Boolean, description: String, activity: FragmentActivity, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
            onGranted()
            return
        }
        if (explain) ToastUtil.show("请开启$description")
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                } else if (event == Lifecycle.Event.ON_RESUME && Settings.System.canWrite(activity)) {
                    source.lifecycle.removeObserver(this)
                    onGranted()
                }
            }
        })
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }
}
