/*
 * Drives Play in-app updates for one activity: on construction it queries update info and, from
 * the update priority and how many days the installed version has been stale, starts an immediate
 * or flexible update flow. Each started flow saves its type in the preferences, and later
 * callbacks read that saved type. A finished download of a type-0 flow shows a snackbar, a failed
 * immediate flow finishes the activity, and checkPendingUpdate resumes or completes leftover work.
 * The state listener is registered in init and released by unregister, and the host activity must
 * forward onActivityResult.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import app.resources.ResourceIds3
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import de.elridor.data.local.prefs.AppPreferences

class InAppUpdateManager(
    private val preferenceHelper: AppPreferences,
    private val activity: Activity
): InstallStateUpdatedListener {
    private val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
    /**
     * Passed to startUpdateFlowForResult; onActivityResult reacts only to results that carry this
     * value.
     */
    private val updateRequestCode = 728

    init {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Higher update priority, or an older installed version, escalates from flexible to immediate updates.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Priority 5 allows only an immediate flow, with no flexible fallback; priorities
                // outside 1 to 5 start no flow at all.
                if (appUpdateInfo.updatePriority() == 5) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                } else if (appUpdateInfo.updatePriority() == 4) {
                    // At priority 4, five or more stale days start an immediate flow, and three or
                    // four start a flexible one; a null staleness count matches neither branch.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && appUpdateInfo.clientVersionStalenessDays() != null && (appUpdateInfo.clientVersionStalenessDays()?:3) >= 5) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && appUpdateInfo.clientVersionStalenessDays() != null && (appUpdateInfo.clientVersionStalenessDays()?:3) >= 3) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                } else if (appUpdateInfo.updatePriority() == 3) {
                    // At priority 3 the thresholds rise to 15 days for immediate and 5 for
                    // flexible, so 10 stale days start a flexible flow.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && appUpdateInfo.clientVersionStalenessDays() != null && (appUpdateInfo.clientVersionStalenessDays() ?: 3) >= 15) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && appUpdateInfo.clientVersionStalenessDays() != null && (appUpdateInfo.clientVersionStalenessDays()?:3) >= 5) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                } else if (appUpdateInfo.updatePriority() == 2) {
                    // At priority 2 the thresholds are 30 days for immediate and 15 for flexible,
                    // so 20 stale days start a flexible flow.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && appUpdateInfo.clientVersionStalenessDays() != null && (appUpdateInfo.clientVersionStalenessDays() ?: 3) >= 30) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && appUpdateInfo.clientVersionStalenessDays() != null && (appUpdateInfo.clientVersionStalenessDays()?:3) >= 15) {
                        startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                } else if (appUpdateInfo.updatePriority() == 1) {
                    // Flexible update
                    startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
                }
            }
        }

        // Lets onStateUpdate see download progress; unregister removes it again.
        appUpdateManager.registerListener(this)
    }

    override fun onStateUpdate(installState: InstallState) {
        // Acts only when the last started flow was type 0 and its download has finished.
        if (preferenceHelper.lastKnownUpdateType == 0 && installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    /**
     * Results with any other request code are ignored, and RESULT_OK needs no action.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == updateRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                }

                else -> {
                    Log.e("ERROR", "Update flow failed! Result code: $resultCode")

                    // A failed or cancelled immediate flow closes the activity; a failed flow of
                    // any other type is only logged.
                    when (preferenceHelper.lastKnownUpdateType) {
                        AppUpdateType.IMMEDIATE -> {
                            activity.finish()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Call when the activity goes away, so the manager no longer calls back into this listener.
     */
    fun unregister() {
        appUpdateManager.unregisterListener(this)
    }

    // Resumes a stalled immediate update, or offers to install a downloaded one.
    fun checkPendingUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            if (preferenceHelper.lastKnownUpdateType == 0) {
                // A type-0 download that finished while no listener was watching is offered again
                // through the snackbar.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                    showUpdateSnackbar()
            } else if (preferenceHelper.lastKnownUpdateType == AppUpdateType.IMMEDIATE) {
                // An immediate flow that was interrupted midway is restarted; if its download is
                // already complete, it is installed directly without a prompt.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate()
                }
            }
        }
    }

    /**
     * The snackbar stays until its action is pressed, and that action installs the downloaded
     * update through completeUpdate.
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            activity.findViewById(android.R.id.content),
            activity.getString(ResourceIds3.updateDownloadedMessage),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(activity.getString(ResourceIds3.completeUpdateAction)) {
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // The type is saved before the flow starts, so onStateUpdate, onActivityResult and
        // checkPendingUpdate can tell which kind of flow is pending.
        preferenceHelper.setLastKnownUpdateType(updateType)
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, updateRequestCode)
    }
}
