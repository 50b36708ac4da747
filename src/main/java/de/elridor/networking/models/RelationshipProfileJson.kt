/*
 * Mutable relationship profile. Every field is nullable except isDeleted, which starts as false,
 * and relatives nests further profiles of the same type.
 */
package de.elridor.networking.models

import app.feature.Relationship

class RelationshipProfileJson {
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthdate: String? = null
    var isLegalGuardian: Boolean? = null
        private set
    var profileImage: StoryProfileImageJson? = null
    var relationship: Relationship? = null
    var isDeleted: Boolean = false
        private set
    var relatives : List<RelationshipProfileJson>? = null

    /**
     * Rebuilt on each read; a null name appears as the text "null".
     */
    val fullName: String
        get() = "$firstName $lastName"
}
