/*
 * A lazily created singleton whose runningApps property asks ActivityManager for running processes
 * each time it is read.
 */
package com.jallenia.walke.ui.activity

import android.app.ActivityManager
import android.content.Context
import com.jallenia.base.util.Utils

/** Lists the apps that have running processes, other than this app. */
class AppProcessManager private constructor() {

    val runningApps: List<FileBean>
        get() {
            val app = Utils.getApp()
            val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.runningAppProcesses ?: return emptyList()
            // A process without a package list falls back to its name cut at the first colon, so
            // "pkg:remote" counts as pkg; distinct then merges packages shared by several
            // processes.
            return processes.flatMap { it.pkgList?.toList() ?: listOf(it.processName.substringBefore(':')) }
                .distinct()
                .filter { it != app.packageName }
                .map { FileBean(it) }
        }

    companion object {
        private val INSTANCE by lazy { AppProcessManager() }

        @JvmStatic
        fun getInstance(): AppProcessManager = INSTANCE
    }
}
