/*
 * Applies one upload progress update to the feed state. A completed upload replaces the matching
 * post with a freshly fetched story. Any other status is first sent to the view as a side effect,
 * then stored on the matching post before the list is reduced back into state.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import newsletter.model.FeedItem
import app.model.PostOverview as Post
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun loadHomeFeedCoroutine(
    it: UploadProgress,
    viewModel: PostFeedViewModel,
    flowCollector: org.orbitmvi.orbit.syntax.simple.SimpleSyntax<PostFeedState, HomeFeedAction>
) {
    if (it.status === UploadStatus.COMPLETED) {
        flowCollector.state.items?.mapNotNull { item ->
            when {
                // The progress data is cast to Long and used as the story id to fetch, and
                // mapNotNull drops the item if that fetch yields null.
                item.id == it.postId && item is Post -> viewModel.repository.fetchStory(it.data as Long)
                else -> item
            }
        }.let { items ->
            flowCollector.reduce(
                SetPostsAfterLoadReducer(items)
            )
        }
    } else {
        viewModel.sendSideEffect(
            HomeFeedAction.UpdateUploadProgress(it)
        )
        // index is -1 when the post is absent or the list is null, so getOrNull returns null and
        // nothing is replaced.
        val index = flowCollector.state.items?.indexOfFirst { item -> item.id == it.postId } ?: -1
        val items: MutableList<FeedItem>? = flowCollector.state.items?.toMutableList()
        (items?.getOrNull(index) as? Post)?.let { post ->
            post.uploadProgress = it
            items?.set(
                index,
                post.copy(
                    uploadProgress = when {
                        // On STORY_FAILED the copy's progress is cleared, and every other status
                        // is stored on it.
                        it.status !== UploadStatus.STORY_FAILED -> it
                        else -> null
                    }
                )
            )
        }
        // This reduce runs even when no post matched, writing back an equal list, or null.
        flowCollector.reduce(
            SetPostsAfterUpdateReducer(items)
        )
    }
}
