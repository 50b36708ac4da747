/*
 * Audience of a newsletter: one language id plus a list of role ids.
 */
package newsletter.model

data class NewsletterScopeItem(
    val languageId: Int,
    val roles: List<Int>
)
