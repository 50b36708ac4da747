/*
 * Holds an optional description, type and mutable media list, each null unless set.
 */
package de.elridor.networking.models.post

data class ContentUploadModel(
    var description: String? = null,
    var media: MutableList<CreateMediaRequestUploadModel>? = null,
    var type: String? = null,
)
