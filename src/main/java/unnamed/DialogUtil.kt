package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Simple dialogs. */
object DialogUtil {
    /** A two-button confirm dialog: the first button (left) runs onFirst, the second (right) onSecond; both close it. */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        firstButtonText: String,
        secondButtonText: String,
        onFirst: () -> Unit,
        onSecond: () -> Unit
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(firstButtonText) { _, _ -> onFirst() }
        .setPositiveButton(secondButtonText) { _, _ -> onSecond() }
        .show()
}
