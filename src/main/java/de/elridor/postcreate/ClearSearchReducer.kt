/*
 * Reducer that rebuilds the residents list from the view model's folder grouping for the current
 * internal search query, and leaves the query unchanged.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class ClearSearchReducer(
    private val viewModel: PublishPostViewModel
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return s.copy(
            residents =
                viewModel.groupByFolder(s.internalSearchQuery),
        )
    }
}
