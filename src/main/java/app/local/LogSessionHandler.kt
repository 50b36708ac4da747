/*
 * Serves logging requests on top of the base session repository, handing out an exported logcat
 * file and the backend URL for the configured environment.
 */
package app.local

import app.util.LogcatExporter
import app.util.ServerUrls
import auth.repository.BaseSessionRepository
import de.elridor.data.local.prefs.AppPreferences
import java.io.File
import logging.LoggingRepository

class LogSessionHandler(
	preferenceHelper: AppPreferences,
	private val logHandler: LogcatExporter
): BaseSessionRepository(preferenceHelper), LoggingRepository {
    /**
     * The constructor parameter goes to the base class, so it is kept here as a property for
     * getAppInfo.
     */
    private val preferences = preferenceHelper

    override suspend fun getLogFile(): File {
        return logHandler.exportLogcat()
    }

    override fun getAppInfo(): String = ServerUrls.backendUrlFor(preferences.environment)
}
