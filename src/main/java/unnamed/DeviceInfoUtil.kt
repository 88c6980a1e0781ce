package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.jallenia.base.util.Utils

/** Device facts sent with the withdraw-method request. */
object DeviceInfoUtil {
    /** No OAID SDK is bundled, so the device's Android ID is sent as its id ("" if none). */
    @SuppressLint("HardwareIds")
    fun getOaid(): String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Boot time of the device, in epoch millis. */
    fun getDeviceStartTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun getModel(): String = Build.MODEL ?: ""
}
