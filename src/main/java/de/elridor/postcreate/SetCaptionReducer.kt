/*
 * Reducer that recomputes the residents from the current internal search query through the view
 * model's folder grouping, and changes no other field.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class SetCaptionReducer(
    private val viewModel: PublishPostViewModel
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return s.copy(
            residents = viewModel.groupByFolder(s.internalSearchQuery),
        )
    }
}
