/*
 * Bundles related Android runtime permissions into fixed groups, one singleton object per group,
 * and maps a single permission string back to the group that contains it. The private constructor
 * limits the groups to the three nested objects.
 */
package app.util

import android.Manifest

abstract class PermissionGroup private constructor(
    vararg val permissions: String,
) {
    object LocationGroup : PermissionGroup(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    object StorageGroup : PermissionGroup(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    object CameraMicrophoneGroup : PermissionGroup(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    companion object {
        /**
         * Throws IllegalArgumentException for any permission outside the three groups.
         */
        fun fromPermission(permission: String): PermissionGroup = when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> LocationGroup

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE -> StorageGroup

            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA -> CameraMicrophoneGroup

            else -> throw IllegalArgumentException("Unknown permission: $permission")
        }
    }
}
