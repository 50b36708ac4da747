/*
 * Holds the history screen's newsletter list, which stays null until loaded.
 */
package app.newsletter

import newsletter.model.NewsletterItem

data class NewsletterHistoryState(
    val newsletterItems: List<NewsletterItem>? = null
)
