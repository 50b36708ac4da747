package app.util

import android.view.View

/**
 * Applies a click listener with debounce protection, so that rapid successive clicks
 * are ignored.
 * 
 * This extension uses SafeClickListener internally with its default debounce interval.
 * 
 * Example usage:
 * ```
 * view.setSafeClickListener {
 *     // Your click handling code
 * }
 * ```
 * 
 * @param onSafeClick The callback to invoke when the view is clicked (after debounce check)
 */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    // Each call creates a new listener, so debounce timing is per view and restarts when this is
    // called again.
    val safeClickListener = SafeClickListener { onSafeClick(it) }
    setOnClickListener(safeClickListener)
}
