package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetPostsAfterLoadReducer(
    private val items: List<FeedItem>?,
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Writes only items; every other state field is kept.
     */
    override fun invoke(input: ur.a_2<PostFeedState>): PostFeedState =
        input.a().copy(items = items)
}
