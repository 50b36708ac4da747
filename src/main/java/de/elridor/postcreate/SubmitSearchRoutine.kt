/*
 * Suspend intent body for a submitted search that may post a "publish.search.filled" event side
 * effect carrying the view model's start time, then applies the query through SelectSearchReducer.
 */
package de.elridor.postcreate

import de.elridor.events.model.EventPublishSession
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.post2.PostCreateState

private class SubmitSearchRoutine(
    private val query: String,
    private val viewModel: PublishPostViewModel
) : suspend (SimpleSyntax<PostCreateState, PostAction>) -> Unit {
    override suspend fun invoke(scope: SimpleSyntax<PostCreateState, PostAction>) {
        val state = scope.state
        // Track the search only when a non-blank query differs from the current one.
        if (query.isNotBlank() && query != (if (state.isInternal == true) state.internalSearchQuery else state.searchQuery)) {
            scope.postSideEffect(
                PostAction.SendEvent(
                    "publish.search.filled",
                    extraParams = EventPublishSession(viewModel.startTime)
                ),
            )
        }
        // Runs whether or not an event was sent, and runs after the comparison so that the
        // comparison still sees the old query.
        scope.reduce(SelectSearchReducer(viewModel, query))
    }
}
