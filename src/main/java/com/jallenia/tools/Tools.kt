/*
 * Holds one flag that only moves from false to true, through setAdInit. @Volatile makes that write
 * visible to other threads.
 */
package com.jallenia.tools

/** Tools-module state: whether the ad SDK has finished initialising. */
object Tools {

    /** Set once the ad SDK reports initialised; the tools screens request ads only after that. */
    @Volatile
    var isAdInit = false
        private set

    @JvmStatic
    fun setAdInit() {
        isAdInit = true
    }
}
