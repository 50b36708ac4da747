package ui.common

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A plain error alert: the message and one button that closes it. onDismiss runs whenever the
 * dialog goes away, by the button or by cancelling.
 */
class ErrorDialog2(
    private val context: Context,
    private val message: String,
    private val buttonText: String,
    private val onDismiss: () -> Unit
) {
    private var dialog: AlertDialog? = null

    fun build() {
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { onDismiss() }
            .create()
    }

    /** Shows the dialog made by build; does nothing before build. */
    fun show() {
        dialog?.show()
    }
}
