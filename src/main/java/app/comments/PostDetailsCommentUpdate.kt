/*
 * Parcelable state for the comment with commentId: an optional message and a sending flag.
 */
package app.comments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostDetailsCommentUpdate (
    val commentId: Long,
    val message: String? = null,
    val sending: Boolean = false
) : Parcelable
