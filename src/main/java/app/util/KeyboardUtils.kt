package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shows and hides the soft keyboard. Callers reach the helpers either directly on KeyboardUtils or
 * through the companion's name, KeyboardHider.
 */
class KeyboardUtils {

    companion object KeyboardHider {

        /**
         * Hides the keyboard from the window the view belongs to; a null view does nothing.
         */
        fun hide(view: View?) {
            view ?: return
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun hideKeyboard(view: View?) = hide(view)

        /**
         * Opens the keyboard for the view that has the focus in the context's activity.
         */
        fun show(context: Context) {
            val focused = findActivity(context)?.currentFocus ?: return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Whether the keyboard is open: read from the activity window's insets, or, without an
         * activity, from whether the input method is taking text.
         */
        fun isKeyboardShown(context: Context): Boolean {
            val decorView = findActivity(context)?.window?.decorView
            val insets = decorView?.let { ViewCompat.getRootWindowInsets(it) }
            if (insets != null) {
                return insets.isVisible(WindowInsetsCompat.Type.ime())
            }
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            return imm?.isAcceptingText == true
        }

        fun isShown(context: Context) = isKeyboardShown(context)

        fun canHide(context: Context) = isKeyboardShown(context)

        private fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
