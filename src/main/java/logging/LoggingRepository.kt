package logging

import de.elridor.networking.models.UserProfileJson
import java.io.File

/**
 * What a support e-mail needs: the exported log file, the server the app talks to and the stored
 * user.
 */
interface LoggingRepository {
    /** Writes the current log to a file and returns it. */
    suspend fun getLogFile(): File

    /** The backend the app is configured for. */
    fun getAppInfo(): String

    fun getUserProfile(): UserProfileJson?
}
