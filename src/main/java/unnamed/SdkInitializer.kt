package unnamed

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.jallenia.ad.config.AdConfig
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LibAdUtils

/** Keeps the SDK settings provider and starts the SDKs once the policy is agreed. */
object SdkInitializer {
    private var provider: SdkConfigProvider? = null
    private var initialized = false
    private var deviceId = ""

    fun init(app: Application, provider: SdkConfigProvider) {
        this.provider = provider
        initialized = false
        if (isPolicyAgreed(app)) initSdks(app)
    }

    fun isPolicyAgreed(context: Context): Boolean =
        CacheUtil.getSharedPreferences(context, "policy:agree") == "agree"

    fun getAdConfig(context: Context): AdConfig = provider!!.getAdConfig(context)

    /** Runs once: reads the device id and starts the ad SDK. */
    fun initSdks(app: Application) {
        if (initialized) return
        initialized = true
        deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        LibAdUtils.libAdInitPrivacy(app)
    }

    fun getDeviceId(): String = deviceId
}
