/*
 * Holds the post details view's state and copies it to and from a Parcel by hand. writeToParcel
 * writes the user first. It then writes a 0/1 presence flag before the optional post details, and
 * a count followed by each comment group. The two booleans come last, as ints.
 * PostDetailsStateCreator reads the fields back in that same order, so any change to one side must
 * be mirrored in the other. CREATOR exposes that creator to the framework.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.comments.PostDetailsCommentGroup as CommentGroup
import app.model.AuthenticatedUser
import app.postdetails.PostDetails
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable state of the post details view.
 */
data class PostDetailsState(
    val authenticatedUser: AuthenticatedUser,
    val postDetails: PostDetails? = null,
    val comments: List<CommentGroup> = emptyList(),
    val postNeedsApproval: Boolean = false,
    val postEdited: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        authenticatedUser.writeToParcel(out, flags)
        // A null post is written as the single int 0, and a present one as 1 followed by its data;
        // the reader uses this flag to decide whether to unparcel a PostDetails.
        if (postDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            postDetails.writeToParcel(out, flags)
        }
        // The size prefix tells the reader how many groups to read, so an empty list writes only
        // 0.
        out.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (postNeedsApproval) 1 else 0)
        out.writeInt(if (postEdited) 1 else 0)
    }

    companion object {

        /**
         * Unmarshalling interface to allow transfer of objects between processes.
         * @suppress
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PostDetailsState> = PostDetailsState.PostDetailsStateCreator()
    }

    class PostDetailsStateCreator : Parcelable.Creator<PostDetailsState> {

        /**
         * Kotlin evaluates named arguments in the order they are written here, which keeps the
         * reads in the same sequence as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = PostDetailsState(
            authenticatedUser = AuthenticatedUser.CREATOR.createFromParcel(parcel),
            postDetails = if (parcel.readInt() == 0) {
                null
            } else {
                PostDetails.CREATOR.createFromParcel(parcel)
            },
            comments = (0 until parcel.readInt()).map {
                parcelableCreator<CommentGroup>().createFromParcel(parcel)
            },
            postNeedsApproval = parcel.readInt() != 0,
            postEdited = parcel.readInt() != 0
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) =
            Array<PostDetailsState?>(size) { _ -> null }

    }

}
