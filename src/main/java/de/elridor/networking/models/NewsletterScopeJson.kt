/*
 * Groups a numeric language id with a list of user profile roles.
 */
package de.elridor.networking.models

data class NewsletterScopeJson(
    val languageId: Int,
    val roles: List<UserProfileRoleJson>
)
