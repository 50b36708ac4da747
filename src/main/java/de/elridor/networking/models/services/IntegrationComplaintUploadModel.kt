/*
 * Holds a complaint draft before upload. localId and username sit outside the constructor, so
 * equals, hashCode, copy and toString ignore them.
 */
package de.elridor.networking.models.services

data class IntegrationComplaintUploadModel(

        var laundryTypes: List<IntegrationType>,
        var complaintReasons: List<ComplaintGround>,
        var description: String,
        var media: List<ServiceStoryMediaUploadModel>,
        var serviceProviderIntegrationId: Long,
        var deviceCreatedOn: String? = null,
        var createdBy: IntegrationComplaintUser,
        var isUploaded: Boolean? = false,
        var id: Long? = null,
        var isEditMode: Boolean? = false
) {
    /**
     * Used as the complaint id by toIntegrationComplaint when id is null.
     */
    var localId: Long = 0
    var username: String = ""
}
