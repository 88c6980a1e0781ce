package unnamed

/** Ad SDK settings: the OAID cert name, the enabled ad networks and their options. */
object AdSdkSettings {
    private var certName = ""

    fun setCertName(name: String) {
        certName = name
    }

    fun getCertName(): String = certName

    fun isPangolinAdEnabled(): Boolean = true

    fun isQqAdEnabled(): Boolean = true

    fun isKsAdEnabled(): Boolean = false

    fun getPangolinCjAppId(): String = ""

    fun getQqCjAppId(): String = ""

    /** 1 allows personalised recommendation in the CSJ (Pangolin) SDK, 0 turns it off. */
    fun getCsjPersonalizedRecommendation(): Int = 1
}
