/*
 * Each call goes straight to ToastUtil.show, so the thread handling is the same.
 */
package unnamed

/** The same short toast as ToastUtil, under the name some screens use. */
object ToastHelper {
    fun show(msg: String) = ToastUtil.show(msg)
}
