/*
 * Restyles an existing Snackbar in place. It is moved to the top of its parent and given a custom
 * background and a fade animation. Its message text gets a leading icon, icon padding and a font.
 * A null Snackbar passes through as null; otherwise the same instance is returned, so calls can be
 * chained.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.res.main.IdRes
import app.resources.DimenResources
import app.resources.DrawableResources
import app.resources.FontResources
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

abstract class SnackbarStyler {

    companion object {
        fun style(snackbar: Snackbar?, context: Context): Snackbar? {
            return snackbar?.apply {
                val snackView = view

                (snackView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                // Assigning the same params object again makes the view apply the changed gravity
                // on its next layout.
                snackView.layoutParams = snackView.layoutParams

                snackView.background =
                    ContextCompat.getDrawable(context, DrawableResources.snackbar_background)
                setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

                (snackView.findViewById<View>(IdRes.snackbar_text) as TextView).run {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableResources.snackbar_icon,
                        0, 0, 0
                    )
                    val drawablePadding = context.resources.getDimensionPixelOffset(DimenResources.drawable_small_padding)
                    compoundDrawablePadding = drawablePadding
                    typeface = ResourcesCompat.getFont(context, FontResources.snackbar_font)
                }
            }
        }
    }
}
