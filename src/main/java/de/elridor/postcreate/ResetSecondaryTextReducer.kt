/*
 * Reducer that refreshes the filtered locations through the view model's folder filter for the
 * current search query, and changes no other field.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class ResetSecondaryTextReducer(
    private val viewModel: PublishPostViewModel
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return s.copy(
            filteredLocations = viewModel.filterFolders(s.searchQuery),
        )
    }
}
