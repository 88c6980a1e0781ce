/*
 * A singleton whose installedApps builds, on every call, one FileBean per installed non-system
 * package other than this app, with its label and icon.
 */
package com.jallenia.walke.ui.activity

import android.content.pm.ApplicationInfo
import com.jallenia.base.util.Utils

/** Installed apps (not system apps, not this app) read from the PackageManager. */
class AppRepository private constructor() {

    fun installedApps(): List<FileBean> {
        val context = Utils.getApp()
        val pm = context.packageManager
        return pm.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName }
            .map { FileBean(it.packageName, pm.getApplicationLabel(it).toString(), runCatching { pm.getApplicationIcon(it) }.getOrNull()) }
    }

    companion object {
        val instance: AppRepository by lazy { AppRepository() }
    }
}
