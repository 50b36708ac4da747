/*
 * Holds the state of the post create/edit screen and converts it to and from an Android Parcel
 * field by field. The secondary constructor must read values in exactly the order writeToParcel
 * writes them. The nullable residentId is stored as a presence flag followed by the long. Each
 * list is written as a count followed by its elements, and the residents map as a count followed
 * by each key, its list size and its items. CREATOR is the entry point Android uses to rebuild the
 * object.
 */
package app.post2

import android.os.Parcel
import android.os.Parcelable

data class PostCreateState(
    val isEmployee: Boolean,
    val isEditMode: Boolean,
    val residentId: Long?,
    val isInternal: Boolean = false,
    val isLocationBased: Boolean = false,
    val contentType: String = "TEXT",
    var postText: String = "",
    val content: List<PostMedia> = emptyList(),
    val locations: List<PostCreateLocation> = emptyList(),
    val filteredLocations: List<PostCreateLocation> = emptyList(),
    val residents: Map<PostCreateResidentNode, List<PostCreateResident>> = emptyMap(),
    var searchQuery: String = "",
    var internalSearchQuery: String = "",
    val enableSave: Boolean = false,
    val contentChanged: Boolean = false
) : Parcelable {

    // Top-level locations followed by everything nested under them
    val allLocations: List<PostCreateLocation>
        get() {
            // Collects only descendants. The top-level items are prepended at the return, so for
            // locations [A, B] where A has child A1 the result is [A, B, A1], with all roots first
            // and not interleaved.
            val allLocations = mutableListOf<PostCreateLocation>()
            locations.forEach { loc ->
                allLocations.addAll(loc.getDescendants())
            }
            return locations + allLocations
        }

    /**
     * Must mirror writeToParcel step for step. Reordering or adding a field on one side only
     * shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        isEmployee = parcel.readInt() != 0,
        isEditMode = parcel.readInt() != 0,
        residentId = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        isInternal = parcel.readInt() != 0,
        isLocationBased = parcel.readInt() != 0,
        contentType = parcel.readString()!!,
        postText = parcel.readString()!!,
        content = buildList {
            // The count written by writeToParcel comes first. A count of zero yields an empty
            // list.
            val size = parcel.readInt()
            repeat(size) { add(PostMedia.CREATOR.createFromParcel(parcel)) }
        },
        locations = buildList {
            val size = parcel.readInt()
            repeat(size) { add(PostCreateLocation.CREATOR.createFromParcel(parcel)) }
        },
        filteredLocations = buildList {
            val size = parcel.readInt()
            repeat(size) { add(PostCreateLocation.CREATOR.createFromParcel(parcel)) }
        },
        residents = buildMap {
            val size = parcel.readInt()
            // Each entry is laid out as the key, then its list size, then that many residents. If
            // a key appears twice, the later put replaces the earlier list.
            repeat(size) {
                val key = PostCreateResidentNode.CREATOR.createFromParcel(parcel)
                val valsSize = parcel.readInt()
                val vals = buildList {
                    repeat(valsSize) { add(PostCreateResident.CREATOR.createFromParcel(parcel)) }
                }
                put(key, vals)
            }
        },
        searchQuery = parcel.readString()!!,
        internalSearchQuery = parcel.readString()!!,
        enableSave = parcel.readInt() != 0,
        contentChanged = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEmployee) 1 else 0)
        dest.writeInt(if (isEditMode) 1 else 0)
        // Writes 1 when the id is present and then the long. For null it writes only 0 with no
        // long, which is why the reader reads the long only after a nonzero flag.
        dest.writeInt(residentId?.let { 1 } ?: 0)
        residentId?.let {
            dest.writeLong(it)
        }
        dest.writeInt(if (isInternal) 1 else 0)
        dest.writeInt(if (isLocationBased) 1 else 0)
        dest.writeString(contentType)
        dest.writeString(postText)
        // Size prefix that lets the reader know how many items to pull back out.
        dest.writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(locations.size)
        locations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(filteredLocations.size)
        filteredLocations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(residents.size)
        // Writes each key, then its list length, then the residents, matching the nested reads in
        // the constructor.
        residents.forEach { (key, value) ->
            key.writeToParcel(dest, flags)
            dest.writeInt(value.size)
            value.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(searchQuery)
        dest.writeString(internalSearchQuery)
        dest.writeInt(if (enableSave) 1 else 0)
        dest.writeInt(if (contentChanged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PostCreateStateCreator()
    }

    class PostCreateStateCreator : Parcelable.Creator<PostCreateState> {
        override fun createFromParcel(parcel: Parcel): PostCreateState {
            return PostCreateState(parcel)
        }

        override fun newArray(size: Int): Array<PostCreateState?> {
            return arrayOfNulls(size)
        }
    }
}
