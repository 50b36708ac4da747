/*
 * Converts a profile into the app's AuthenticatedUser and UserOverview models. Both conversions
 * need id, firstName and lastName to be non-null, or the !! operators throw. Both treat the user
 * as an employee only when type equals EMPLOYEE.
 */
@file:JvmName("UserProfileJsonKt")

package de.elridor.networking.models

import app.feature.Permission
import de.elridor.data.local.prefs.AppPreferences
import app.model.AuthenticatedUser
import app.model.UserOverview

/**
 * The permissions and the service-provider flag come from the stored preferences, not from this
 * profile. Missing residents give an empty list.
 */
fun UserProfileJson.toAuthenticatedUser(preferenceHelper: AppPreferences): AuthenticatedUser {
    val user = AuthenticatedUser(
        id!!,
        firstName!!,
        lastName!!,
        profileImage?.toUserProfileImage(),
        email ?: username ?: "",
        type == "EMPLOYEE",
        preferenceHelper.isServiceProviderEmployee(),
        // permission names without a matching enum constant are skipped
        preferenceHelper.getPermissions().mapNotNull {
            try {
                Permission.valueOf(it.name)
            } catch (e: Exception) {
                null
            }
        },
        this.residents?.map { it.toResidentUserOverview() } ?: emptyList()
    )

    return user
}

fun UserProfileJson.toUserOverview(): UserOverview {
    // Unlike toAuthenticatedUser, this ignores username and falls back straight from email to an
    // empty string. The fifth argument is always false.
    return UserOverview(
        id = id!!,
        firstName = firstName!!,
        lastName = lastName!!,
        profileImage = profileImage?.toUserProfileImage(),
        false,
        email = email ?: "",
        isEmployee = type == "EMPLOYEE",
    )
}
