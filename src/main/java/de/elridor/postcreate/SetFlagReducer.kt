/*
 * Reducer that sets only the post's internal flag; the residents and location lists are not
 * refreshed here.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

internal class SetFlagReducer(
    private val flag: Boolean
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return s.copy(
            isInternal = flag,
        )
    }
}
