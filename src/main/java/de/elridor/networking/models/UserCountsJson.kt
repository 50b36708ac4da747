/*
 * Holds a user's node counts, story totals and story breakdown as immutable values.
 */
package de.elridor.networking.models

data class UserCountsJson(
    val nodes: UserNodesCountJson,
    val stories: Long,
    val storiesInTheCurrentMonth: Long,
    val story: UserStoriesCountJson
)
