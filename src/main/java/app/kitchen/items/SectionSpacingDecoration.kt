package app.kitchen.items

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import ui.common.DensityUtils

class SectionSpacingDecoration : RecyclerView.ItemDecoration() {

    private val spacing = 15

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)

        // A negative position means the view has no adapter position yet, so it gets no offset.
        if (position < 0) return // Invalid position

        // This assumes the adapter is a GroupieAdapter whose getTopLevelGroup(0) is a Section. Any other adapter throws a
        // ClassCastException.
        val item = (adapter as GroupieAdapter).getTopLevelGroup(0).let {
            (it as Section).getItem(position)
        }

        // Apply top spacing for ExpandableMealItem
        if (item is ExpandableMealItem || item is kitchen2.ExpandableMealItem || item is kitchen.items.ExpandableMealItem) {
            // The first row gets no top gap, so the list starts flush.
            if (position != 0) { // Skip first item also
                outRect.top = DensityUtils.dpToPx(spacing).toInt()
            }
        }
    }

}
