package app.view.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants

private val stateTagKey = ViewTagKeys.stateTag
private val flagTagKey = ViewTagKeys.flagTag

/**
 * Notifies the tag state of every view in this view's tree.
 */
fun View.notifyViewTree() {
    allViews.forEach { view ->
        view.tagState.notifyListeners()
    }
}

/**
 * Like notifyViewTree, but starts from a ViewGroup; any view without a stored state gets one
 * created and stored before it is notified.
 */
fun ViewGroup.notifyViewGroupTree() {
    descendants.forEach { view ->
        view.tagState.notifyListeners()
    }
}

// Reads the state stored as a tag, creating and storing it on first access.
private val View.tagState: ViewTagState
    get() =
        getTag(stateTagKey) as ViewTagState? ?: ViewTagState().also { setTag(stateTagKey, it) }

fun View.setFlag(flag: Boolean) {
    setTag(flagTagKey, flag)
}
