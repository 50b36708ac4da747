/*
 * Holds a file's url and its content type.
 */
package de.elridor.networking.models

data class FileResponse(
        val url: String,
        val contentType: String
)
