// Stand-in for Orbit MVI's Container API, written for this project (the library's
// "simple syntax" versions are not served by the Maven registry used here).
package org.orbitmvi.orbit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a screen's state and its one-off side effects.
 *
 * [stateFlow] always has the current state; [sideEffectFlow] delivers each posted side effect
 * once, to one collector, keeping it until someone collects.
 */
interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>
}
