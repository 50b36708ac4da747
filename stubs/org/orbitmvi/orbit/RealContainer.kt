// Stand-in for Orbit MVI's container implementation, written for this project.
package org.orbitmvi.orbit

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The one [Container] implementation.
 *
 * Intents are launched in [scope] (a ViewModel's viewModelScope, so they end when it is cleared)
 * on [intentContext], Dispatchers.Default unless told otherwise, so intent bodies may do blocking
 * work; observers get the results on their own (main) thread. [onCreate] runs once, as an intent,
 * the first time the container is used (state read, side effects collected or an intent sent),
 * so it may call the host's own intent functions, whose container property is set by then.
 */
internal class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    private val scope: CoroutineScope,
    private val intentContext: CoroutineContext = Dispatchers.Default,
    private val onCreate: (suspend RealContainer<STATE, SIDE_EFFECT>.() -> Unit)? = null,
) : Container<STATE, SIDE_EFFECT> {

    private val state = MutableStateFlow(initialState)
    private val sideEffects = Channel<SIDE_EFFECT>(Channel.UNLIMITED)
    private val reduceLock = Any()
    private val created = AtomicBoolean(onCreate == null)

    override val stateFlow: StateFlow<STATE>
        get() {
            ensureCreated()
            return state.asStateFlow()
        }

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() {
            ensureCreated()
            return sideEffects.receiveAsFlow()
        }

    /** The state right now, without starting [onCreate]. */
    val currentState: STATE get() = state.value

    /** Launches [block] in the host's scope; it runs concurrently with other intents. */
    fun launchIntent(block: suspend () -> Unit): Job {
        ensureCreated()
        return scope.launch(intentContext) { block() }
    }

    /**
     * Runs [block] at once on the caller's thread: it is not dispatched, and since reduce and
     * postSideEffect never suspend, a body made of them has finished when this returns. A body
     * that does suspend carries on later, still in the host's scope.
     */
    fun runBlockingIntent(block: suspend () -> Unit) {
        ensureCreated()
        scope.launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { block() }
    }

    /** Replaces the state with [reducer]'s result; reductions run one at a time. */
    fun reduce(reducer: (STATE) -> STATE) {
        synchronized(reduceLock) {
            state.value = reducer(state.value)
        }
    }

    /** Queues [sideEffect] for the side-effect collector; never suspends. */
    fun postSideEffect(sideEffect: SIDE_EFFECT) {
        sideEffects.trySend(sideEffect)
    }

    private fun ensureCreated() {
        val block = onCreate ?: return
        if (created.compareAndSet(false, true)) {
            scope.launch(intentContext) { block() }
        }
    }
}

/** The [RealContainer] behind a host; every container here is made by `container(...)`. */
@Suppress("UNCHECKED_CAST")
internal fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.realContainer():
    RealContainer<STATE, SIDE_EFFECT> =
    container as? RealContainer<STATE, SIDE_EFFECT>
        ?: error("Container of $this was not made by org.orbitmvi.orbit.viewmodel.container")
