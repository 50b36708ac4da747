package de.elridor.networking.glide

import java.io.IOException

/**
 *
 * Redirect exception
 *
 */
class RedirectException(
    private val statusCode: Int,
    message: String?,
) : IOException(message)
