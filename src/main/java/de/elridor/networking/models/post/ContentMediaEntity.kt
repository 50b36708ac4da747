/*
 * Describes one media file tied to a post id, with a required path and defaulted optional fields.
 */
package de.elridor.networking.models.post

data class ContentMediaEntity(
    val id: Long = 0,
    var post: Long,
    var externalId: String? = null,
    var path: String,
    var isComplete: Boolean = false,
    var sizeInBytes: Long = 0,
    var name: String? = null,
    var editModes: String? = null,
)
