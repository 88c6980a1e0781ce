package com.jallenia.base.step.util

import android.view.View

/** The main page's animations, tracked by com.jallenia.base.util.MyAnimationUtils. */
object MyAnimationUtils {
    fun phoneAnimation(view: View) = com.jallenia.base.util.MyAnimationUtils.phoneAnimation(view)

    fun translationY(view: View) = com.jallenia.base.util.MyAnimationUtils.translationY(view)

    fun translationYsuspension(view: View) = com.jallenia.base.util.MyAnimationUtils.translationYsuspension(view)
}
