/*
 * Wraps each toast in one runnable so the same code can run inline or be posted; showToast is a
 * second entry point to show.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.base.util.Utils

/** Short toasts on the application context; callable from any thread (shown on the main thread). */
object ToastUtil {
    private val main = Handler(Looper.getMainLooper())

    fun show(msg: String) {
        val toast = Runnable { Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show() }
        // Comparing loopers tells the main thread apart; any other thread queues the toast on the
        // main looper's handler.
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else main.post(toast)
    }

    fun showToast(msg: String) = show(msg)
}
