/*
 * Turns a post's full details, including its content, tagged residents, nodes and optional author,
 * counts and upload progress, into an Android Parcel and rebuilds them from one. A Parcel carries
 * no field names, so writeToParcel and CREATOR.createFromParcel must touch the fields in exactly
 * the same order and with the same types. Each list goes out as its size followed by its elements,
 * and each nullable object goes out behind an int flag of 1 for present or 0 for absent.
 */
package app.postdetails

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.feed2.UploadProgress
import app.model.PostContent
import app.model.UserOverview
import de.elridor.data.db.SyncStatus
import de.elridor.networking.models.post.PostCounts
import java.time.LocalDateTime
import node.NodeItem

/**
 * Data class whose parcel layout is hand-written; adding or reordering a property needs matching
 * edits to both writeToParcel and createFromParcel.
 */
data class PostDetails(
    val id: Long,
    val time: LocalDateTime,
    val content: PostContent,
    val taggedResidents: List<PostDetailsResident>,
    val nodes: List<NodeItem>,
    val type: String,
    val status: String,
    val syncStatus: SyncStatus,
    val createdBy: UserOverview?,
    val counts: PostCounts?,
    var uploadProgress: UploadProgress? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(time)
        content.writeToParcel(dest, flags)

        // The size is written first so the reader knows how many resident records follow; an empty
        // list writes just 0 and nothing after it.
        dest.writeInt(taggedResidents.size)
        taggedResidents.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(nodes.size)
        nodes.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(type)
        dest.writeString(status)
        // The enum is stored by its constant name and restored with valueOf, so the stored name
        // must match an existing SyncStatus constant when read back.
        dest.writeString(syncStatus.name)

        // Presence flag pattern: 1 then the object when set, 0 alone when null; the reader checks
        // this int before deciding whether to read an object.
        createdBy?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }

        counts?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }

        uploadProgress?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDetails> = object : Parcelable.Creator<PostDetails> {
            override fun createFromParcel(source: Parcel):
                    PostDetails {
                val postId = source.readLong()
                val createdTime =  source.readSerializable() as LocalDateTime
                val content = PostContent.CREATOR.createFromParcel(source)

                val residentsSize = source.readInt()
                val residents = mutableListOf<PostDetailsResident>().apply {
                    (0 until residentsSize).forEach { _ ->
                        add(PostDetailsResident.CREATOR.createFromParcel(source))
                    }
                }
                val nodesSize = source.readInt()
                val nodes = mutableListOf<NodeItem>().apply {
                    (0 until nodesSize).forEach { _ ->
                        add(NodeItem.CREATOR.createFromParcel(source))
                    }
                }
                val tag = source.readString()!!
                val status = source.readString()!!
                val syncStatus = SyncStatus.valueOf(source.readString()!!)
                val createdBy = if (source.readInt() == 0) null
                else UserOverview.CREATOR.createFromParcel(source)

                val counts = if (source.readInt() == 0) null
                else PostCounts.CREATOR.createFromParcel(source)

                // The creator for UploadProgress is obtained through kotlinx.parcelize's
                // parcelableCreator rather than a CREATOR field reference.
                val uploadProgress = if (source.readInt() == 0) null
                else parcelableCreator<UploadProgress>().createFromParcel(source)

                return PostDetails(
                    postId,
                    createdTime,
                    content,
                    residents,
                    nodes,
                    tag,
                    status,
                    syncStatus,
                    createdBy,
                    counts,
                    uploadProgress

                )

            }
            override fun newArray(size: Int): Array<PostDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
