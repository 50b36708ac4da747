/*
 * Carries one post attachment's file id, URL, thumbnail, caption, title and size, plus an
 * in-memory preview bitmap, and can be passed as a Parcelable. Items are filled through
 * PostContentItemBuilder because most setters are private to the class. Only thumbnail and preview
 * can be written from outside.
 */
package app.post

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

open class PostContentItem : Parcelable {

    var fileId: Long? = null
        private set

    var url: String? = null
        private set

    var thumbnail: String? = null

    var caption: String? = null
        private set

    var preview: Bitmap? = null

    /**
     * title and size have no public getter. Only the builder or CREATOR sets them, and beyond that
     * they are used only when the item is parcelled.
     */
    private var title: String? = null

    private var size: Long? = null

    /**
     * Only fileId, url and thumbnail are printed; caption, title and size are left out.
     */
    override fun toString(): String = "PostContentItem{" +
            "fileId=" + fileId +
            ", url='" + url + '\''.toString() +
            ", thumbnail='" + thumbnail + '\''.toString() +
            '}'.toString()

    override fun describeContents() = 0

    // A marker is written, then the fields; the preview bitmap is not parcelled.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads these values back in the same order, so both sides must stay in step.
        dest.writeInt(1)
        // writeValue stores a type tag with the value, which lets a null Long round-trip through
        // readValue. writeString already handles null strings.
        dest.writeValue(fileId)
        dest.writeString(url)
        dest.writeString(thumbnail)
        dest.writeString(caption)
        dest.writeString(title)
        dest.writeValue(size)
    }


    /**
     * The constructor is private, so instances come from newBuilder(). Any field that is never set
     * stays null in the built item.
     */
    class PostContentItemBuilder private constructor() {
        private var fileId: Long? = null
        private var url: String? = null
        private var thumbnail: String? = null
        private var caption: String? = null
        private var title: String? = null
        private var size: Long? = null
        /**
         * Each call creates a new item from the builder's current values, so one builder can
         * produce several items. The preview is never set here.
         */
        fun build(): PostContentItem {
            val o = PostContentItem()
            o.url = url
            o.thumbnail = thumbnail
            o.fileId = fileId
            o.caption = caption
            o.title = title
            o.size = size
            return o
        }

        fun setTitle(title: String?): PostContentItemBuilder {
            this.title = title
            return this
        }

        fun setFileId(fileId: Long?): PostContentItemBuilder {
            this.fileId = fileId
            return this
        }

        /**
         * Unlike the other setters, this one takes a non-null Long, so the builder cannot reset
         * size to null.
         */
        fun setSize(size: Long): PostContentItemBuilder {
            this.size = size
            return this
        }

        fun setCaption(caption: String?): PostContentItemBuilder {
            this.caption = caption
            return this
        }

        fun setThumbnail(thumbnail: String?): PostContentItemBuilder {
            this.thumbnail = thumbnail
            return this
        }

        fun setUrl(url: String?): PostContentItemBuilder {
            this.url = url
            return this
        }

        companion object {
            @JvmStatic
            fun newBuilder(): PostContentItemBuilder {
                return PostContentItemBuilder()
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PostContentItem> = object : Parcelable.Creator<PostContentItem> {
            override fun createFromParcel(source: Parcel): PostContentItem {
                // Consumes the marker so the parcel position matches writeToParcel. The returned
                // item has every field except preview restored.
                source.readInt()
                val pCI = PostContentItem()
                // readValue returns Any?, which is cast back to Long?; a null written by
                // writeValue comes back as null.
                pCI.fileId = source.readValue(Long::class.java.classLoader) as Long?
                pCI.url = source.readString()
                pCI.thumbnail = source.readString()
                pCI.caption = source.readString()
                pCI.title = source.readString()
                pCI.size = source.readValue(Long::class.java.classLoader) as Long?
                return pCI
            }

            override fun newArray(size: Int): Array<PostContentItem?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

}
