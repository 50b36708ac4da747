package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState

/**
 * Reducer that sets the location-based flag from the first argument and the edit-mode flag from
 * the second in one state update, so the argument order matters.
 */
internal class SetTwoFlagsReducer(
    private val flagA: Boolean,
    private val flagB: Boolean
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        return s.copy(
            isLocationBased = flagA,
            isEditMode = flagB,
        )
    }
}
