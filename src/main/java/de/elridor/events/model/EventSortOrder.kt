/*
 * Allows two singleton sort orders, by-posts and other, which Gson maps under sort-order.
 */
package de.elridor.events.model

import com.google.gson.annotations.SerializedName

sealed class EventSortOrder(@SerializedName(value = "sort-order") val sortOrder: String) {

    object ByPosts : EventSortOrder("by-posts")
    object Other : EventSortOrder("other")
}
