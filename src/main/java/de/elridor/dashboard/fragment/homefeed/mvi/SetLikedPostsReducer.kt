/*
 * Orbit reducer that writes the list with updated heart counts into state unchanged. A null list
 * sets items to null.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetLikedPostsReducer(
    private val items: List<FeedItem>?,
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    override fun invoke(input: SimpleContext<PostFeedState>): PostFeedState =
        input.state.copy(items = items)
}
