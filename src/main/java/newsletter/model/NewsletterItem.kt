/*
 * Feed entry for a newsletter: title, description, image strings and audience scope, plus the id
 * and time that FeedItem declares.
 */
package newsletter.model

import java.time.LocalDateTime

data class NewsletterItem(
    override val id: Long,
    override val time: LocalDateTime,
    val title: String,
    val description: String,
    val images: List<String>,
    val scope: NewsletterScopeItem
) : FeedItem() {
}
