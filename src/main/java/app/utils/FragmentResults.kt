package app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

/**
 * Delivers a result set on the entry for destinationId. getBackStackEntry throws
 * IllegalArgumentException if that destination is not on the back stack.
 */
fun <T : Any> Fragment.observeResult(
    destinationId: Int,
    key: String,
    onResult: (result: T) -> Unit
) {
    // First, we use getBackStackEntry(destinationId) to tie our observer to the lifecycle of that destination's back stack entry
    val navBackStackEntry = findNavController().getBackStackEntry(destinationId)

    // Create the observer which delivers the result once the entry is resumed
    val observer = LifecycleEventObserver { _, event ->

        // Check for the existence of the expected result.
        val isObservedKeyFromPreviousBackStack =
            navBackStackEntry.savedStateHandle.contains(key)

        // Delivery waits until the entry is resumed, so onResult never runs while that destination
        // is in the background.
        if (event == Lifecycle.Event.ON_RESUME && isObservedKeyFromPreviousBackStack) {
            // A stored null is removed without calling onResult.
            val result: T? = navBackStackEntry.savedStateHandle
                .get(key)
            // Pass the result to the onResult callback
            result?.let { onResult(it) }
            // Consume the result
            navBackStackEntry.savedStateHandle.remove<T>(key)
        }
    }

    // Add the observer to the lifecycle
    navBackStackEntry.lifecycle.addObserver(observer)

    // As addObserver() does not automatically remove the observer, we
    // call removeObserver() manually when the view lifecycle is destroyed
    viewLifecycleOwner
        .lifecycle
        .addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Without this, the observer would outlive the view and keep firing on later
                // resumes.
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
}


fun Fragment.setResult(
    key: String,
    value: Any?
) {
    // Writes to the entry below the current one; nothing happens if there is none.
    findNavController().previousBackStackEntry
        ?.savedStateHandle
        ?.set(key, value)
}
