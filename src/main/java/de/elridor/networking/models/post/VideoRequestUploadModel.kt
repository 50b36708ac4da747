/*
 * Carries an optional rotation for a video upload request, which can be changed after
 * construction.
 */
package de.elridor.networking.models.post

data class VideoRequestUploadModel(
    var rotation: Int?
)
