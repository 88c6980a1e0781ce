package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

/** App-wide network state, read when a screen attaches. */
class NetWorkViewModel private constructor() {
    companion object {
        private val instance = NetWorkViewModel()

        @JvmStatic
        fun getInstance(): NetWorkViewModel = instance
    }

    /** Whether the network is connected, as last seen. */
    val connected = MutableLiveData<Boolean>()

    fun attach(activity: FragmentActivity) {
        connected.postValue(NetworkUtil.isNetworkAvailable(activity))
    }
}
