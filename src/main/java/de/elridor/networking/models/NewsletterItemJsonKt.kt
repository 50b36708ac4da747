package de.elridor.networking.models

import newsletter.model.NewsletterItem
import newsletter.model.NewsletterScopeItem

/**
 * Throws if the title is null. Only the first preview's url is kept, or the full url without one.
 */
fun NewsletterItemJson.toNewsletterItem() = NewsletterItem(
        id = this.id,
        time = this.createdOn,
        title = this.content.title!!,
        description = this.content.description,
        images = this.content.media.mapNotNull { it.previews.firstOrNull()?.url ?: it.full?.url },
        scope = NewsletterScopeItem(
                languageId = this.scope.languageId,
                roles = this.scope.roles.map { it.id }
        )
)
