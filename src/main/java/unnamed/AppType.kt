package unnamed

/** The app builds, one per package name. */
enum class AppType(val packageName: String) {
    recharge("com.jallenia.recharge"),
    charge("com.jallenia.charge"),
    chargelucrative("com.cssg.chargelucrative"),
    chargewelfare("com.csxc.chargewelfare"),
    chargetreasure("com.bjsk.chargetreasure"),
    chargerelaxed("com.cssf.chargerelaxed"),
    chargewealth("com.csxm.chargewealth")
}
