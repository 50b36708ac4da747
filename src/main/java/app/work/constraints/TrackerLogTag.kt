package app.work.constraints

import androidx.work.Logger

/**
 * Disables instantiation of this class.
 */
abstract class TrackerLogTag {
    companion object {
        /**
         * Built once, when the companion object is first initialized.
         */
        val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
