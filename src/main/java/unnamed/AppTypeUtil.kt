package unnamed

import com.jallenia.base.util.Utils

/** The build's AppType, from the running package name (null for a package not listed). */
object AppTypeUtil {
    fun getAppType(): AppType? {
        val pkg = Utils.getApp().packageName
        return AppType.values().firstOrNull { it.packageName == pkg }
    }

    /** Every listed build uses the dark status-bar font. */
    fun needsImmersionBar(): Boolean = getAppType() != null
}
