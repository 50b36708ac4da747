package de.elridor.newsletter.history

/**
 * Side effects of the newsletter history screen. Its view model posts none yet.
 */
sealed class NewsletterHistorySideEffect
