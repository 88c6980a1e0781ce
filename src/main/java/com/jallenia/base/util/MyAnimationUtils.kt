/*
 * Each animation is an ObjectAnimator set to repeat forever and kept in running by start.
 * removeAllAnimation cancels and forgets all of them at once; nothing else stops them.
 */
package com.jallenia.base.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** Looping view animations; every one started here is tracked so removeAllAnimation can stop them. */
object MyAnimationUtils {
    private val running = ArrayList<Animator>()

    /** The phone image swings left and right. */
    fun phoneAnimation(view: View) {
        // One swing goes 0 → -10° → 10° → -10° → 10° → 0 in 1000 ms. The 1500 ms delay comes only
        // before the first run; repeats follow without a pause.
        start(ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -10f, 10f, -10f, 10f, 0f).apply {
            duration = 1000
            startDelay = 1500
        })
    }

    /** A floating up-and-down movement. */
    fun translationY(view: View) = float(view, -SizeUtil.dp2px(6f).toFloat(), 1500)

    /** A smaller, quicker float for the suspension labels. */
    fun translationYsuspension(view: View) = float(view, -SizeUtil.dp2px(3f).toFloat(), 800)

    /** The draw button breathes (scales up and back). */
    fun scaleAnimationLuck(view: View) {
        // Scales both axes 1 → 1.08 → 1 in one second.
        start(ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f)
        ).apply { duration = 1000 })
    }

    fun removeAllAnimation() {
        // The list is copied and cleared before cancelling, so cancel callbacks cannot change it
        // during the loop.
        val list = ArrayList(running)
        running.clear()
        list.forEach { it.cancel() }
    }

    private fun float(view: View, offset: Float, time: Long) {
        // A negative offset moves the view up: 6 dp at density 3 is -18 px.
        start(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, offset, 0f).apply { duration = time })
    }

    private fun start(animator: ObjectAnimator) {
        // INFINITE, so only cancel stops it.
        animator.repeatCount = ValueAnimator.INFINITE
        running.add(animator)
        animator.start()
    }
}
