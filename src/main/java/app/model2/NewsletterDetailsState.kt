/*
 * Immutable screen state holding the newsletter item, null until loaded.
 */
package app.model2

import newsletter.model.NewsletterItem

data class NewsletterDetailsState(
    val newsletterItem: NewsletterItem? = null,
) {

}
