/*
 * Converts a complaint record, with its provider, types, reasons, media, author and local view
 * state, to and from an Android Parcel by hand. writeToParcel writes fields in a fixed sequence,
 * and CREATOR.createFromParcel reads them back in exactly that sequence, so the two must change
 * together. Each list is written as a count followed by its elements, and each nullable object or
 * flag is written as a 0/1 marker before its value.
 */
package de.elridor.networking.models.services

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class IntegrationComplaint(
    val id: Long,
    val serviceProviderIntegration: IntegrationComplaintServiceProvider,
    val laundryTypes: List<IntegrationType>,
    val complaintReasons: List<ComplaintGround>,
    val description: String,
    val media: List<ComplaintContentItem>,
    var status: FeedbackStatus,
    val createdOn: LocalDateTime,
    val createdBy: IntegrationComplaintUser?,
    var counts: FeedbackCounts? = null,
    var isLocalStory: Boolean? = true,
    var locationText: String? = null,
    var nodeParentName: String? = null,
    var newComment: FeedbackComment? = null,
    var isEventSent: Boolean = false,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IntegrationComplaint> {
        /**
         * Reads values strictly in the order writeToParcel wrote them; one read out of step shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): IntegrationComplaint = IntegrationComplaint(
            id = parcel.readLong(),
            serviceProviderIntegration = parcelableCreator<IntegrationComplaintServiceProvider>().createFromParcel(parcel),
            laundryTypes = (1..parcel.readInt()).map { IntegrationType.CREATOR.createFromParcel(parcel) }.toMutableList(),
            complaintReasons = (1..parcel.readInt()).map { parcelableCreator<ComplaintGround>().createFromParcel(parcel) }.toMutableList(),
            description = parcel.readString()!!,
            media = (1..parcel.readInt()).map { parcelableCreator<ComplaintContentItem>().createFromParcel(parcel) }.toMutableList(),
            status = FeedbackStatus.valueOf(parcel.readString()!!),
            createdOn = parcel.readSerializable() as LocalDateTime,
            createdBy = if (parcel.readInt() == 0) null else parcelableCreator<IntegrationComplaintUser>().createFromParcel(parcel),
            counts = if (parcel.readInt() == 0) null else FeedbackCounts.CREATOR.createFromParcel(parcel),
            isLocalStory = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            locationText = parcel.readString(),
            nodeParentName = parcel.readString(),
            newComment = if (parcel.readInt() == 0) null else FeedbackComment.CREATOR.createFromParcel(parcel),
            isEventSent = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<IntegrationComplaint?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Nested objects write themselves into this same parcel through their own writeToParcel, in
     * the order createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        serviceProviderIntegration.writeToParcel(parcel, flags)
        // The size is written before the elements so the reader knows how many to read.
        parcel.writeInt(laundryTypes.size)
        laundryTypes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(complaintReasons.size)
        complaintReasons.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(description)
        parcel.writeInt(media.size)
        media.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(status.name)
        parcel.writeSerializable(createdOn)
        if (createdBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createdBy.writeToParcel(parcel, flags)
        }
        if (counts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            counts!!.writeToParcel(parcel, flags)
        }
        // Example: null writes a single 0, false writes 1 then 0, and true writes 1 then 1.
        if (isLocalStory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLocalStory!!) 1 else 0)
        }
        parcel.writeString(locationText)
        parcel.writeString(nodeParentName)
        if (newComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            newComment!!.writeToParcel(parcel, flags)
        }
        // This non-null Boolean needs no marker, only 1 for true or 0 for false.
        parcel.writeInt(if (isEventSent) 1 else 0)
    }

}
