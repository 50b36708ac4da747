package de.elridor.newsletter

/**
 * Side effects of the newsletter details screen. Its view model posts none yet.
 */
sealed class NewsletterDetailsSideEffect
