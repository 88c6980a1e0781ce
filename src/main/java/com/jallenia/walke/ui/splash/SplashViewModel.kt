/*
 * Runs the splash screen's network calls on the IO dispatcher in viewModelScope, so they stop when
 * the ViewModel is cleared. fetchAppConfig posts the config only when the response code is 200.
 * autoLogin and login share deviceLogin, which sends a device id kept in shared preferences and
 * saves the returned user on the main thread. A thrown error or a non-200 code leaves stored data
 * unchanged.
 */
package com.jallenia.walke.ui.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Splash data: the app config and the device login against the rewards server. */
class SplashViewModel : BaseViewModel<Any>() {
    private val appConfigData = MutableLiveData<AppConfig>()

    fun getAppConfigData(): LiveData<AppConfig> = appConfigData

    fun fetchAppConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            // A thrown exception becomes null, so a failed call posts nothing and observers keep
            // their last value.
            val res = runCatching { getApi().appConfig(HashMap()) }.getOrNull()
            if (res != null && res.code == 200) appConfigData.postValue(res.data)
        }
    }

    /** Logs the device in without callbacks; safe to call from any thread. */
    fun autoLogin() {
        viewModelScope.launch(Dispatchers.IO) { deviceLogin() }
    }

    /** Logs the device in; the callbacks run on the main thread. */
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val ok = deviceLogin()
            withContext(Dispatchers.Main) { if (ok) onSuccess() else onFail() }
        }
    }

    private suspend fun deviceLogin(): Boolean {
        val app = Utils.getApp()
        val res = runCatching { getApi().deviceLogin(hashMapOf("deviceId" to deviceId(app))) }.getOrNull()
        if (res == null || res.code != 200) return false
        withContext(Dispatchers.Main) { UserInfoManager.saveUserBean(app, res.data) }
        return true
    }

    private fun deviceId(ctx: Context): String {
        val prefs = ctx.getSharedPreferences("rewards_device", Context.MODE_PRIVATE)
        // The first call creates and stores a random UUID, and later calls return it, so the id
        // lasts until the app's data is cleared.
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
    }
}
