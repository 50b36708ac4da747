/*
 * Reducer that appends one media item to the post's content and overwrites the content type with
 * the given value.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState
import app.post2.PostMedia

internal class AddMediaItemReducer(
    private val contentType: String,
    private val media: PostMedia,
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        // The item goes at the end of the list, and an equal item already there is kept, so
        // duplicates can occur.
        return s.copy(
            contentType = contentType,
            content = s.content + media,
        )
    }
}
