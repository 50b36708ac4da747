/*
 * Suspend intent body that puts a new item in place of the media item that the view model's text
 * points to, then clears that text and rechecks whether publishing is allowed.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.post2.PostCreateState
import app.post2.PostMedia

private class ReplaceMediaRoutine(
    private val media: PostMedia,
    private val viewModel: PublishPostViewModel
) : suspend (SimpleSyntax<PostCreateState, PostAction>) -> Unit {
    override suspend fun invoke(scope: SimpleSyntax<PostCreateState, PostAction>) {
        val currentState = scope.state
        val updatedContent = currentState.content.toMutableList()
        // Replace the currently selected item (matched by thumbnail or url) in place.
        val currentIndex = currentState.content.indexOf(
            currentState.content.first {
                it.thumbnailUrl == viewModel.text || it.url == viewModel.text
            }
        )
        updatedContent[currentIndex] = media

        scope.reduce(ReplaceMediaReducer(updatedContent))
        // Cleared only after the reduce, because the match above has to read the text first.
        viewModel.text = null
        viewModel.updateCanPublish()
    }
}
