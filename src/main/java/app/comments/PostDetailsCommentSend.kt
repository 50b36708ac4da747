/*
 * Parcelable state behind CommentSendItem: the group id, the signed-in user, a background flag,
 * the current message and the sending flag.
 */
package app.comments

import android.os.Parcelable
import app.model.AuthenticatedUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostDetailsCommentSend(
    val groupId: Long?,
    val authenticatedUser: AuthenticatedUser,
    val hasBackground: Boolean = false,
    val message: String? = null,
    val sending: Boolean = false
) : Parcelable
