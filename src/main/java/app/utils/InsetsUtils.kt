package app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Helpers for screens drawn under the status bar.
 */
object InsetsUtils {

    /**
     * Height of the status bar in pixels, from the framework dimension; 0 when it is not defined.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Sets the view's top margin in pixels; views without margin layout params stay as they are.
     */
    fun setTopMargin(activity: Activity, view: View, topMargin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = topMargin
        view.layoutParams = params
    }
}
