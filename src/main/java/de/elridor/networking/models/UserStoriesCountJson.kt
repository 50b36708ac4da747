/*
 * Holds a user's total story count and the count for the current month.
 */
package de.elridor.networking.models

data class UserStoriesCountJson(
    val inTheCurrentMonth: Long,
    val total: Long
)
