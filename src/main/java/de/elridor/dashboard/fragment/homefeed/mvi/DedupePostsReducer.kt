/*
 * Builds the next feed state from a fresh item list plus the location and unread-notification
 * data, for use with Orbit's reduce.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class DedupePostsReducer(
    private val items: List<FeedItem>,
    private val viewModel: PostFeedViewModel,
    private val hasMultiLocations: Boolean,
    private val unseenCount: Int,
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    /**
     * Duplicate ids collapse to their first occurrence, and the last two fields overwrite whatever
     * the state held.
     */
    override fun invoke(input: SimpleContext<PostFeedState>): PostFeedState =
        input.state.copy(
            items = items.distinctBy { it.id },
            canLoadMore = viewModel.currentPage < viewModel.totalPages,
            hasMultiLocations = hasMultiLocations,
            unseenNotificationsCount = unseenCount,
        )
}
