package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Network state through ConnectivityManager. */
object NetworkUtil {
    /** True when the active network is connected; safe off the main thread. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}
