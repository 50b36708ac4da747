/*
 * Points to media by externalId and url; type defaults to "IMAGE" and name to null.
 */
package de.elridor.networking.models.services

data class ServiceStoryMediaUploadModel(
    var externalId: String,
    var url: String,
    val type: String = "IMAGE",
    val name: String? = null
)
