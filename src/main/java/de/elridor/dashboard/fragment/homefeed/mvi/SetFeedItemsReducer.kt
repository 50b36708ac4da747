/*
 * Orbit reducer that puts the given item list into state unchanged, with no dedupe or sorting. A
 * null list sets items to null.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleContext

import app.domain.PostFeedState
import newsletter.model.FeedItem

internal class SetFeedItemsReducer(
    private val items: List<FeedItem>?
) : (SimpleContext<PostFeedState>) -> PostFeedState {
    override fun invoke(
        scope: SimpleContext<PostFeedState>
    ): PostFeedState = scope.state.copy(items = items)
}
