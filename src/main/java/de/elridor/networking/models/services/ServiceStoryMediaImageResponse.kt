/*
 * Holds one story media item's ids, type, URL and metadata, with sizeInBytes, bytesUploaded and
 * isComplete to track its upload.
 */
package de.elridor.networking.models.services

import de.elridor.networking.models.post.MetadataRequestUploadModel

data class ServiceStoryMediaImageResponse(
    val id: Int,
    val externalId: String,
    val isComplete: Boolean,
    val type: String,
    val contentType: String,
    val sizeInBytes: Int,
    val bytesUploaded: Int,
    val url: String,
    val metadata: MetadataRequestUploadModel,
)
