package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.jallenia.base.config.ProjectConfig

/**
 * Splash start-up: without the policy agreement asks for it (onShowAgreement); once agreed starts the
 * SDKs, then onInitialized, onLaunchEvent and onReadyToStart. Callbacks are posted, so they run after
 * the caller's initView.
 */
object SdkInitManager {
    private var handler: Handler? = null
    private var callback: SplashInitCallback? = null

    fun prepare(app: Application, callback: SplashInitCallback) {
        start(callback).post {
            if (ProjectConfig.getConfig().isPolicyAgreed) initSdks(app) else this.callback?.onShowAgreement()
        }
    }

    fun initAfterAgree(app: Application, callback: SplashInitCallback) {
        start(callback).post { initSdks(app) }
    }

    private fun start(callback: SplashInitCallback): Handler {
        this.callback = callback
        return handler ?: Handler(Looper.getMainLooper()).also { handler = it }
    }

    private fun initSdks(app: Application) {
        SdkInitializer.initSdks(app)
        callback?.onInitialized()
        callback?.onLaunchEvent()
        callback?.onReadyToStart()
    }

    fun getId(): String = SdkInitializer.getDeviceId()

    fun release() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        callback = null
    }
}
