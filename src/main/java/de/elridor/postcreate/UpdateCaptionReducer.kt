/*
 * Reducer that clears the search for the active list, giving internal posts an empty internal
 * query with residents recomputed for it, and others an empty search query with locations
 * recomputed.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class UpdateCaptionReducer(
    private val viewModel: PublishPostViewModel
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        // The inactive list and its query are left untouched.
        return if (s.isInternal) {
            val results = viewModel.groupByFolder("")
            s.copy(
                residents = results,
                internalSearchQuery = "",
            )
        } else {
            val results = viewModel.filterFolders("")
            s.copy(
                filteredLocations = results,
                searchQuery = "",
            )
        }
    }
}
