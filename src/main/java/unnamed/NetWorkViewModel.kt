package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** App-wide network state, kept up to date while an attached screen lives. */
class NetWorkViewModel private constructor() {
    companion object {
        private val instance = NetWorkViewModel()

        @JvmStatic
        fun getInstance(): NetWorkViewModel = instance
    }

    /** Whether the network is connected, as last seen. */
    val connected = MutableLiveData<Boolean>()

    /** Reads the state now and follows network changes until the screen is destroyed. */
    fun attach(activity: FragmentActivity) {
        val app = activity.applicationContext
        connected.postValue(NetworkUtil.isNetworkAvailable(app))
        if (Build.VERSION.SDK_INT < 24) return
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = connected.postValue(true)
            override fun onLost(network: Network) = connected.postValue(NetworkUtil.isNetworkAvailable(app))
        }
        cm.registerDefaultNetworkCallback(callback)
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    runCatching { cm.unregisterNetworkCallback(callback) }
                }
            }
        })
    }
}
