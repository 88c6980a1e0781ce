package unnamed

/** Screen styles that differ between builds, by AppType. */
object AppVariant {
    private fun isOneOf(vararg types: AppType) = AppTypeUtil.getAppType() in types

    /** Clock-in shown as a calendar page. */
    fun isCalendarStyle() = isOneOf(AppType.chargewealth)

    /** Claimable icons follow the ad switch. */
    fun isAdAwareStyle() = isOneOf(AppType.chargelucrative, AppType.chargewelfare)

    /** Plain numbers and ad icons on the scratch-card screen. */
    fun isSimpleVariant() = isOneOf(AppType.recharge, AppType.charge)
}
