package newsletter.model

import java.time.LocalDateTime

/**
 * An entry of the home feed, a post or a newsletter; the feed is ordered by createdAt, the time
 * the entry was made.
 */
abstract class FeedItem {
    abstract val id: Long
    abstract val time: LocalDateTime

    val createdAt: LocalDateTime
        get() = time

    val createdOn: LocalDateTime
        get() = createdAt
}
