// Stands in for the ad SDK's configuration classes (settings handed to SQAdManager.init).
package com.jallenia.ad.config

import android.app.Activity
import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}

/** Splash: hot splashes at most hotSplashMaxCount times, hotSplashInterval seconds apart. */
class SplashAdConfig(
    val adId: String,
    val hotSplashMaxCount: Int,
    val hotSplashInterval: Int,
    val coldSplashCount: Int,
    val hotSplashActivity: Class<out Activity>,
    val coldSplashActivity: Class<out Activity>,
    val timeout: Int
)

class RewardVideoAdConfig(val adId: String, val maxCount: Int, val interval: Int)

class InterstitialAdConfig(val adId: String, val maxCount: Int, val interval: Int)

class FeedAdConfig(val adId: String, val maxCount: Int, val interval: Int)

class FullAdConfig(val adId: String, val maxCount: Int, val interval: Int)

class AdConfig(
    val appId: String,
    val appName: String,
    val channel: String,
    val appversion: String,
    val appClient: String,
    val personalizedRecommendation: Boolean,
    val aDIdProvider: AdCfgInject,
    val appType: String,
    val isAdPriority: Int,
    val splashAdConfig: SplashAdConfig,
    val rewardVideoAdConfig: RewardVideoAdConfig,
    val interstitialAdConfig: InterstitialAdConfig,
    val fullscreenVideoAdConfig: FeedAdConfig,
    val fullAdConfig: FullAdConfig,
    val adAdPangolinEnabled: Boolean,
    val adAdQqEnabled: Boolean,
    val adAdKSEnabled: Boolean,
    val pangolinCjAppId: String,
    val qqCjAppId: String,
    val csjPersonalizedRecommendation: String
)
