package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetPostsAfterUpdateReducer(
    private val items: List<FeedItem>?,
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Other state fields carry over unchanged through copy.
     */
    override fun invoke(input: ur.a_2<PostFeedState>): PostFeedState =
        input.a().copy(items = items)
}
