/*
 * Describes one complaint media upload: content type, byte size, optional metadata, original file
 * name.
 */
package de.elridor.networking.models.services

import de.elridor.networking.models.post.MetadataRequestUploadModel

data class IntegrationComplaintMediaRequest(
    val contentType: String,
    val sizeInBytes: Int,
    val metadata: MetadataRequestUploadModel?,
    val originalFileName: String
)
