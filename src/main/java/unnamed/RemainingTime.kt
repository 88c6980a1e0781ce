package unnamed

import android.content.Context
import android.os.BatteryManager
import com.jallenia.base.util.Utils

/** Estimated battery time from the current level. */
object RemainingTime {
    /**
     * In seconds: charging = time to full (about 1.2 min per missing percent), else time left in use
     * (9 min per percent).
     */
    fun seconds(charging: Boolean): Int {
        val bm = Utils.getApp().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).coerceIn(0, 100)
        return if (charging) (100 - level) * 72 else level * 540
    }
}
