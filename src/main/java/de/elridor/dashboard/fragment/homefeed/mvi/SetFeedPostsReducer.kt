/*
 * Orbit reducer that swaps the feed's items for the given list as is. Passing null leaves the
 * state without items.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetFeedPostsReducer(
    private val items: List<FeedItem>?,
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    override fun invoke(input: SimpleContext<PostFeedState>): PostFeedState =
        input.state.copy(items = items)
}
