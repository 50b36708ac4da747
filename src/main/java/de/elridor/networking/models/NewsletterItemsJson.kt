/*
 * Holds one page of newsletter items together with its pagination data.
 */
package de.elridor.networking.models

data class NewsletterItemsJson(
    val items: List<NewsletterItemJson>,
    val paginationJson: PaginationJson
)
