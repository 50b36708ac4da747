/*
 * Gives grid cells even horizontal gaps, plus a top gap on rows after the first, based on the
 * item's adapter position.
 */
package ui.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0, so each
        // inner gap totals 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Every row below the first gets spacing on top
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
