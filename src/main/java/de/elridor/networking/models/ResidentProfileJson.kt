/*
 * Mutable holder of a resident's data as received; every field except isDeleted is nullable, and
 * isDeleted defaults to false when not set.
 */
package de.elridor.networking.models

import app.feature.Relationship

class ResidentProfileJson {
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var relationship: Relationship? = null
    var notes: String? = null
    var profileImage: ProfileImageResponse? = null
    var nodes: List<NodeJsonResponse>? = null
    var relatives: List<RelationshipProfileJson>? = null
    /**
     * A null part shows up as the text "null".
     */
    val fullName get() = "$firstName $lastName"
    var isLegalGuardian: Boolean? = null
    var isExcludedFromKitchen: Boolean? = null
    var isDeleted = false
    var birthdate: String? = null
    val counts: CountsResidentResponse? = null
}
