/*
 * Orbit reducer that replaces the state's item list with the given one, without filtering. Null is
 * written through as null.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetPostsReducer(
    private val items: List<FeedItem>?,
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    override fun invoke(input: SimpleContext<PostFeedState>): PostFeedState =
        input.state.copy(items = items)
}
