/*
 * Defines the side effect that hands the screen the location nodes and the selected filter. Two
 * Filter values are equal when their location lists hold equal elements in the same order and
 * their filters are equal.
 */
package de.elridor.genericservice.list

import app.filter2.FilterNodeItem
import de.elridor.networking.models.NodeHierarchyJson

sealed class FilterState {
    class Filter(val locations: List<NodeHierarchyJson>, val filter: FilterNodeItem?) : FilterState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Filter) return false

            if (locations != other.locations) return false
            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            var result = locations.hashCode()
            // A null filter adds 0, matching equals, where two null filters count as equal.
            result = 31 * result + (filter?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Filter(locations=$locations, filter=$filter)"
        }

    }
}
