/*
 * Sets up the process at start and answers the configuration queries of the Config and
 * SdkConfigProvider interfaces it implements. onCreate runs project config, SDK setup, certificate
 * selection, the ViewModel store, the global context, the app manager and a battery snapshot, in
 * that order. Most answers depend on the build flavor or the running package name, and ad switches
 * come from AdSdkSettings. The instance also holds the shared ViewModelStore and an ad-initialized
 * flag that only setIsInitialized can set. getResources pins the font scale to 1.0, and the memory
 * callbacks free Glide's caches.
 */
package com.jallenia.walke

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.BatteryManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.jallenia.walke.config.BatteryBroadCastReceiver
import com.jallenia.walke.ui.splash.FrontActivity
import com.jallenia.walke.ui.splash.SplashActivity
import com.qq.e.R
import unnamed.AdSdkSettings
import unnamed.AppFlavor
import unnamed.SdkConfigProvider
import unnamed.SdkInitializer
import unnamed.SplashController

/**
 * The App is its own ViewModelStoreOwner, so ViewModels kept in its store live as long as the
 * process.
 */
class App : Application(), ViewModelStoreOwner,Config, SdkConfigProvider {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var globalContext: Context

        var foreground = false

        var batteryLevel = 0
        /**
         * Assigned in initBatteryInfo during onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var batteryManager: BatteryManager

        var adEnabled = false
    }

    private lateinit var mAppViewModelStore: ViewModelStore
    /**
     * Starts false and is reported by adIsInitialized; only setIsInitialized changes it, and
     * nothing here sets it back to false.
     */
    private var adInitialized = false

