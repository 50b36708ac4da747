/*
 * Converts dp to pixels using the system display density.
 */
package ui.common

import android.content.res.Resources

abstract class DensityUtils {

    companion object {

        fun dpToPx(dp: Int): Float {
            val metrics = Resources.getSystem().displayMetrics
            // The value is dp times densityDpi over 160; for example, 10 dp at 480 dpi gives 30.0
            // px.
            return dp * (metrics.densityDpi / 160f)
        }
    }

}
