/*
 * Mutable upload state for a generic action, with media items and upload and edit flags.
 */
package de.elridor.networking.models.genericservice

import de.elridor.networking.models.services.ServiceStoryMediaUploadModel

data class GenericActionUploadModel(
    var serviceProviderId: Long,
    var residentId: Long?,
    var description: String?,
    var media: List<ServiceStoryMediaUploadModel>?,
    var isUploaded: Boolean? = false,
    var id: Long? = null,
    var isEditMode: Boolean? = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore localId and
     * username.
     */
    var localId: Long = 0
    var username: String = ""
}
