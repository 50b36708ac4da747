/*
 * Names are fixed; the rest are mutable, and roleIds alone has no default.
 */
package de.elridor.networking.models

data class EditRelativeProfileRequestJson(
    val firstName: String,
    val lastName: String,
    var roleIds: List<Long>?,
    var phoneNumber: String? = null,
    var birthdate: String? = null,
    var residents: List<ResidentRequestJson>? = null
)
