// Stand-in for Orbit MVI's simple-syntax functions (intent, blockingIntent, reduce,
// postSideEffect), written for this project.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.realContainer

/**
 * Launches [transformer] in the container's scope, off the main thread, and returns its job.
 * [registerIdling] is accepted for compatibility and ignored (there is no Espresso idling here).
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job {
    val container = realContainer()
    val syntax = SimpleSyntax(container)
    return container.launchIntent { syntax.transformer() }
}

/**
 * Runs [transformer] on the caller's thread without dispatching, so a body of reduce and
 * postSideEffect calls has been applied when this returns (e.g. text typed into a field).
 * [registerIdling] is accepted for compatibility and ignored.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.blockingIntent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
) {
    val container = realContainer()
    val syntax = SimpleSyntax(container)
    container.runBlockingIntent { syntax.transformer() }
}

/**
 * Replaces the state with what [reducer] returns for the current state. Reductions of one
 * container run one at a time, each seeing the result of the one before.
 */
@Suppress("RedundantSuspendModifier")
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.reduce(
    reducer: SimpleContext<STATE>.() -> STATE,
) {
    container.reduce { current -> SimpleContext(current).reducer() }
}

/** Sends [sideEffect] to the container's observer; kept until one collects it. */
@Suppress("RedundantSuspendModifier")
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.postSideEffect(
    sideEffect: SIDE_EFFECT,
) {
    container.postSideEffect(sideEffect)
}
