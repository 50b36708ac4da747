package app.di3

import app.feed2.MediaUploadScheduler
import app.feed5.FeedRepository
import app.util.ThumbnailGenerator
import de.elridor.postcreate.PublishPostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [PublishPostViewModel]. PostCreateFragment passes the post id (null for a new
 * post) and the preset resident id (null when none) as the two parameters, either of which may be
 * null, so they are read by position.
 */
object PublishPostViewModelDefinition : Function2<Scope, ParametersHolder, PublishPostViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): PublishPostViewModel {
        val postId = params.values.getOrNull(0) as Long?
        val residentId = params.values.getOrNull(1) as Long?
        return PublishPostViewModel(
            postId,
            residentId,
            scope.get<FeedRepository>(),
            scope.get<MediaUploadScheduler>(),
            scope.get<ThumbnailGenerator>(),
        )
    }
}
