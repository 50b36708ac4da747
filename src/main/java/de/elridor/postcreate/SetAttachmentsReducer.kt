/*
 * Reducer that replaces the content list with the given items and falls back to the "TEXT" content
 * type when the list is empty outside edit mode.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState
import app.post2.PostMedia

internal class SetAttachmentsReducer(
    private val items: List<PostMedia>
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return s.copy(
            contentType =
                if (items.isEmpty() && !s.isEditMode) {
                    "TEXT"
                } else {
                    s.contentType
                },
            content = items,
        )
    }
}
