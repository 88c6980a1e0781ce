package unnamed

import android.content.Context
import android.provider.Settings

/** The system screen brightness (Settings.System, 0 up to the platform maximum, e.g. 255). */
object BrightnessHelper {
    fun getBrightness(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)

    /** Needs the write-settings permission. */
    fun setBrightness(context: Context, value: Int) {
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, value.coerceAtLeast(0))
    }
}
