/*
 * Maps an app package name to its per-app keys, ad slot ids and agreement urls; the companion
 * looks the entry up by packageName and each getter reads one field of it.
 */
package com.jallenia.base.enums

/** Per-package settings: app client, UMeng key, ad ids and the terms / privacy page urls (placeholders). */
enum class ApplicationEnum(
    val packageName: String,
    val appClient: String,
    val umengKey: String,
    val pangolinAppKey: String,
    val splashAdId: String,
    val videoAdId: String,
    val insertAdId: String,
    val feedAdId: String,
    val serviceTermUrl: String,
    val privacyAgreeUrl: String
) {
    /**
     * Both agreement urls end in "channel=", so a channel value can be appended directly, e.g.
     * "...&channel=" followed by "001".
     */
    CHARGE_RELAXED(
        "com.cssf.chargerelaxed", "chargerelaxed", "umeng-key-chargerelaxed", "pangolin-app-chargerelaxed",
        "splash-ad-chargerelaxed", "video-ad-chargerelaxed", "insert-ad-chargerelaxed", "feed-ad-chargerelaxed",
        "https://app.example/agreement/service?app=chargerelaxed&channel=",
        "https://app.example/agreement/privacy?app=chargerelaxed&channel="
    );

    companion object {
        /**
         * Linear search over values(), which builds a fresh array on each call; if two entries
         * shared a package name, the first declared would win.
         */
        private fun of(packageName: String): ApplicationEnum? = values().firstOrNull { it.packageName == packageName }

        /** Each lookup gives "" for a package not listed. */
        fun getAppClient(packageName: String): String = of(packageName)?.appClient ?: ""
        fun getUmengKey(packageName: String): String = of(packageName)?.umengKey ?: ""
        fun getPangolinAppKey(packageName: String): String = of(packageName)?.pangolinAppKey ?: ""
        fun getSplashAdId(packageName: String): String = of(packageName)?.splashAdId ?: ""
        fun getVideoAdId(packageName: String): String = of(packageName)?.videoAdId ?: ""
        fun getInsertAdId(packageName: String): String = of(packageName)?.insertAdId ?: ""
        fun getFeedAdId(packageName: String): String = of(packageName)?.feedAdId ?: ""
        fun getServiceTermUrl(packageName: String): String = of(packageName)?.serviceTermUrl ?: ""
        fun getPrivacyAgreeUrl(packageName: String): String = of(packageName)?.privacyAgreeUrl ?: ""
    }
}
