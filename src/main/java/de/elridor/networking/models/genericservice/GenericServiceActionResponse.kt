/*
 * Holds one generic-service action as a single immutable value. Only the id, creation time,
 * comment counts and integration reference are non-null, so readers must handle a missing
 * description, resident, media or creator.
 */
package de.elridor.networking.models.genericservice

import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.StoryMediaJson
import de.elridor.networking.models.StoryUserJson
import java.time.LocalDateTime

data class GenericServiceActionResponse(
    val id: Long,
    val description: String?,
    val resident: ResidentProfileJson?,
    val media: List<StoryMediaJson>?,
    val createdOn: LocalDateTime,
    val createdBy: StoryUserJson?,
    val counts: GenericServiceActionCountsComments,
    val serviceProviderIntegration: ServiceProviderIntegrationId,
)
