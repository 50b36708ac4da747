package de.elridor.events.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only two singleton orders exist, each with its fixed wire string.
 */
sealed class EventSortOrder(@c_2(value = "sort-order") val sortOrder: String) {

    object ByPosts : EventSortOrder("by-posts")
    object Other : EventSortOrder("other")
}
