/*
 * Immutable state of the post feed: the signed-in user, an optional resident context, loaded items
 * with a paging flag, and the active node and user-type filters.
 */
package app.domain

import app.filter2.FilterNodeItem
import app.model.AuthenticatedUser
import app.model.ResidentUserOverview
import newsletter.model.FeedItem

/**
 * unseenNotificationsCount starts null, but pendingPostsCount starts at 0.
 */
data class PostFeedState(
    val authenticatedUser: AuthenticatedUser,
    val relativeResident: ResidentUserOverview? = null,
    val canRelativeCreatePost: Boolean = false,
    val items: List<FeedItem>? = null,
    val canLoadMore: Boolean = false,
    val unseenNotificationsCount: Int? = null,
    val hasMultiLocations: Boolean = false,
    val selectedNodeFilter: FilterNodeItem? = null,
    val selectedUserTypeFilter: String? = null,
    val pendingPostsCount: Int? = 0
)
