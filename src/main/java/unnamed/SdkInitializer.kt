/*
 * Keeps one provider and a started flag for the whole process: init stores the provider and starts
 * the SDKs at once only when the policy is already agreed, otherwise initSdks has to be called
 * later. getAdConfig needs init to have run first, because the provider is read with !!.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.jallenia.ad.config.AdConfig
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LibAdUtils

/** Keeps the SDK settings provider and starts the SDKs once the policy is agreed. */
object SdkInitializer {
    private var provider: SdkConfigProvider? = null
    private var initialized = false
    private var deviceId = ""

    fun init(app: Application, provider: SdkConfigProvider) {
        this.provider = provider
        // Clearing the flag lets a later init start the SDKs again.
        initialized = false
        if (ProjectConfig.getConfig().isPolicyAgreed) initSdks(app)
    }

    fun getAdConfig(context: Context): AdConfig = provider!!.getAdConfig(context)

    /** Runs once: reads the device id and starts the ad SDK. */
    fun initSdks(app: Application) {
        if (initialized) return
        initialized = true
        deviceId = DeviceInfoUtil.getOaid()
        LibAdUtils.libAdInitPrivacy(app)
    }

    fun getDeviceId(): String = deviceId
}
