package app.summary

import app.feature.Relationship

/**
 * A profile as the profile editor fills its form: names, photo, birthdate, phone and, for a
 * relative, the relationship to the first resident.
 */
data class ProfileListItem(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val imageUrl: String?,
    val birthdate: String?,
    val phoneNumber: String? = null,
    val relationship: Relationship? = null
)
