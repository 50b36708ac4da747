/*
 * Carries the same six fields as Achievement, with the same names and types.
 */
package de.elridor.networking.models

data class AchievementJson(
    val count: Int,
    val id: Int,
    val month: Int,
    val type: String,
    val userId: Int,
    val year: Int
)
