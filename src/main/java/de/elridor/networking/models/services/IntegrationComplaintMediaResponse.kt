/*
 * One complaint image: a full version plus a list of previews.
 */
package de.elridor.networking.models.services

data class IntegrationComplaintMediaResponse(
        val full: ServiceStoryMediaImageResponse,
        val previews: List<ServiceStoryMediaImageResponse>
)
