/*
 * Resolves the backend base URL for the environment stored in app preferences, on top of the
 * shared session repository.
 */
package app.documents2

import app.util.ServerUrls
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences

class DocumentUrlProvider(
    private val preferenceHelper: AppPreferences
): BaseSessionRepository(preferenceHelper) {

    fun getDocumentUrl(): String {
        return ServerUrls.backendUrlFor(preferenceHelper.getEnvironment())
    }
}
