package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.base.util.Utils

/** Short toasts on the application context; callable from any thread (shown on the main thread). */
object ToastUtil {
    private val main = Handler(Looper.getMainLooper())

    fun show(msg: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
        } else {
            main.post { Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showToast(msg: String) = show(msg)
}
