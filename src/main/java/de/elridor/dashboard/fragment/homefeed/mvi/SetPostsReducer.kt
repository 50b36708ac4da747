package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetPostsReducer(
    private val items: List<FeedItem>?,
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Replaces only items; a null list sets items to null.
     */
    override fun invoke(input: ur.a_2<PostFeedState>): PostFeedState =
        input.a().copy(items = items)
}
