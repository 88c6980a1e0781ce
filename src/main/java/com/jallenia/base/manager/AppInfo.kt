/*
 * getChannel checks the system property on every call before the cached manifest value, so the
 * property can change the answer at any time while the manifest is read at most once per process
 * once the app is available. getVersion asks the package manager on each call, with "1.0.0" when
 * that fails or versionName is null.
 */
package com.jallenia.base.manager

import android.content.pm.PackageManager
import com.jallenia.base.util.Utils

/**
 * Channel and version of the app. The channel is the manifest meta-data CHANNEL (default "001"),
 * overridden by the system property app.channel when set.
 */
object AppInfo {
    /** A channel as App.getRealChannel reads it (.value). */
    class Channel(val value: String)

    private var metaChannel: String? = null

    val channel: String
        @JvmName("channelValue") get() = getChannel()

    val version: String
        @JvmName("versionValue") get() = getVersion()

    fun getChannel(): String {
        val prop = System.getProperty("app.channel")
        if (!prop.isNullOrEmpty()) return prop
        metaChannel?.let { return it }
        // Without an app "001" is returned but not cached, so a later call can still read the
        // manifest.
        val app = Utils.getApp() ?: return "001"
        val read = try {
            val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            // aapt stores a numeric value such as 001 as the integer 1
            when (val v = meta?.get("CHANNEL")) {
                is Int -> String.format("%03d", v)
                null -> null
                else -> v.toString()
            }
        } catch (e: Exception) {
            null
        }
        // Caches even the default, so a missing CHANNEL is not looked up again.
        return (read ?: "001").also { metaChannel = it }
    }

    fun getRealChannel(): Channel = Channel(getChannel())

    fun getVersion(): String = try {
        val app = Utils.getApp()
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "1.0.0"
    } catch (e: Exception) {
        "1.0.0"
    }
}
