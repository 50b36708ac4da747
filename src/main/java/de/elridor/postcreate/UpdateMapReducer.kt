/*
 * Reducer that recomputes both result lists from their current queries, residents from the
 * internal query and filtered locations from the search query, without changing either query.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class UpdateMapReducer(
    private val viewModel: PublishPostViewModel
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        val folders = viewModel.filterFolders(s.searchQuery)
        return s.copy(
            residents = viewModel.groupByFolder(s.internalSearchQuery),
            filteredLocations = folders,
        )
    }
}
