package unnamed

/** Feature switches shared by all builds. */
object AppSwitch {
    /** The "charging" loading tip on the splash screen is on in every build. */
    fun isChargeTipEnabled(): Boolean = true
}
