package app.unlock

import app.util.ServerUrls

/**
 * Steps through the environment indices that [ServerUrls] knows (0 = prod, 1 = staging, 2 = dev,
 * 3 = pilot) and names an index by its backend URL.
 */
object IntTransform {

    private const val ENVIRONMENT_COUNT = 4

    /**
     * The environment after [environment], wrapping from pilot back to prod.
     */
    fun transform(environment: Int): Int = (environment + 1) % ENVIRONMENT_COUNT

    fun toStoredString(environment: Int): String = ServerUrls.backendUrlFor(environment)
}
