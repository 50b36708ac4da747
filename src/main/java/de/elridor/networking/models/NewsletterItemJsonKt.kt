package de.elridor.networking.models

import newsletter.model.NewsletterItem
import newsletter.model.NewsletterScopeItem

/**
 * Throws if the title is null or if a media item has no previews. Only the first preview's url is
 * kept.
 */
fun NewsletterItemJson.toNewsletterItem() = NewsletterItem(
        id = this.id,
        time = this.createdOn,
        title = this.content.title!!,
        description = this.content.description,
        images = this.content.media.map { it.previews.first().url },
        scope = NewsletterScopeItem(
                languageId = this.scope.languageId,
                roles = this.scope.roles.map { it.id }
        )
)
