package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle as j_2
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry as a_2

class SavedStateController private constructor(private val owner: SavedStateOwner) {

    private val registry = a_2()
    private var attached = false

    val getRegistry: a_2
        get() = registry

    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is only allowed while the owner's lifecycle is still INITIALIZED; otherwise
        // check throws IllegalStateException.
        check(lifecycle.b() === j_2.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(Recreator(owner))
        registry.e(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Attaches on demand, so the Recreator is registered before restoring.
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is rejected once the owner has reached STARTED or later.
        check(!lifecycle.b().isAtLeast(j_2.State.STARTED)) {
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
