/*
 * Orbit reducer that replaces the feed's items with a deduplicated list and recomputes whether
 * more pages remain.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class DedupeAndSetPostsReducer(
    private val items: List<FeedItem>,
    private val viewModel: PostFeedViewModel
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    /**
     * distinctBy keeps the first item for each id, and canLoadMore turns false once currentPage
     * reaches totalPages (for example, 3 of 3).
     */
    override fun invoke(
        scope: SimpleContext<PostFeedState>
    ): PostFeedState = scope.state.copy(
        items = items.distinctBy { item -> item.id },
        canLoadMore = viewModel.currentPage < viewModel.totalPages
    )
}
