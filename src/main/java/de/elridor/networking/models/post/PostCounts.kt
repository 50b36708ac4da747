/*
 * Holds a post's optional comment and reaction tallies and returns adjusted copies when the
 * current user adds or removes a comment or heart, leaving the receiver unchanged. Each copy
 * method rebuilds one of the two parts and passes the other through as is. For Parcel transport,
 * each nullable part is preceded by a 0/1 presence flag that createFromParcel reads back in the
 * same order.
 */
package de.elridor.networking.models.post

import android.os.Parcel
import android.os.Parcelable

data class PostCounts(
    val commentCounts: CommentCounts? = null,
    val reactionCounts: ReactionCounts? = null,
) : Parcelable {

    /**
     * A comment by an employee bumps createdByEmployees, any other bumps createdByRelatives, and
     * total always rises by one; with no existing counts a fresh record starts at total 1, e.g.
     * isEmployee=false gives employees 0, relatives 1.
     */
    fun increaseCommentCountCopy(isEmployee: Boolean): PostCounts {
        val updatedCommentCounts = commentCounts?.let {
            it.copy(
                createdByEmployees = if (isEmployee) it.createdByEmployees + 1 else it.createdByEmployees,
                createdByRelatives = if (isEmployee) it.createdByRelatives else it.createdByRelatives + 1,
                total = it.total + 1
            )
        } ?: CommentCounts(
            createdByEmployees = if (isEmployee) 1 else 0,
            createdByRelatives = if (isEmployee) 0 else 1,
            total = 1
        )
        return PostCounts(updatedCommentCounts, reactionCounts)
    }

    /**
     * Mirrors the increase path: one creator bucket and total each drop by one, so employees 2,
     * relatives 1, total 3 with isEmployee=true becomes 1, 1, 2; with no existing counts the
     * result is an all-zero record rather than null.
     */
    fun decreaseCommentCountCopy(isEmployee: Boolean): PostCounts {
        val updatedCommentCounts = commentCounts?.let {
            it.copy(
                createdByEmployees = if (isEmployee) it.createdByEmployees - 1 else it.createdByEmployees,
                createdByRelatives = if (isEmployee) it.createdByRelatives else it.createdByRelatives - 1,
                total = it.total - 1
            )
        } ?: CommentCounts(
            createdByEmployees = 0,
            createdByRelatives = 0,
            total = 0
        )
        return PostCounts(updatedCommentCounts, reactionCounts)
    }

    /**
     * Counts a heart by the current user: createdByMe, the heart total and the overall reaction
     * total each rise by one, and any missing level is created starting at 1.
     */
    fun increaseReactionCopy(): PostCounts {
        val updatedReactionCounts = reactionCounts?.let {
            it.copy(
                hearts = it.hearts?.let { h ->
                    h.copy(
                        createdByMe = h.createdByMe + 1,
                        total = h.total + 1
                    )
                } ?: HeartsCounts(
                    createdByMe = 1,
                    total = 1
                ),
                total = it.total + 1
            )
        } ?: ReactionCounts(
            hearts = HeartsCounts(
                createdByMe = 1,
                total = 1
            ),
            total = 1
        )
        return PostCounts(commentCounts, updatedReactionCounts)
    }

    fun decreaseReactionCopy(): PostCounts {
        val updatedReactionCounts = reactionCounts?.let {
            it.copy(
                hearts = it.hearts?.let { h ->
                    h.copy(
                        createdByMe = h.createdByMe - 1,
                        total = h.total - 1
                    )
                } ?: HeartsCounts(
                    createdByMe = 0,
                    total = 0
                ),
                total = it.total - 1
            )
        } ?: ReactionCounts(
            hearts = HeartsCounts(
                createdByMe = 0,
                total = 0
            ),
            total = 0
        )
        return PostCounts(commentCounts, updatedReactionCounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag written before each part is what lets createFromParcel tell a null part from a
        // present one.
        if (commentCounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commentCounts.writeToParcel(dest, flags)
        }
        if (reactionCounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reactionCounts.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PostCounts> {
        override fun createFromParcel(parcel: Parcel): PostCounts {
            return PostCounts(
                if (parcel.readInt() == 0) null else CommentCounts.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ReactionCounts.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PostCounts?> {
            return arrayOfNulls(size)
        }
    }

}
