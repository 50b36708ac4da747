package app.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between list items (set with setDrawable) with extra space, in pixels, after each
 * item along the list's orientation.
 */
class SpacingItemDecoration(
    context: Context,
    private val orientation: Int,
    private val spacing: Int = 0,
) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom += spacing
        } else {
            outRect.right += spacing
        }
    }
}
