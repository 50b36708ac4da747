/*
 * Reserves a gap of divider thickness plus spacing after each item that qualifies (and before the
 * first with includeEdge), then paints the divider into that gap. getItemOffsets and onDraw make
 * the same position-0 and hasAfter decisions, so each drawn strip lands inside reserved space;
 * both read the divider field, which setDrawable replaces.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Separates list items by a divider drawable (the theme's listDivider unless setDrawable gives
 * another) plus spacing pixels. orientation is RecyclerView.VERTICAL (1) or HORIZONTAL (0). Without
 * flags only the gaps between items get it; includeLast adds it after the last item, includeEdge
 * before the first and after the last.
 */
class SpacingItemDecoration(
    context: Context,
    private val orientation: Int,
    private val spacing: Int = 0,
    private val includeEdge: Boolean = false,
    private val includeLast: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Read once from the theme, and the TypedArray is recycled after reading; a theme without
     * listDivider leaves this null, so only spacing is reserved and nothing is drawn.
     */
    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun dividerSize(): Int {
        val d = divider ?: return 0
        // Thickness along the scroll axis; a drawable with no intrinsic size reports -1, which is
        // clamped to 0.
        return if (orientation == RecyclerView.VERTICAL) d.intrinsicHeight.coerceAtLeast(0) else d.intrinsicWidth.coerceAtLeast(0)
    }

    /**
     * With count 3, positions 0 and 1 always get a gap; position 2 gets one only when a flag is
     * set.
     */
    private fun hasAfter(position: Int, count: Int): Boolean =
        position < count - 1 || includeLast || includeEdge

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position get no offset here.
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        // With a 2px divider and spacing 8, each gap is 10px.
        val size = dividerSize() + spacing
        val before = if (includeEdge && position == 0) size else 0
        val after = if (hasAfter(position, count)) size else 0
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after)
        else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val size = dividerSize()
        if (size == 0) return
        val count = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (orientation == RecyclerView.VERTICAL) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                if (includeEdge && position == 0) {
                    // The divider sits at the outer end of the edge gap: child top 10, spacing 8
                    // and size 2 give bounds 0..2.
                    val bottom = child.top - spacing
                    d.setBounds(left, bottom - size, right, bottom)
                    d.draw(c)
                }
                if (hasAfter(position, count)) {
                    // Spacing comes first, then the divider: child bottom 100, spacing 8 and size
                    // 2 draw at 108..110, where the next item starts.
                    val top = child.bottom + spacing
                    d.setBounds(left, top, right, top + size)
                    d.draw(c)
                }
            } else {
                val top = parent.paddingTop
                val bottom = parent.height - parent.paddingBottom
                if (includeEdge && position == 0) {
                    val right = child.left - spacing
                    d.setBounds(right - size, top, right, bottom)
                    d.draw(c)
                }
                if (hasAfter(position, count)) {
                    val left = child.right + spacing
                    d.setBounds(left, top, left + size, bottom)
                    d.draw(c)
                }
            }
        }
    }
}
