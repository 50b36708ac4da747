/*
 * Toggles the current user's heart on a post. It first sends a liked or unliked analytics event
 * carrying the given count, then asks the repository to set the like. Only when that call returns
 * true does it rebuild the feed with adjusted heart counts and reduce the result into state.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import de.elridor.events.model.EventPost
import de.elridor.networking.models.post.HeartsCounts
import de.elridor.networking.models.post.PostCounts
import app.domain.PostFeedState
import app.model.PostOverview as Post
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun toggleHeartCoroutine(
    liked: Boolean,
    viewModel: PostFeedViewModel,
    post: Post,
    count: Int,
    flowCollector: org.orbitmvi.orbit.syntax.simple.SimpleSyntax<PostFeedState, HomeFeedAction>
) {
    // The event is sent before the repository call, so it goes out even when the update returns
    // false.
    if (liked) {
        viewModel.sendSideEffect(
            HomeFeedAction.SendEvent(
                "post.liked", "post", post.id, EventPost(count, "heart")
            )
        )
    } else {
        viewModel.sendSideEffect(
            HomeFeedAction.SendEvent(
                "post.unliked", "post", post.id, EventPost(count, "heart")
            )
        )
    }
    when {
        // A false result leaves the state untouched, and a null item list stays null.
        viewModel.repository.setPostLiked(post.id, liked) -> flowCollector.state.items?.map {
            when {
                // Only the matching post is copied. Its comment counts carry over, and the other
                // reaction counts are kept by copy; if reactionCounts is null it stays null and no
                // count changes.
                it is Post && it.id == post.id -> it.copy(
                    counts = PostCounts(
                        commentCounts = it.counts?.commentCounts,
                        reactionCounts = it.counts?.reactionCounts?.copy(
                            hearts = HeartsCounts(
                                createdByMe = if (liked) 1 else 0,
                                total = when {
                                    // Liking adds one to the heart total (4 becomes 5), and a
                                    // missing total starts at 1. Unliking subtracts one, and a
                                    // missing total becomes 0.
                                    liked -> it.counts?.reactionCounts?.hearts?.total?.plus(1) ?: 1
                                    else -> it.counts?.reactionCounts?.hearts?.total?.minus(1) ?: 0
                                }
                            ),
                            total = when {
                                // The overall reaction total moves by the same step as the heart
                                // total, with the same defaults of 1 and 0.
                                liked -> it.counts?.reactionCounts?.total?.plus(1) ?: 1
                                else -> it.counts?.reactionCounts?.total?.minus(1) ?: 0
                            }
                        )
                    )
                )

                else -> it
            }
        }.let { posts ->
            flowCollector.reduce(
                SetLikedPostsReducer(posts)
            )
        }
    }
}
