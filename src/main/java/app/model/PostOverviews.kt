/*
 * Pairs one page of post overviews with its pagination data.
 */
package app.model

import de.elridor.networking.models.Pagination

data class PostOverviews(
    val items: List<PostOverview>,
    val pagination: Pagination
)
