/*
 * Orbit reducer that stores the given total as the pending posts count and leaves the rest of the
 * state unchanged. Null is stored as is.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState

internal class SetTotalCountReducer(
    private val total: Int?,
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    override fun invoke(
        scope: SimpleContext<PostFeedState>
    ): PostFeedState = scope.state.copy(
        pendingPostsCount = total
    )
}
