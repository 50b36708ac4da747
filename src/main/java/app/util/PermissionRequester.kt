/*
 * Runs a runtime-permission request for a fragment through a fluent builder: permissions() and
 * rationale() collect settings, and request() checks the current grant state. If every permission
 * is already granted, the callback gets true at once; if any needs a rationale, a dialog is shown
 * first; otherwise the system prompt is launched. All outcomes pass through dispatchResults, which
 * reports to the callbacks and then resets every setting. The fragment is held weakly, and the
 * launcher is registered at construction, so the requester must be created before the fragment
 * starts.
 */
package app.util

import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.ResourceIds3
import java.lang.ref.WeakReference

class PermissionRequester private constructor(private val fragmentRef: WeakReference<Fragment>) {
    companion object {
        fun create(fragment: Fragment): PermissionRequester {
            return PermissionRequester(WeakReference(fragment))
        }
    }

    /**
     * Grows with each permissions() call until reset empties it; a group added twice has its
     * permissions requested twice.
     */
    private val permissionGroups = mutableListOf<PermissionGroup>()

    private var grantedCallback: (Boolean) -> Unit = NoOpBooleanCallback

    private var resultCallback: (Map<PermissionGroup, Boolean>) -> Unit = NoOpResultCallback

    private var rationale: String? = null

    /**
     * Null if the fragment was already gone at construction, and then launchRequest does nothing.
     * An empty result map is reported as every collected permission denied.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>>? =
        fragmentRef.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            dispatchResults(if (results.isEmpty()) collectPermissions().associateWith { false } else results)
        }

    /**
     * Replaces any earlier callback. With no groups added, allGranted is true for the empty list,
     * so the callback gets true immediately.
     */
    fun request(callback: (Boolean) -> Unit) {
        grantedCallback = callback
        requestPermissions()
    }

    fun rationale(description: String): PermissionRequester {
        rationale = description
        return this
    }

    fun permissions(vararg permission: PermissionGroup): PermissionRequester {
        permissionGroups.addAll(permission)
        return this
    }

    private fun allGranted(fragment: Fragment): Boolean = permissionGroups.all {
        isGroupGranted(it, fragment)
    }

    private fun reset() {
        permissionGroups.clear()
        rationale = null
        grantedCallback = ClearBooleanCallback
        resultCallback = ClearResultCallback
    }

    private fun showRationaleDialog(fragment: Fragment) {
        // Falls back to a default subtitle when no rationale was set; the dialog cannot be
        // dismissed except by its positive button, which launches the request.
        val message = rationale ?: fragment.getString(ResourceIds3.permissionRationaleSubtitle)
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.getString(ResourceIds3.permissionRationaleTitle))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(fragment.getString(ResourceIds3.dialogPositiveButton)) { _, _ -> launchRequest() }
            .show()
    }

    private fun collectPermissions() = permissionGroups.flatMap {
        it.permissions.toList()
    }.toTypedArray()

    private fun requestPermissions() {
        // If the fragment has been collected, nothing happens and no callback fires.
        val fragment = fragmentRef.get() ?: return

        if (allGranted(fragment)) {
            reportAllGranted()
        } else if (anyShouldShowRationale(fragment)) {
            showRationaleDialog(fragment)
        } else {
            launchRequest()
        }
    }

    private fun isPermissionGranted(fragment: Fragment, permission: String): Boolean = ContextCompat.checkSelfPermission(
        fragment.requireContext(),
        permission
    ) == PackageManager.PERMISSION_GRANTED

    private fun isGroupGranted(group: PermissionGroup, fragment: Fragment): Boolean =
        group.permissions.all { isPermissionGranted(fragment, it) }

    private fun dispatchResults(map: Map<String, Boolean>) {
        val allGranted = map.values.all { it }
        grantedCallback(allGranted)

        resultCallback(
            map.mapKeys {
                // Permissions of the same group collapse into one entry, and the value of the
                // later permission in the map overwrites the earlier one.
                PermissionGroup.fromPermission(it.key)
            }
        )

        // Clearing after every dispatch keeps a reused requester from repeating old permissions or
        // callbacks.
        reset()
    }

    private fun launchRequest() {
        permissionLauncher?.launch(collectPermissions())
    }

    /**
     * The fragment reports true here after an earlier denial that was not marked as final.
     */
    private fun shouldShowRationale(group: PermissionGroup, fragment: Fragment): Boolean = group.permissions.any {
        fragment.shouldShowRequestPermissionRationale(it)
    }

    private fun reportAllGranted() {
        val permissions = collectPermissions()
        val map = permissions.associate { permKey ->
            permKey to true
        }

        dispatchResults(map)
    }

    private fun anyShouldShowRationale(fragment: Fragment): Boolean = permissionGroups.any { shouldShowRationale(it, fragment) }

    /**
     * These four callbacks do nothing: the NoOp pair are the starting values, and reset installs
     * the Clear pair.
     */
    private object NoOpBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) { }
    }

    private object ClearBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) { }
    }

    private object ClearResultCallback : (Map<PermissionGroup, Boolean>) -> Unit {
        override fun invoke(p1: Map<PermissionGroup, Boolean>) { }
    }

    private object NoOpResultCallback : (Map<PermissionGroup, Boolean>) -> Unit {
        override fun invoke(p1: Map<PermissionGroup, Boolean>) { }
    }
}
