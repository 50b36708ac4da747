package ui.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

/**
 * Clickable span that draws in the given color, or in the paint's link color when null, and never
 * underlines.
 */
abstract class ColoredLinkSpan(@param:ColorInt private val color: Int?) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color ?: ds.linkColor
        ds.isUnderlineText = false
    }
}
