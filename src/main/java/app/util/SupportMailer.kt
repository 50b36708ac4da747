/*
 * Opens an email app with a support message to the given address, the log file attached as a
 * stream, and a body of the support text followed by device, app, user and server details.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.resources.ResourceIds3

class SupportMailer(private val context: Context) {

    fun sendLogEmail(email: String, logPath: Uri, subject: String?, userId: String?, server: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // Needed when the context is not an Activity, which may not start activities without a
            // new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // A null userId or server appears as the text "null".
            putExtra(
                Intent.EXTRA_TEXT,
                context.resources.getString(ResourceIds3.supportEmailBody) +
                        "\n\n\n\n" +
                        "\nDevice model: ${Build.MODEL} (${Build.PRODUCT})" +
                        "\nAndroid version: ${Build.VERSION.RELEASE}" +
                        "\nApp Version: 2.42.2" +
                        "\nUser ID: $userId" +
                        "\nServer: $server"
            )
            putExtra(Intent.EXTRA_STREAM, logPath)
        }
        // Throws ActivityNotFoundException if no app handles ACTION_SEND.
        context.startActivity(intent)
    }
}