    /**
     * Flavors are checked in this order and the first match wins, so each flavor gets its own
     * certificate file name; if none matches, the name is empty.
     */
    private fun getCertName(): String {
        return if (AppFlavor.isRecharge()){
            return "com.jallenia.recharge.cert.pem"
        }else if (AppFlavor.isCharge()){
            return "com.jallenia.charge.cert.pem"
        }else if (AppFlavor.isChargeLucrative()){
            return "com.cssg.chargelucrative.cert.pem"
        }else if (AppFlavor.isChargeWelfare()){
            return "com.csxc.chargewelfare.cert.pem"
        }else if (AppFlavor.isChargeTreasure()){
            return "com.bjsk.chargetreasure.cert.pem"
        }else if (AppFlavor.isChargeRelaxed()){
            return "com.cssf.chargerelaxed.cert.pem"
        }else if (AppFlavor.isChargeWealth()){
            return "com.csxm.chargewealth.cert.pem"
        }else{
            return ""
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install needs the base context in place, so it runs after
        // super.attachBaseContext.
        MultiDex.install(this)

    }

    override fun onCreate() {
        super.onCreate()
        ProjectConfig.init(this)
        // This App is passed twice, and since it implements SdkConfigProvider, the SDK can query
        // the overrides below, getAdConfig among them.
        SdkInitializer.init(this,this)
        AdSdkSettings.setCertName(getCertName())
        // Must exist before anything calls getViewModelStore, which returns this lateinit field.
        mAppViewModelStore = ViewModelStore()
        // Initialize globalContext
        globalContext = applicationContext
        com.jallenia.walke.config.AppManager.getInstance().init(this)
        initBatteryInfo()
    }


    /**
     * The property value is turned into text as is, e.g. 87 becomes "87". The remaining capacity
     * is stored as SplashController gives it, which already ends in "mAh", e.g. "3000mAh".
     */
    private fun initBatteryInfo() {
        batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        // Read once at startup; later battery changes are not picked up here.
        BatteryBroadCastReceiver.getInstance().setBatteryPercent(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString())
        BatteryBroadCastReceiver.getInstance().setBatteryCapacity(SplashController.getRemainingCapacity(this))
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Runs on every call, so text ignores the system font size: a user scale of 1.3 is set
        // back to 1.0 before the resources are returned.
        if (resources?.configuration?.fontScale != 1.0f) {//非默认值
            val configuration: Configuration = resources.configuration
            configuration.fontScale = 1.0f //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    override fun getRealChannel(): String {
        return AppInfo.getRealChannel().value
    }

    override fun getAppClient(): String {
        return ApplicationEnum.getAppClient(packageName)
    }

    override fun getUmengKey(): String {
        return ApplicationEnum.getUmengKey(Utils.app.packageName)
    }

    override fun isPolicyAgreed(): Boolean {
        // True only when the stored string equals "agree"; a missing value gives null, and null ==
        // true is false.
        return CacheUtil.getSharedPreferences(this,"policy:agree")?.equals("agree") == true
    }

    override fun getAppType(): String {
        // Fixed value, also sent as appType in getAdConfig.
        return "1"
    }

    override fun getVersion(): String {
        return AppInfo.getVersion()
    }

    override fun getChannel(): String {
        return AppInfo.getChannel()
    }

    override fun isShowBlackAd(): Boolean {
        // Once ProjectConfig's config reports ads as initialized, the answer is false; before
        // that, SQAdManager decides.
        return if (ProjectConfig.config.adIsInitialized()){
            return false
        }else{
            return SQAdManager.isShowBlackAd()
        }
    }

    override fun isShowOnlineEarning(): Boolean {
        // For these five packages, channels "003" and "004" hide online earning; any other package
        // or channel shows it. For example, com.jallenia.charge on channel 003 gives false and on
        // 005 gives true.
        if (packageName == "com.csxm.chargewealth" ||
            packageName == "com.cssf.chargerelaxed"||
            packageName == "com.bjsk.chargetreasure"||
            packageName == "com.jallenia.charge" ||
            packageName == "com.jallenia.recharge"
        ){
            return if (AppInfo.getChannel() == "003"||AppInfo.getChannel() == "004") false else true
        }else{
            return true
        }
    }

    override fun isShowAd(): Boolean {
        return true
    }


    override fun adIsInitialized(): Boolean {
        return adInitialized
    }


    override fun setIsInitialized() {
        adInitialized = true
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.d("onLowMemory")
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.d("onTrimMemory")
        // When the UI is hidden the whole Glide memory cache is cleared; trimMemory then runs for
        // every level, so Glide can also respond to the other levels.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun getAdConfig(context:Context): AdConfig {

        // Ad ids and keys are looked up by the running package name, so each packaged app gets its
        // own ids.
        val pangolinAppKey = ApplicationEnum.getPangolinAppKey(packageName)
        val appName = Utils.app.getString(R.string.app_name)

        val channel =AppInfo.getChannel()
        val appversion = AppInfo.getVersion()

        val appClient = ApplicationEnum.getAppClient(packageName)


        // Same consent check as isPolicyAgreed, worked out again here.
        val personalizedRecommendation = CacheUtil.getSharedPreferences(this,
            "policy:agree")?.equals("agree") == true

        // Its user id is always an empty string.
        val aDIdProvider = EmptyUserIdProvider()
        val appType = getAppType()


        val splashAdId= ApplicationEnum.getSplashAdId(packageName)
        val splashAdConfig = SplashAdConfig(
            splashAdId,
            Int.MAX_VALUE,
            0,
            2,
            FrontActivity::class.java,
            SplashActivity::class.java,
            5000)


        // The reward video config and the full-screen config below both use getVideoAdId, so they
        // share one id.
        val rawRewardId = ApplicationEnum.getVideoAdId(packageName)

        val rewardVideoAdConfig = RewardVideoAdConfig(rawRewardId,1,1)

        val rawInterstitialId = ApplicationEnum.getInsertAdId(packageName)

        val interstitialAdConfig = InterstitialAdConfig(rawInterstitialId,1,0)

        val feedAdId =  ApplicationEnum.getFeedAdId(packageName)

        // Built as a FeedAdConfig from the feed ad id and passed to AdConfig as
        // fullscreenVideoAdConfig.
        val fullscreenVideoAdConfig = FeedAdConfig(feedAdId, Int.MAX_VALUE,0)


        val rawFullVideoId = ApplicationEnum.getVideoAdId(packageName)

        val fullAdConfig = FullAdConfig(rawFullVideoId,1,0)
        // These switches and the extra app ids come from AdSdkSettings, not from the package-keyed
        // ApplicationEnum lookups above.
        val adAdPangolinEnabled  = AdSdkSettings.isPangolinAdEnabled()
        val adAdQqEnabled =  AdSdkSettings.isQqAdEnabled()

        val adAdKSEnabled = AdSdkSettings.isKsAdEnabled()
        val pangolinCjAppId = AdSdkSettings.getPangolinCjAppId()
        val qqCjAppId = AdSdkSettings.getQqCjAppId()
        // Passed on in its string form.
        val csjPersonalizedRecommendation = AdSdkSettings.getCsjPersonalizedRecommendation().toString()
        // isAdPriority is always 1; all other fields come from the values built above.
        return AdConfig(
            appId = pangolinAppKey,
            appName = appName,
            channel = channel,
            appversion = appversion,
            appClient = appClient,
            personalizedRecommendation =personalizedRecommendation,
            aDIdProvider = aDIdProvider,
            appType = appType,
            isAdPriority = 1,
            splashAdConfig = splashAdConfig,
            rewardVideoAdConfig = rewardVideoAdConfig,
            interstitialAdConfig = interstitialAdConfig,
            fullscreenVideoAdConfig = fullscreenVideoAdConfig,
            fullAdConfig = fullAdConfig,
            adAdPangolinEnabled =adAdPangolinEnabled ,
            adAdQqEnabled = adAdQqEnabled,
            adAdKSEnabled = adAdKSEnabled,
            pangolinCjAppId = pangolinCjAppId,
            csjPersonalizedRecommendation = csjPersonalizedRecommendation,
            qqCjAppId = qqCjAppId
        )
    }

}
