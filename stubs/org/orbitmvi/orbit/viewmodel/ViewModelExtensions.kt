// Stand-in for Orbit MVI's ViewModel integration (container, observe), written for this project.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.RealContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * Makes a container whose intents run in this ViewModel's viewModelScope, so they are cancelled
 * when the ViewModel is cleared. [onCreate] runs once, as an intent, when the container is first
 * used (not while the ViewModel is still being constructed).
 */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> =
    RealContainer(
        initialState = initialState,
        scope = viewModelScope,
        onCreate = onCreate?.let { block -> { SimpleSyntax(this).block() } },
    )

/**
 * Collects the host's states into [state] and its side effects into [sideEffect], on the main
 * thread, while [lifecycleOwner] is at least [lifecycleState]; collection stops below it and
 * restarts (with the latest state) when it is reached again. Side effects posted meanwhile wait.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    state: (suspend (state: STATE) -> Unit)? = null,
    sideEffect: (suspend (sideEffect: SIDE_EFFECT) -> Unit)? = null,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            if (state != null) {
                launch { container.stateFlow.collect { state(it) } }
            }
            if (sideEffect != null) {
                launch { container.sideEffectFlow.collect { sideEffect(it) } }
            }
        }
    }
}
