package app.work.constraints

import app.tags.WorkSpec
import app.work.Logger
import app.work.constraints.controllers.BatteryChargingController
import app.work.constraints.controllers.BatteryNotLowController
import app.work.constraints.controllers.ConstraintController
import app.work.constraints.controllers.NetworkConnectedController
import app.work.constraints.controllers.NetworkMeteredController
import app.work.constraints.controllers.NetworkNotRoamingController
import app.work.constraints.controllers.NetworkUnmeteredController
import app.work.constraints.controllers.StorageNotLowController
import app.work.constraints.trackers.Trackers

/**
 * Tracks the constraints of WorkSpecs through a set of constraint controllers.
 */
class WorkConstraintsTracker(
    private val callback: WorkConstraintsCallback?,
    private val constraintControllers: Array<ConstraintController<*>>
) : ConstraintsCallback, ConstraintController.Listener {

    // Guards the controllers and the callback against concurrent access.
    private val lock = Any()

    /**
     * The four network controllers all read the same network tracker, each checking a different
     * network condition.
     */
    constructor(
        trackers: Trackers,
        callback: WorkConstraintsCallback?
    ) : this(
        callback,
        arrayOf(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageTracker),
            NetworkConnectedController(trackers.networkTracker),
            NetworkMeteredController(trackers.networkTracker),
            NetworkNotRoamingController(trackers.networkTracker),
            NetworkUnmeteredController(trackers.networkTracker)
        )
    )

    override fun reset() {
        synchronized(lock) {
            constraintControllers.forEach { it.reset() }
        }
    }

    /**
     * Listeners are detached first and re-attached only after every controller has the new
     * WorkSpecs, so none reports back through this tracker while the sets are only partly
     * replaced.
     */
    override fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // Reset any listener
            constraintControllers.forEach { it.setCallback(null) }
            // Replace the WorkSpecs
            constraintControllers.forEach { it.replaceWorkSpecs(workSpecs) }
            // Re-establish the listener
            constraintControllers.forEach { it.setCallback(this) }
        }
    }

    /**
     * One controller reporting "met" covers only its own constraint. Each WorkSpec is therefore
     * checked against all controllers, and only those that no controller still constrains are
     * passed on. The callback is invoked even when that list is empty.
     */
    override fun onConstraintsMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            val unconstrainedWorkSpecs = ArrayList<WorkSpec>()
            workSpecs.forEach { if (isUnconstrained(it.id)) { unconstrainedWorkSpecs.add(it) } }
            unconstrainedWorkSpecs.forEach {
                Logger.get().log(TrackerLogTag.TAG, "Constraints met for $it")
            }
            callback?.onConstraintsMet(unconstrainedWorkSpecs)
        }
    }

    /**
     * A single unmet constraint is enough to block work, so the list is forwarded without
     * filtering.
     */
    override fun onConstraintsNotMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            callback?.onConstraintsNotMet(workSpecs)
        }
    }

    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            // Find the constraints that the workspec is constrained by.
            // If it is constrained, the constraint name is logged.
            val constrainedBy = constraintControllers.firstOrNull { it.isConstrained(workSpecId) }

            if (constrainedBy != null) {
                Logger.get().log(
                    TrackerLogTag.TAG,
                    "Work $workSpecId constrained by ${constrainedBy::class.java.simpleName}"
                )
            }

            return constrainedBy == null
        }
    }
}
