package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetFeedPostsReducer(
    private val items: List<FeedItem>?,
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Replaces the items list wholesale; null leaves items null.
     */
    override fun invoke(input: ur.a_2<PostFeedState>): PostFeedState =
        input.a().copy(items = items)
}
