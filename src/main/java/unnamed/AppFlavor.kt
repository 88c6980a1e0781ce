package unnamed

/** Which build this is, by package name (see AppType). */
object AppFlavor {
    private fun isType(type: AppType) = AppTypeUtil.getAppType() == type

    fun isRecharge() = isType(AppType.recharge)
    fun isCharge() = isType(AppType.charge)
    fun isChargeLucrative() = isType(AppType.chargelucrative)
    fun isChargeWelfare() = isType(AppType.chargewelfare)
    fun isChargeTreasure() = isType(AppType.chargetreasure)
    fun isChargeRelaxed() = isType(AppType.chargerelaxed)
    fun isChargeWealth() = isType(AppType.chargewealth)

    /** The charge builds: every listed type named "charge..." (so not recharge). */
    fun isChargeVariant() = AppTypeUtil.getAppType()?.name?.startsWith("charge") == true

    fun useImmersionBar() = AppTypeUtil.needsImmersionBar()
}
