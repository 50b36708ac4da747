package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetLikedPostsReducer(
    private val items: List<FeedItem>?,
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Stores the rebuilt list; null sets items to null.
     */
    override fun invoke(input: ur.a_2<PostFeedState>): PostFeedState =
        input.a().copy(items = items)
}
