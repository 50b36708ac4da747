/*
 * Holds one service action record (resident, provider, relative, message text and attached content
 * items) and carries it between Android components through a Parcel. A Parcel stores values
 * without field names, so writeToParcel and the private Parcel constructor must read and write the
 * fields in exactly the same order. Each nullable Long or Boolean is preceded by an Int presence
 * flag: 0 for null, 1 for a value. Content items travel as a count followed by each item's own
 * parcel form from GenericServiceActionContent. equals and hashCode cover all nineteen properties,
 * including the two private ones.
 */
package app.serviceaction

import android.os.Parcel
import android.os.Parcelable
import app.resources.ResourceIds3
import java.time.LocalDateTime

/**
 * residentId and nodeId are private, so outside code sees them only through equals, hashCode,
 * toString and the parcel form; employee has no default and must always be passed.
 */
class GenericServiceAction(
    val actionId: Long,
    private val residentId: Long? = null,
    val residentName: String?,
    val residentPhoto: String? = null,
    val messageCreated: LocalDateTime,
    val commentSize: Int = 0,
    val providerId: Long? = null,
    val providerCompany: String? = null,
    val providerCompanyPhoto: String? = null,
    val providerType: Int =
        ResourceIds3.defaultProviderType,
    val providerName: String? = null,
    val providerPhoto: String? = null,
    val relativeName: String? = null,
    val relativePhoto: String? = null,
    val message: String? = null,
    val content: List<GenericServiceActionContent> = emptyList(),
    val contentType: String = "TEXT",
    private val nodeId: Long? = null,
    val employee: Boolean?
) : Parcelable {

    /**
     * Mirrors writeToParcel step by step; a flag of 0 skips the following Long, so a null
     * residentId consumes one Int and a present one consumes an Int plus a Long. The LocalDateTime
     * cast throws if the serialized value is missing or of another type, and contentType throws if
     * its string was written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        residentId = if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as LocalDateTime,
        parcel.readInt(),
        providerId = if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<GenericServiceActionContent>(size).apply {
                // Reads exactly the number of items the preceding count announced; a count of 0
                // gives an empty list, and a negative count makes the ArrayList constructor throw.
                repeat(size) {
                    add(GenericServiceActionContent.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        nodeId = if (parcel.readInt() == 0) null else parcel.readLong(),
        employee = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    ) {
    }

    /**
     * The content lists are equal only when they have the same size and each pair of items matches
     * by GenericServiceActionContent.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericServiceAction) return false
        if (actionId != other.actionId) return false
        if (residentId != other.residentId) return false
        if (residentName != other.residentName) return false
        if (residentPhoto != other.residentPhoto) return false
        if (messageCreated != other.messageCreated) return false
        if (commentSize != other.commentSize) return false
        if (providerId != other.providerId) return false
        if (providerCompany != other.providerCompany) return false
        if (providerCompanyPhoto != other.providerCompanyPhoto) return false
        if (providerType != other.providerType) return false
        if (providerName != other.providerName) return false
        if (providerPhoto != other.providerPhoto) return false
        if (relativeName != other.relativeName) return false
        if (relativePhoto != other.relativePhoto) return false
        if (message != other.message) return false
        if (content != other.content) return false
        if (contentType != other.contentType) return false
        if (nodeId != other.nodeId) return false
        if (employee != other.employee) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals with a multiplier of 31, letting a null
     * contribute 0, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = actionId.hashCode()
        result = 31 * result + (residentId?.hashCode() ?: 0)
        result = 31 * result + (residentName?.hashCode() ?: 0)
        result = 31 * result + (residentPhoto?.hashCode() ?: 0)
        result = 31 * result + messageCreated.hashCode()
        result = 31 * result + commentSize
        result = 31 * result + (providerId?.hashCode() ?: 0)
        result = 31 * result + (providerCompany?.hashCode() ?: 0)
        result = 31 * result + (providerCompanyPhoto?.hashCode() ?: 0)
        result = 31 * result + providerType
        result = 31 * result + (providerName?.hashCode() ?: 0)
        result = 31 * result + (providerPhoto?.hashCode() ?: 0)
        result = 31 * result + (relativeName?.hashCode() ?: 0)
        result = 31 * result + (relativePhoto?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (nodeId?.hashCode() ?: 0)
        result = 31 * result + (employee?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints actionId under the label id and employee under isEmployee, and includes the
        // private fields.
        return "GenericServiceAction(id=$actionId, residentId=$residentId, residentName=$residentName, residentPhoto=$residentPhoto, messageCreated=$messageCreated, commentSize=$commentSize, providerId=$providerId, providerCompany=$providerCompany, providerCompanyPhoto=$providerCompanyPhoto, providerType=$providerType, providerName=$providerName, providerPhoto=$providerPhoto, relativeName=$relativeName, relativePhoto=$relativePhoto, message=$message, content=$content, contentType=$contentType, nodeId=$nodeId, isEmployee=$employee)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or to the types here must be made in the private Parcel constructor
     * as well, or every later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(actionId)
            if (residentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(residentId)
            }
            writeString(residentName)
            writeString(residentPhoto)
            // LocalDateTime goes through Java serialization, which is why the reader casts the
            // result of readSerializable.
            writeSerializable(messageCreated)
            writeInt(commentSize)
            if (providerId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(providerId)
            }
            writeString(providerCompany)
            writeString(providerCompanyPhoto)
            writeInt(providerType)
            writeString(providerName)
            writeString(providerPhoto)
            writeString(relativeName)
            writeString(relativePhoto)
            writeString(message)
            // The count is written first so the reader knows how many item records follow.
            writeInt(content.size)
            content.forEach {
                it.writeToParcel(out, flags)
            }
            writeString(contentType)
            if (nodeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(nodeId)
            }
            // A null employee writes the single Int 0; true writes 1 then 1, and false writes 1
            // then 0, which the reader turns back into null, true and false.
            if (employee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (employee == true) 1 else 0)
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it recreates instances; newArray returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<GenericServiceAction> {
        override fun createFromParcel(parcel: Parcel): GenericServiceAction {
            return GenericServiceAction(parcel)
        }

        override fun newArray(size: Int): Array<GenericServiceAction?> {
            return arrayOfNulls(size)
        }
    }
}
