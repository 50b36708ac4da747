/*
 * Finds which runtime permissions an activity still lacks, asks for them, and checks the result
 * array passed to the permission callback. The request method and the filter share one rule: on
 * Android 11 and later, ungranted external storage read and write permissions are dropped and
 * never requested.
 */
package app.util

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    @JvmStatic
    fun requestPermissionsIfNeeded(
        activity: Activity,
        requiredPermissions: Array<String>,
        requestCode: Int
    ): Boolean {
        val requestPermissions = filterDeniedPermissions(activity, requiredPermissions)

        // True means nothing is left to request. That includes the case where only storage
        // permissions were missing on Android 11 or later. False means a system dialog was
        // started, and the answer arrives later with this request code.
        if (requestPermissions.isEmpty()) {
            return true
        } else {
            ActivityCompat.requestPermissions(activity, requestPermissions.toTypedArray(), requestCode)
        }

        return false
    }

    @JvmStatic
    fun allPermissionsGranted(grantResults: IntArray): Boolean {
        // An empty result array counts as not granted.
        if (grantResults.isEmpty()) {
            return false
        }

        for(grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    // From Android 11 on, missing external storage permissions are not requested.
    @JvmStatic
    fun filterDeniedPermissions(
        activity: Activity,
        requiredPermissions: Array<String>
    ): List<String> {
        return buildList {
            for (permission in requiredPermissions) {
                val permissionState =
                    ContextCompat.checkSelfPermission(activity, permission)

                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        add(permission)
                    } else if (permission != WRITE_EXTERNAL_STORAGE && permission != READ_EXTERNAL_STORAGE) {
                        add(permission)
                    }
                }
            }
        }
    }
}
