/*
 * Allows only two singleton layouts, whose layout strings are feed and grid.
 */
package de.elridor.events.model

private const val FEED = "feed"
private const val GRID = "grid"

sealed class EventLayout(val layout: String) {
    object EventLayoutFeed : EventLayout(FEED)
    object EventLayoutGrid : EventLayout(GRID)
}
