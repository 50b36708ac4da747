// Stand-in for Orbit MVI's SimpleSyntax API, written for this project.
package org.orbitmvi.orbit.syntax.simple

import org.orbitmvi.orbit.RealContainer

/**
 * The receiver of an intent body (and of a container's onCreate): [state] reads the current
 * state; the reduce and postSideEffect extensions change it and send side effects.
 */
class SimpleSyntax<STATE : Any, SIDE_EFFECT : Any> internal constructor(
    internal val container: RealContainer<STATE, SIDE_EFFECT>,
) {
    /** The container's state right now (it may change between two reads). */
    val state: STATE get() = container.currentState
}
