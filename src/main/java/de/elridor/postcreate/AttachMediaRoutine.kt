/*
 * Suspend intent body that adds one picked media item to the post, through
 * AddMediaWithThumbReducer for the content type "VIDEO" or AddMediaItemReducer otherwise, then
 * asks the view model to recheck whether publishing is allowed.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.post2.PostCreateState
import app.post2.PostMedia

private class AttachMediaRoutine(
    private val contentType: String,
    private val viewModel: PublishPostViewModel,
    private val media: PostMedia,
) : suspend (SimpleSyntax<PostCreateState, PostAction>) -> Unit {
    override suspend fun invoke(scope: SimpleSyntax<PostCreateState, PostAction>) {
        // Videos get a thumbnail generated before they are added.
        if (contentType == "VIDEO") {
            val thumb =
                viewModel.thumbnailUtil
                    .generateThumbnailAsync(media.url, "VIDEO")
                    .blockingFirst()
            scope.reduce(AddMediaWithThumbReducer(contentType, media, thumb))
        } else {
            scope.reduce(AddMediaItemReducer(contentType, media))
        }
        viewModel.updateCanPublish()
    }
}
