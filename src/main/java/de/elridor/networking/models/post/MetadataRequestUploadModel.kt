/*
 * Upload metadata that holds exactly one video model, which cannot be null.
 */
package de.elridor.networking.models.post

data class MetadataRequestUploadModel(
    val video: VideoRequestUploadModel
)
