/*
 * Koin factory that builds PostDetailsViewModel from two scoped services and two caller-supplied
 * values.
 */
package app.di3

import app.api2.PostRepository
import de.elridor.post.fragment.view.PostDetailsViewModel
import app.feed2.MediaUploadScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostViewModelFactory :
    Function2<Scope, ParametersHolder, PostDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PostDetailsViewModel {
        // Index 0 must hold the post id as Long and index 1 the position as Int; a missing or
        // wrongly typed value makes get fail.
        val postId = params.get<Long>(0)
        val position = params.get<Int>(1)
        return PostDetailsViewModel(
            scope.get<PostRepository>(),
            postId,
            position,
            scope.get<MediaUploadScheduler>()
        )
    }
}
