/*
 * Holds two story counts, one for the current month and one overall.
 */
package de.elridor.networking.models

data class StoryResponse(
    val inTheCurrentMonth: Int,
    val total: Int
)
