/*
 * Groups three story tallies for a resident as plain integers, with no checks between them.
 */
package de.elridor.networking.models

data class ResidentStoryCount(
    val inTheCurrentMonth: Int,
    val unseenRelativeStories: Int,
    val total: Int
)
