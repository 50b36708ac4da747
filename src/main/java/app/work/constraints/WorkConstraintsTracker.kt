/*
 * Combines several constraint controllers into one tracker for a set of WorkSpecs and reports to a
 * callback only when a WorkSpec's constraint state changes. replace hands the same WorkSpecs to
 * every controller, and the controllers report back through onConstraintMet and
 * onConstraintNotMet. Every entry point synchronizes on one shared lock, so replacing, resetting
 * and forwarding updates cannot interleave.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.constraints.WorkConstraintsTracker as ConstraintsCallback
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec

/**
 * Tracks the constraints of WorkSpecs through a set of constraint controllers.
 */
class WorkConstraintsTracker(
    private val callback: WorkConstraintsCallback?,
    private val constraintControllers: Array<ConstraintController<*>>
) : ConstraintsCallback, ConstraintController.OnConstraintUpdatedCallback {

    // Guards the controllers and the callback against concurrent access.
    private val lock = Any()

    /**
     * Builds seven controllers, and four of them read the same network state tracker.
     */
    constructor(
        trackers: Trackers,
        callback: WorkConstraintsCallback?
    ) : this(
        callback,
        arrayOf(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(trackers.networkStateTracker),
            NetworkMeteredController(trackers.networkStateTracker),
            NetworkNotRoamingController(trackers.networkStateTracker),
            NetworkUnmeteredController(trackers.networkStateTracker)
        )
    )

    override fun reset() {
        synchronized(lock) {
            constraintControllers.forEach { it.reset() }
        }
    }

    /**
     * Callbacks are detached before any controller gets the new WorkSpecs and reattached only
     * after all have them, so any update a controller raises mid-replace is not forwarded.
     */
    override fun replace(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // Reset any listener
            constraintControllers.forEach { it.callback = null }
            // Replace the WorkSpecs
            constraintControllers.forEach { it.replace(workSpecs) }
            // Re-establish the listener
            constraintControllers.forEach { it.callback = this }
        }
    }

    /**
     * One controller's report is not enough: a WorkSpec is forwarded only if no controller still
     * constrains it, so if charging is met but the network is unmet, it is dropped.
     */
    override fun onConstraintMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            val unconstrainedWorkSpecs = ArrayList<WorkSpec>()
            // isUnconstrained takes the same lock again, which works because JVM monitors are
            // reentrant.
            workSpecs.forEach { if (isUnconstrained(it.id)) { unconstrainedWorkSpecs.add(it) } }
            unconstrainedWorkSpecs.forEach {
                Logger.get().debug(TrackerLogTag.TAG, "Constraints met for $it")
            }
            callback?.onAllConstraintsMet(unconstrainedWorkSpecs)
        }
    }

    /**
     * Not-met updates are forwarded unfiltered, since one unmet constraint suffices to block the
     * work.
     */
    override fun onConstraintNotMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            callback?.onAllConstraintsNotMet(workSpecs)
        }
    }

    /**
     * firstOrNull stops at the first controller that constrains the WorkSpec, so only that
     * controller's name is logged.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            // Find the constraints that the workspec is constrained by.
            // If it is constrained, the constraint name is logged.
            val constrainedBy = constraintControllers.firstOrNull { it.isWorkSpecConstrained(workSpecId) }

            if (constrainedBy != null) {
                Logger.get().debug(
                    TrackerLogTag.TAG,
                    "Work $workSpecId constrained by ${constrainedBy::class.java.simpleName}"
                )
            }

            // True only when no controller constrains the WorkSpec; with an empty controller
            // array, it is always true.
            return constrainedBy == null
        }
    }
}
