package com.jallenia.walke.ui.activity

import android.graphics.drawable.Drawable

/** One app in the cooling screens: its package, label and icon. */
data class FileBean(
    val packageName: String,
    val name: String = packageName,
    val icon: Drawable? = null
)
