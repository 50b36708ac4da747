/*
 * Side effect the feed view model posts to give the view the facility nodes and the current
 * filter.
 */
package de.elridor.dashboard.fragment.genericfeed

import de.elridor.networking.models.NodeHierarchyJson
import app.filter2.FilterNodeItem

sealed class ViewFilter {

    data class Filter(
        val locations: List<NodeHierarchyJson>,
        val filter: FilterNodeItem?
    ) : ViewFilter()
}
