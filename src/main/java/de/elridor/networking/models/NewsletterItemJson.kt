/*
 * Holds a newsletter entry as received: its content, when and by whom it was created, and its
 * scope.
 */
package de.elridor.networking.models

import java.time.LocalDateTime

data class NewsletterItemJson(
        val id: Long,
        val content: StoryContentJson,
        val createdOn: LocalDateTime,
        val createdBy: StoryUserJson,
        val scope: NewsletterScopeJson
)
