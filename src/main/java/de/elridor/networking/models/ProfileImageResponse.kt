/*
 * Pairs the full-size and preview files of one profile image.
 */
package de.elridor.networking.models

data class ProfileImageResponse(
    val full: FileResponse,
    val preview: FileResponse
)
