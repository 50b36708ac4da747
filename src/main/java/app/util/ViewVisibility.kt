package app.util

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space in the layout. */
fun View.gone() {
    visibility = View.GONE
}
