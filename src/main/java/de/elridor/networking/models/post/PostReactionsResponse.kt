/*
 * Wraps one page of reactions together with its pagination data.
 */
package de.elridor.networking.models.post

import de.elridor.networking.models.PaginationJson

data class PostReactionsResponse(
    val items: List<PostReactionItem>,
    val paginationJson: PaginationJson
)
