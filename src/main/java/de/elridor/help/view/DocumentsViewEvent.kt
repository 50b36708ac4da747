/*
 * Side-effect events for the log screen: clear the log, or email it.
 */
package de.elridor.help.view

sealed class DocumentsViewEvent {
    object ClearLog : DocumentsViewEvent()
    data class SendEmail(
        val serverName: String,
        val userName: String,
        val logFilePath: String,
    ) : DocumentsViewEvent()
}
