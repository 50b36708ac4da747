package app.util

/**
 * Maps between environment indices (0 = prod, 1 = staging, 2 = dev, 3 = pilot)
 * and the backend and app URLs of each environment.
 */
object ServerUrls {

    /**
     * A setting that names another backend: the server that the system property
     * de.elridor.backend.url names takes the place of every environment's backend and app URL, and
     * of the external address service.
     */
    val localServer: String? get() = System.getProperty("de.elridor.backend.url")

    /**
     * Maps an environment index to the backend URL.
     * Unknown indices fall back to prod.
     */
    fun backendUrlFor(environment: Int?): String = localServer ?: when (environment) {
        1 -> "https://staging.backend.service.example"
        2 -> "https://dev.backend.service.example"
        3 -> "https://pilot.backend.service.example"
        else -> "https://prod.backend.service.example"
    }

    /**
     * Maps a stored server URL back to an environment index.
     * Works with both backend URLs and app URLs.
     */
    fun environmentFor(serverUrl: String): Int = when {
        serverUrl.contains("https://staging.backend.service.example") ||
                serverUrl.contains("https://app-staging.service.example".substringBefore(".")) -> 1
        serverUrl.contains("https://dev.backend.service.example") ||
                serverUrl.contains("https://app-dev.service.example".substringBefore(".")) -> 2
        serverUrl.contains("https://pilot.backend.service.example") ||
                serverUrl.contains("https://app-pilot.service.example".substringBefore(".")) -> 3
        else -> 0
    }

    /**
     * Maps an environment index to the app URL.
     * Unknown indices fall back to prod.
     */
    fun appUrlFor(environment: Int?): String = localServer ?: when (environment) {
        1 -> "https://app-staging.service.example"
        2 -> "https://app-dev.service.example"
        3 -> "https://app-pilot.service.example"
        else -> "https://app.service.example"
    }
}
