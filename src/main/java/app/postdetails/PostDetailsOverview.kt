/*
 * Pairs one post with its comments, empty by default.
 */
package app.postdetails

import kotlin.collections.emptyList

data class PostDetailsOverview(
    val postDetails: PostDetails,
    val postDetailsComments: List<PostDetailsComment> = emptyList()
)
