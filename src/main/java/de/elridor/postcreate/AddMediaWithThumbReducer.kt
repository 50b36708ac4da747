/*
 * Reducer that appends a media item with an already generated thumbnail bitmap attached and sets
 * the content type, as the video path of AttachMediaRoutine requires.
 */
package de.elridor.postcreate

import android.graphics.Bitmap
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState
import app.post2.PostMedia

internal class AddMediaWithThumbReducer(
    private val contentType: String,
    private val media: PostMedia,
    private val thumbnail: Bitmap,
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        // The bitmap goes on a copy of the item, and the media object passed in is not changed.
        return s.copy(
            contentType = contentType,
            content = s.content + media.copy(thumbnailBitmap = thumbnail),
        )
    }
}
