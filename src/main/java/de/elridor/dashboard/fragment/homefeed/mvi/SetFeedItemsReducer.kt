package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetFeedItemsReducer(
    private val items: List<FeedItem>?
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Swaps in the given items; null is stored, not an empty list.
     */
    override fun invoke(
        scope: ur.a_2<PostFeedState>
    ): PostFeedState = scope.a().copy(items = items)
}
