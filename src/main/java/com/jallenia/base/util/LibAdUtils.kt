/*
 * Passes the application and its ad configuration from SdkInitializer to SQAdManager.init in one
 * call.
 */
package com.jallenia.base.util

import android.app.Application
import com.jallenia.ad.SQAdManager
import unnamed.SdkInitializer

/** Ad library set-up. */
object LibAdUtils {
    /** After the privacy agreement: starts the ad SDK with the app's ad config. */
    fun libAdInitPrivacy(application: Application) {
        SQAdManager.init(application, SdkInitializer.getAdConfig(application))
    }
}
