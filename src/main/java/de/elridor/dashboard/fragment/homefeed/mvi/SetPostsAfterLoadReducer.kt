/*
 * Orbit reducer that stores the list built after a completed upload, as given. A null list sets
 * the items field to null.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetPostsAfterLoadReducer(
    private val items: List<FeedItem>?,
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    override fun invoke(input: SimpleContext<PostFeedState>): PostFeedState =
        input.state.copy(items = items)
}
