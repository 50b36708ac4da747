/*
 * Drives a SavedStateRegistry for one owner. performAttach registers a Recreator on the owner's
 * lifecycle and hands that lifecycle to the registry. performRestore attaches on first use, then
 * passes in the saved bundle, and performSave writes to an out bundle. Instances come only from
 * the companion's create.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateController private constructor(private val owner: SavedStateOwner) {

    private val registry = SavedStateRegistry()
    private var attached = false

    val getRegistry: SavedStateRegistry
        get() = registry

    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is allowed only while b() on the lifecycle returns INITIALIZED; otherwise
        // check throws IllegalStateException.
        check(lifecycle.b() === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(Recreator(owner))
        registry.e(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restore is refused once b() reports STARTED or later: CREATED passes, while STARTED or
        // RESUMED throws.
        check(!lifecycle.b().isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.b()}"
        }
        registry.f(savedState)
    }

    fun performSave(outBundle: Bundle) {
        registry.g(outBundle)
    }

    companion object ControllerFactory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
