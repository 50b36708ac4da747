/*
 * Reducer that applies a search query to the list the internal flag selects, which is residents
 * for internal posts and filtered locations otherwise.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class SelectSearchReducer(
    private val viewModel: PublishPostViewModel,
    private val query: String
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return if (s.isInternal == true) {
            // The query is assigned on the current container state object directly, because the
            // copy below sets only the result list.
            viewModel.container.stateFlow.value.internalSearchQuery = query
            s.copy(residents = viewModel.groupByFolder(query))
        } else {
            viewModel.container.stateFlow.value.searchQuery = query
            s.copy(filteredLocations = viewModel.filterFolders(query))
        }
    }
}
