/*
 * Flattens a post draft summary, including its content items, into an Android Parcel and rebuilds
 * it from one. CREATOR reads values in exactly the order writeToParcel writes them. Each content
 * item is written and read by PostCreateContentOverview's own parcel code, so changing that
 * class's layout also changes this one's stream.
 */
package app.feed5

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class PostCreateOverview(
    val id: Long?,
    val postId: Long?,
    val isInternal: Boolean,
    val contentType: String,
    val description: String,
    val status: String?,
    val content: List<PostCreateContentOverview>,
    val taggedResidents: List<Long>,
    val nodes: List<Long>,
    val createdOn: LocalDateTime,
    val authorId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Long is stored as a flag then a value: 0 means null with nothing after it,
        // and 1 means a long follows. For example, id = 42 writes 1 then 42.
        if(id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if(postId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(postId)
        }
        out.writeInt(if (isInternal) 1 else 0)
        out.writeString(contentType)
        out.writeString(description)
        out.writeString(status)
        // Each list is stored as its size followed by its elements, so the reader knows how many
        // to read. For example, two content items write 2 and then two full item records.
        out.writeInt(content.size)
        content.forEach{
            it.writeToParcel(out, flags)
        }
        out.writeInt(taggedResidents.size)
        taggedResidents.forEach(out::writeLong)
        out.writeInt(nodes.size)
        nodes.forEach(out::writeLong)
        // createdOn goes through Java serialization rather than a primitive write.
        out.writeSerializable(createdOn)
        out.writeLong(authorId)
    }

    companion object CREATOR : Parcelable.Creator<PostCreateOverview> {
        override fun createFromParcel(parcel: Parcel): PostCreateOverview {

            // This checks the presence flag that writeToParcel wrote before reading the long.
            val id = if(parcel.readInt() == 0) {
                null
            } else parcel.readLong()
            val postId = if(parcel.readInt() == 0) {
                null
            } else parcel.readLong()
            val isInternal = parcel.readInt() != 0
            // Both strings were written from non-null fields, so !! asserts they are present and
            // throws on null.
            val contentType = parcel.readString()!!
            val description = parcel.readString()!!
            val status = parcel.readString()
            val contentSize = parcel.readInt()
            val content = mutableListOf<PostCreateContentOverview>()
            // If the size is zero or negative, the range is empty and the list stays empty.
            for(i in 0 until contentSize){
                content.add(PostCreateContentOverview.createFromParcel(parcel))
            }

            val taggedResidentSize = parcel.readInt()
            val taggedResidents = mutableListOf<Long>()
            for(i in 0 until taggedResidentSize){
                taggedResidents.add(parcel.readLong())
            }

            val nodesSize = parcel.readInt()
            val nodes = mutableListOf<Long>()
            for(i in 0 until nodesSize){
                nodes.add(parcel.readLong())
            }

            // The cast throws ClassCastException if the serialized object is not a LocalDateTime.
            val createdOn = parcel.readSerializable() as LocalDateTime
            val authorId = parcel.readLong()

            return PostCreateOverview(
                id,
                postId,
                isInternal,
                contentType,
                description,
                status,
                content,
                taggedResidents,
                nodes,
                createdOn,
                authorId
            )
        }

        /**
         * newArray returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PostCreateOverview?> {
            return arrayOfNulls(size)
        }
    }

}
