/*
 * Robolectric tests for SplashActivity's path from the privacy agreement to MainActivity. Agreeing
 * stores "agree" under policy:agree, starts the SDKs, shows two splash ads, logs the device in and
 * starts MainActivity, while declining finishes with nothing stored. An agreed user who is offline
 * sees a loading dialog until the network returns, and a login against a closed port brings up a
 * failure dialog whose retry button leads on once the server URL works again.
 */
package com.jallenia.walke.ui.splash

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.walke.AppTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

class SplashActivityTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Advances the main looper by 100 ms on each poll, so delayed posts run while waiting.
     */
    private fun run(cond: () -> Boolean) = await { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }
    /**
     * Peeks so that several checks can see the same start.
     */
    private fun started(a: SplashActivity) = shadowOf(a).peekNextStartedActivity()?.component?.className
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test // agreement, SDK init, two splash ads, device login, MainActivity
    fun newUserAgreesThenSeesTwoAdsLogsInAndReachesMain() {
        val a = launch()
        var ads = 0
        (a.findViewById<ViewGroup>(com.cssf.chargerelaxed.R.id.splashAdContainer)).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(p: View?, c: View?) { ads++ }
            override fun onChildViewRemoved(p: View?, c: View?) {}
        })
        shadowOf(getMainLooper()).idle()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(d.isShowing)
        // Nothing is stored before the user answers.
        assertNull(CacheUtil.getSharedPreferences(app, "policy:agree"))
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run { started(a) != null }
        assertEquals("agree", CacheUtil.getSharedPreferences(app, "policy:agree"))
        assertTrue(ProjectConfig.config.adIsInitialized())
        // Two splash ads were shown before MainActivity started.
        assertEquals(2, ads)
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(a.isFinishing && UserInfoManager.isLogin(app))
    }

    @Test // declining the agreement closes the splash and stores nothing
    fun declineCloses() {
        val a = launch()
        shadowOf(getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Three seconds go by to show that declining starts nothing later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(a.isFinishing)
        assertNull(CacheUtil.getSharedPreferences(app, "policy:agree"))
        assertNull(started(a))
    }

    @Test // agreed user: offline polling, then a failed login's dialog retries into MainActivity
    fun offlineWaitsThenLoginFailureRetries() {
        // Pre-agreed, so no agreement dialog appears.
        CacheUtil.updateSharedPreferences(app, "policy:agree", "agree")
        // Binds a free port and closes it, so every login request to this URL fails to connect.
        System.setProperty("rewards.server.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept so it can be restored later.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val a = launch()
        run { ShadowDialog.getLatestDialog()?.isShowing == true }
        val loading = ShadowDialog.getLatestDialog()
        assertEquals("网络请求中", loading.findViewById<TextView>(com.jallenia.base.R.id.base_loading_text).text)
        // Four seconds offline: the splash keeps polling and starts nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(started(a))
        cm.setActiveNetworkInfo(online)
        // Back online, the login is tried against the closed port and fails into an alert dialog.
        run { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertFalse(loading.isShowing)
        val fail = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("登录失败", shadowOf(fail).title)
        assertNull(started(a))
        fail.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A retry with the same bad URL only shows the poor-network toast and keeps the dialog
        // open.
        run { ShadowToast.getTextOfLatestToast() == "当前网络环境欠佳，请重新选择" }
        assertTrue(fail.isShowing)
        // With the working server URL, the next retry logs in and reaches MainActivity.
        System.setProperty("rewards.server.url", server.baseUrl)
        fail.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run { started(a) != null }
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(UserInfoManager.isLogin(app) && !fail.isShowing)
    }
}
