/*
 * Wraps a list of AchievementJson items, and the list defaults to null when absent.
 */
package de.elridor.networking.models

data class AchievementsJson(
    val items: List<AchievementJson>? = null
)
