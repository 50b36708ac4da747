/*
 * A parcelable grouping of an optional resident, a comment list, an optional send-input state and
 * whether the group starts expanded.
 */
package app.comments

import android.os.Parcelable
import app.postdetails.PostDetailsComment
import app.postdetails.PostDetailsResident
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostDetailsCommentGroup (
    val resident: PostDetailsResident?,
    val comments: List<PostDetailsComment>,
    val sendInput: PostDetailsCommentSend?,
    val expandedByDefault: Boolean
) : Parcelable
