/*
 * Checks the App object that serves as project config and ad settings, driven by the stored policy
 * answer and by the app.channel system property.
 */
package com.jallenia.walke

import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.CacheUtil
import com.jallenia.walke.ui.splash.FrontActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.AdSdkSettings
import unnamed.SdkInitializer

class AppConfigTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test // App is the Config and SDK settings provider; the policy flag drives agreement and personalised ads
    fun policyAgreementDrivesConfigAndAdSettings() {
        assertSame(app, ProjectConfig.getConfig())
        assertEquals("com.cssf.chargerelaxed.cert.pem", AdSdkSettings.getCertName())
        // assertFalse on an OR asserts that both parts are false: no agreement and no personalised
        // ads before any answer is stored.
        assertFalse(app.isPolicyAgreed || SdkInitializer.getAdConfig(app).personalizedRecommendation)
        CacheUtil.updateSharedPreferences(app, "policy:agree", "disagree")
        // Only the value agree counts; a stored disagree still leaves both off.
        assertFalse(app.isPolicyAgreed || app.getAdConfig(app).personalizedRecommendation)
        CacheUtil.updateSharedPreferences(app, "policy:agree", "agree")
        val c = SdkInitializer.getAdConfig(app)
        assertTrue(app.isPolicyAgreed && c.personalizedRecommendation)
        assertEquals(FrontActivity::class.java, c.splashAdConfig.hotSplashActivity)
        assertEquals(SplashActivity::class.java, c.splashAdConfig.coldSplashActivity)
        // Channel, app name from the string resource, app type and the second personalisation
        // flag, all compared as strings.
        assertEquals(listOf("001", app.getString(com.qq.e.R.string.app_name), "1", "1"),
            listOf(c.channel, c.appName, c.appType, c.csjPersonalizedRecommendation))
    }

    @Test // online earning is hidden on channels 003 and 004 only
    fun onlineEarningByChannel() {
        // The property is cleared in finally, so the channel override cannot leak into later
        // tests, even after a failed assertion.
        try {
            for ((ch, shown) in listOf("001" to true, "003" to false)) {
                System.setProperty("app.channel", ch)
                // The channel is the assertion message, naming the case that failed.
                assertEquals(ch, shown, app.isShowOnlineEarning)
            }
        } finally { System.clearProperty("app.channel") }
    }
}
