/*
 * Reducer that fills the form from the view model's draft by copying its type, internal flag, text
 * and media, and recomputes both result lists from the current queries.
 */
package de.elridor.postcreate

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.post2.PostCreateState
import app.post2.PostMedia

internal class LoadDraftReducer(
    private val viewModel: PublishPostViewModel
) : (SimpleContext<PostCreateState>) -> PostCreateState {
    override fun invoke(scope: SimpleContext<PostCreateState>): PostCreateState {
        val s = scope.state
        // Throws a NullPointerException when no draft is set, so it may only run once the view
        // model holds one.
        val checkNotNull = viewModel.draft!!
        val status = checkNotNull.contentType
        val isInternal = checkNotNull.isInternal
        val content =
            checkNotNull.content.map {
                // A draft item with a null name gets an empty name, and its other fields are
                // passed through in order.
                PostMedia(
                    it.name ?: "",
                    it.url,
                    it.externalId,
                    it.sizeInBytes,
                    it.isComplete,
                    it.thumbnailUrl,
                )
            }
        // An internal draft is never location-based; for example, a non-internal draft with two
        // nodes gives true.
        val location = !isInternal && checkNotNull.nodes.isNotEmpty()
        val description = checkNotNull.description
        return s.copy(
            isInternal = isInternal,
            isLocationBased = location,
            contentType = status,
            postText = description,
            content = content,
            residents = viewModel.groupByFolder(s.internalSearchQuery),
            filteredLocations = viewModel.filterFolders(s.searchQuery),
        )
    }
}
