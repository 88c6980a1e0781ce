package unnamed

import android.os.Looper.getMainLooper
import com.jallenia.tools.Tools
import com.jallenia.tools.wifi.ui.activity.WiFiSafeActivity
import com.jallenia.walke.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RewardVideoHostTest : AppTest() {
    @Test // job 22: RewardVideoHost on a tools screen: shown, rewarded, closed in order; a closing screen fails
    fun rewardVideoCallbacks() {
        Tools.setAdInit()
        val a = Robolectric.buildActivity(WiFiSafeActivity::class.java).setup().get()
        val log = StringBuilder()
        a.startRewardVideoAD(onRewarded = { log.append('r') }, onClosed = { log.append('c') }, onShown = { log.append('s') }, onFailed = { log.append('f') })
        a.startRewardVideoAD()
        shadowOf(getMainLooper()).idle()
        assertEquals("src", log.toString())
        a.finish()
        a.startRewardVideoAD(onFailed = { log.append('f') }, onRewarded = { log.append('r') })
        shadowOf(getMainLooper()).idle()
        assertEquals("srcf", log.toString())
    }
}
