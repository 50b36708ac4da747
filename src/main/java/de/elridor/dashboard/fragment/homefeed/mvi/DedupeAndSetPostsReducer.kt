package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class DedupeAndSetPostsReducer(
    private val items: List<FeedItem>,
    private val viewModel: PostFeedViewModel
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * First item per id wins; canLoadMore holds only while currentPage2 is below totalPages2.
     */
    override fun invoke(
        scope: ur.a_2<PostFeedState>
    ): PostFeedState = scope.a().copy(
        items = items.distinctBy { item -> item.id },
        canLoadMore = viewModel.currentPage2 < viewModel.totalPages2
    )
}
