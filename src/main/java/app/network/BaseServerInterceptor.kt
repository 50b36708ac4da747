package app.network

import app.util.ServerUrls
import de.elridor.data.local.prefs.AppPreferences
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

abstract class BaseServerInterceptor(private val prefsHelper: AppPreferences) {

    @Throws(URISyntaxException::class)
    fun rewriteToServer(originalUri: URI): URI {
        // The backend is resolved from the environment on every call, so a change applies to the next
        // request.
        val configuredServerUri = URI.create(ServerUrls.backendUrlFor(prefsHelper.environment))
        val configuredHost = configuredServerUri.host
        val configuredProtocol = configuredServerUri.scheme
        val configuredPort = configuredServerUri.port
        return buildUri(originalUri, configuredHost, configuredProtocol, configuredPort)
    }

    /**
     * User info is dropped. A port of -1, meaning the configured URL has none, stays unset. The
     * scheme is lowercased with Locale.US so the result does not depend on the device locale.
     * Path, query and fragment are kept as they are encoded, so an escaped delimiter stays escaped.
     */
    @Throws(URISyntaxException::class)
    private fun buildUri(
        originalUri: URI,
        configuredHost: String,
        configuredProtocol: String,
        configuredPort: Int,
    ) = URI(
        configuredProtocol.lowercase(Locale.US),
        null,
        configuredHost,
        configuredPort,
        null,
        null,
        null
    ).resolve(URI(originalUri.rawPath + (originalUri.rawQuery?.let { "?$it" } ?: "") + (originalUri.rawFragment?.let { "#$it" } ?: "")))

    companion object
}
