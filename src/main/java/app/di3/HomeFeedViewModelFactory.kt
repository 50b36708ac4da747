/*
 * Builds a PostFeedViewModel, taking the repository and upload helper from the Koin scope and the
 * list type and selected user id from injection parameters.
 */
package app.di3

import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for PostFeedViewModel with complex dependencies
 */
internal object HomeFeedViewModelFactory :
    Function2<Scope, ParametersHolder, PostFeedViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PostFeedViewModel {
        // Parameters are read by position, so the caller must pass the list type first and the
        // user id second.
        return PostFeedViewModel(
            repository = scope.get(),
            listType = parameters.component1(),
            selectedUserId = parameters.component2(),
            postUploadHelper = scope.get()
        )
    }
}
