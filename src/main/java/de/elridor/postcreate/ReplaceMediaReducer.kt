/*
 * Reducer that swaps the whole content list for the given one, and leaves the content type and
 * every other field as they were.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState
import app.post2.PostMedia

internal class ReplaceMediaReducer(
    private val content: List<PostMedia>
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState =
        scope.state.copy(
            content = content,
        )
}
