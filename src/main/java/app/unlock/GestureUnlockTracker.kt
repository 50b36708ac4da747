package app.unlock

import de.elridor.data.local.prefs.AppPreferences

/**
 * Counts a tap sequence: at stage 4 with exactly two taps a check counts as a match,
 * anything else resets; five matches unlock.
 */
class GestureUnlockTracker(
    private val preferenceHelper: AppPreferences
) {
    private var stage: Int = 0
    private var taps: Int = 0
    private var matches: Int = 0
    private var isUnlockedFlag: Boolean = false

    fun isUnlocked(): Boolean = isUnlockedFlag

    fun getStoredValue(): Int = preferenceHelper.environment

    fun onTap() {
        if (stage == 4) {
            taps++
        } else {
            reset()
        }
    }

    fun onStageAdvance() {
        // Advancing clears taps and matches, so all five matches must come from checks at stage 4
        // with no advance between them.
        stage++
        taps = 0
        matches = 0
    }

    fun onSequenceCheck() {
        if (stage == 4 && taps == 2) {
            matches++
        } else {
            reset()
        }

        if (matches == 5) {
            // Once set, the flag stays true because reset does not clear it.
            isUnlockedFlag = true
        }
    }

    fun reset() {
        stage = 0
        taps = 0
        matches = 0
    }

    fun storeNextValue(): Int {
        val next = IntTransform.transform(getStoredValue())
        preferenceHelper.setEnvironment(next)
        return next
    }
}
