/*
 * Room type converters that store custom column types as strings. Enums are stored by constant
 * name, Instant in its ISO-8601 text form, and lists or objects as JSON through one shared Gson
 * instance. Writers and readers come in pairs, so a stored value can be read back only by the
 * reader that matches its writer.
 */
package de.elridor.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.elridor.networking.models.post.ContentUploadModel
import de.elridor.networking.models.post.PostCreateResidentItem
import de.elridor.networking.models.post.PostUploadType
import de.elridor.networking.models.services.ComplaintGround
import de.elridor.networking.models.services.IntegrationComplaintUser
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.ServiceStoryMediaUploadModel
import java.time.Instant

object RoomTypeConverter {

    /**
     * One Gson instance serves every JSON converter.
     */
    private val gson = Gson()

    class ResidentsListType : TypeToken<List<PostCreateResidentItem>>()
    class ContentUploadModelType : TypeToken<ContentUploadModel>()
    @TypeConverter
    fun fromComplaintReasons(complaintGrounds: List<ComplaintGround>): String {
        return gson.toJson(complaintGrounds)
    }

    /**
     * Null passes through as null. Other values use Instant.toString, which stringToInstant parses
     * back.
     */
    @TypeConverter
    fun instantToString(date: Instant?): String? = date?.toString()

    @TypeConverter
    fun fromComplaintUser(integrationComplaintUser: IntegrationComplaintUser): String {
        return gson.toJson(integrationComplaintUser)
    }

    @TypeConverter
    fun fromLaundryTypes(integrationTypes: List<IntegrationType>): String {
        return gson.toJson(integrationTypes)
    }

    @TypeConverter
    fun listToString(list: List<Any?>): String {
        return gson.toJson(list)
    }

    /**
     * Stores the constant name, so renaming a PostUploadType constant makes stringToType throw
     * IllegalArgumentException for rows already written.
     */
    @TypeConverter
    fun typeToString(postType: PostUploadType): String = postType.name

    /**
     * A null list becomes the JSON text null, which toMediaList reads back as null.
     */
    @TypeConverter
    fun fromMediaList(media: List<ServiceStoryMediaUploadModel>?): String {
        return gson.toJson(media)
    }

    @TypeConverter
    fun syncStatusToString(status: SyncStatus): String = status.name


    @TypeConverter
    fun toComplaintReasons(data: String): List<ComplaintGround> {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds ComplaintGround objects rather than maps.
        val type = object : TypeToken<List<ComplaintGround>>() {}.type
        return gson.fromJson(data, type)
    }

    /**
     * Instant.parse throws DateTimeParseException on text that is not an ISO-8601 instant.
     */
    @TypeConverter
    fun stringToInstant(date: String?): Instant? = date?.let { Instant.parse(it) }

    @TypeConverter
    fun toComplaintUser(data: String): IntegrationComplaintUser {
        val type = object : TypeToken<IntegrationComplaintUser>() {}.type
        return gson.fromJson(data, type)
    }

    @TypeConverter
    fun toLaundryTypes(data: String): List<IntegrationType> {
        val type = object : TypeToken<List<IntegrationType>>() {}.type
        return gson.fromJson(data, type)
    }

    /**
     * Elements are read as Long, so the text [1,2] becomes a list of 1L and 2L.
     */
    @TypeConverter
    fun stringToList(data: String): List<Long> {
        val listType = object : TypeToken<List<Long>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToType(postType: String): PostUploadType = PostUploadType.valueOf(postType)

    @TypeConverter
    fun toMediaList(data: String): List<ServiceStoryMediaUploadModel>? {
        val type = object : TypeToken<List<ServiceStoryMediaUploadModel>>() {}.type
        return gson.fromJson(data, type)
    }

    /**
     * Throws IllegalArgumentException for a name with no matching SyncStatus constant.
     */
    @TypeConverter
    fun stringToSyncStatus(status: String): SyncStatus = SyncStatus.valueOf(status)

}
