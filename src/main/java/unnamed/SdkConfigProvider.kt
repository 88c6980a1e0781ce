package unnamed

import android.content.Context
import com.jallenia.ad.config.AdConfig

/** Supplies the ad SDK settings (App implements it). */
interface SdkConfigProvider {
    fun getAdConfig(context: Context): AdConfig
}
