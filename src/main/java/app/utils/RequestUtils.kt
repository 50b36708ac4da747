package app.utils

import android.app.Activity
import com.bumptech.glide.request.RequestOptions

object RequestUtils {
    /**
     * Request options for an image shown in the given activity: the image is loaded at most at the
     * size of the activity's display.
     */
    fun forActivity(activity: Activity): RequestOptions {
        val metrics = activity.resources.displayMetrics
        return RequestOptions().override(metrics.widthPixels, metrics.heightPixels)
    }
}
