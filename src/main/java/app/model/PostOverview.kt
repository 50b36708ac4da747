/*
 * Represents one post as a feed entry with its content, tagged residents, nodes, author and
 * counts, plus upload progress, a pending comment input and loaded comments. writeToParcel lays
 * every field into a Parcel in a fixed order, and PostOverviewCreator.createFromParcel reads them
 * back in that same order. Any added or moved field must therefore change in both places together.
 * Nullable members are written as a 0/1 marker followed by the payload, and lists as a count
 * followed by each element.
 */
package app.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.comments.InputText
import app.feed2.UploadProgress
import de.elridor.data.db.SyncStatus
import de.elridor.networking.models.post.PostCounts
import newsletter.model.FeedItem
import node.NodeItem
import java.time.LocalDateTime

/**
 * id and time override members of FeedItem. The last three properties are vars with defaults, so
 * callers may set them after construction, and as constructor properties they still take part in
 * equals, hashCode and copy.
 */
data class PostOverview(
    override val id: Long,
    override val time: LocalDateTime,
    val content: PostContent,
    val taggedResidents: List<ResidentUserOverviewComment>,
    val nodes: List<NodeItem>,
    val type: String,
    val status: String,
    val syncStatus: SyncStatus,
    val createdBy: UserOverview?,
    val counts: PostCounts?,

    var uploadProgress: UploadProgress? = null,
    var sendCommentItem: InputText? = null,
    var comments: List<CommentOverview> = emptyList()
) : FeedItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            // LocalDateTime is written with Java serialization and cast back on read.
            writeSerializable(time)
            content.writeToParcel(out, flags)
            // Each list is written as its size and then each element. For example, two tagged
            // residents give 2 followed by two records, and the reader uses that count to know how
            // many records to read.
            writeInt(taggedResidents.size)
            taggedResidents.forEach { it.writeToParcel(out, flags) }
            writeInt(nodes.size)
            nodes.forEach { it.writeToParcel(out, flags) }
            writeString(type)
            writeString(status)
            // The enum is sent by its name and rebuilt with valueOf, so that name must exist in
            // SyncStatus when the parcel is read, or valueOf throws.
            writeString(syncStatus.name)
            // Each nullable member is preceded by 0 when absent or 1 when present, and its fields
            // follow only after a 1.
            if (createdBy == null)
                writeInt(0)
            else {
                writeInt(1)
                createdBy.writeToParcel(out, flags)
            }
            if (counts == null)
                writeInt(0)
            else {
                writeInt(1)
                counts.writeToParcel(out, flags)
            }
            if (uploadProgress == null)
                writeInt(0)
            else {
                writeInt(1)
                // uploadProgress is a var, so it cannot be smart-cast after the null check and is
                // written through a safe call instead.
                uploadProgress?.writeToParcel(out, flags)
            }
            if (sendCommentItem == null)
                writeInt(0)
            else {
                writeInt(1)
                sendCommentItem?.writeToParcel(out, flags)
            }
            out.writeInt(comments.size)
            comments.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun toString(): String {
        return "PostOverview(" +
            "id=$id" +
            ", time=$time" +
            ", content=$content" +
            ", taggedResidents=$taggedResidents" +
            ", nodes=$nodes" +
            ", type=$type" +
            ", status=$status" +
            ", syncStatus=$syncStatus" +
            ", createdBy=$createdBy" +
            ", counts=$counts" +
            ", uploadProgress=$uploadProgress" +
            ", sendCommentItem=$sendCommentItem" +
            ", comments=$comments" +
            ")"
    }

    class PostOverviewCreator : Parcelable.Creator<PostOverview> {
        override fun createFromParcel(parcel: Parcel): PostOverview {
            // Every read here mirrors writeToParcel field for field, and reading one value out of
            // order shifts every later value.
            val postId = parcel.readLong()
            val createdAt = parcel.readSerializable() as LocalDateTime
            val content = PostContent.CREATOR.createFromParcel(parcel)
            val size1 = parcel.readInt()
            val taggedUsers = ArrayList<ResidentUserOverviewComment>(size1)
            repeat(size1) {
                taggedUsers.add(ResidentUserOverviewComment.CREATOR.createFromParcel(parcel))
            }
            val size2 = parcel.readInt()
            val nodes = ArrayList<NodeItem>(size2)
            repeat(size2) {
                nodes.add(NodeItem.CREATOR.createFromParcel(parcel))
            }
            val type = parcel.readString()!!
            val status = parcel.readString()!!
            val syncStatus = SyncStatus.valueOf(parcel.readString()!!)
            val createdBy: UserOverview? = if (parcel.readInt() == 0)
                null
            else
                UserOverview.CREATOR.createFromParcel(parcel)
            val counts: PostCounts? = if (parcel.readInt() == 0)
                null
            else
                PostCounts.CREATOR.createFromParcel(parcel)
            val uploadProgress: UploadProgress? =
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<UploadProgress>().createFromParcel(parcel)

            val sendCommentItem: InputText? =
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<InputText>().createFromParcel(parcel)

            val size = parcel.readInt()
            val comments = ArrayList<CommentOverview>(size)
            repeat(size) {
                val comment = CommentOverview.CREATOR.createFromParcel(parcel)
                comments.add(comment)
            }

            return PostOverview(
                postId,
                createdAt,
                content,
                taggedUsers,
                nodes,
                type,
                status,
                syncStatus,
                createdBy,
                counts,
                uploadProgress,
                sendCommentItem,
                comments
            )
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<PostOverview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostOverview> = PostOverviewCreator()
    }
}
