package unnamed

/** Whether screens set up the status bar (dark font) through ImmersionBar; same rule as AppTypeUtil. */
object ImmersionConfig {
    fun isEnabled(): Boolean = AppTypeUtil.needsImmersionBar()
}
