/*
 * Session-backed helper for the documents screen. It exports logcat to a file for sending and
 * resolves the backend URL from the environment stored in preferences.
 */
package app.documents2

import app.util.LogcatExporter
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences
import app.util.ServerUrls
import java.io.File

class DocumentsInteractor(
    private val preferenceHelper: AppPreferences,
    private val logHandler: LogcatExporter
): BaseSessionRepository(preferenceHelper) {

    suspend fun sendLog(): File {
        return logHandler.exportLogcat()
    }

    fun getDocumentUrl(): String {
        return ServerUrls.backendUrlFor(preferenceHelper.getEnvironment())
    }
}
