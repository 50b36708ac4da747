/*
 * Timer task that fires a single post impression event. When it runs, it stops itself, marks the
 * impression as sent, and emits a side effect with the post's feed position and layout.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import de.elridor.events.model.EventLayout
import de.elridor.events.model.EventPosition
import app.domain.PostFeedState
import app.feed.ImpressionData
import app.model.PostOverview as Post
import java.util.TimerTask

internal class ImpressionTimerTask(
    private val impressionData: ImpressionData,
    private val viewModel: PostFeedViewModel,
    private val post: Post,
    private val flowCollector: org.orbitmvi.orbit.syntax.simple.SimpleSyntax<PostFeedState, HomeFeedAction>,
    private val layout: EventLayout,
) : TimerTask() {
    override fun run() {
        // cancel() stops further runs if the task was scheduled to repeat.
        cancel()
        impressionData.eventSent = true
        viewModel.sendSideEffect(
            HomeFeedAction.SendEvent(
                "post.impression", "post", post.id, EventPosition(
                    flowCollector.state.items?.indexOfFirst { it.id == post.id },
                    layout.layout
                )
            )
        )
    }
}
