package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState

internal class SetTotalCountReducer(
    private val total: Int?,
) : (ur.a_2<PostFeedState>) -> PostFeedState {
    /**
     * Writes total into pendingPostsCount; null is kept, not turned into zero.
     */
    override fun invoke(
        scope: ur.a_2<PostFeedState>
    ): PostFeedState = scope.a().copy(
        pendingPostsCount = total
    )
}
