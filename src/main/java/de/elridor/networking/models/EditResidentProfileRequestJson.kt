/*
 * Every field must be passed, but only the two names are non-null.
 */
package de.elridor.networking.models

data class EditResidentProfileRequestJson(
    val firstName: String,
    val lastName: String,
    val nodeIds: List<Long>?,
    val isExcludedFromKitchen: Boolean?,
    val notes: String?
)
