package impression

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder
import de.elridor.events.model.ImpressionItem

class ImpressionScrollListener : RecyclerView.OnScrollListener() {

    private fun reportVisibility(recyclerView : RecyclerView, firstVisibleItem: Int, lastVisibleItem : Int)  {
        // Visible area of the RecyclerView in screen coordinates
        val recyclerViewRect = Rect()
        recyclerView.getGlobalVisibleRect(recyclerViewRect)

        // Requires a LinearLayoutManager; any other layout manager fails this cast.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

        //For only one item
        if(firstVisibleItem==lastVisibleItem){
            val visibleViewHolder: GroupieViewHolder? =
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItem) as? GroupieViewHolder
            val item = visibleViewHolder?.item as? ImpressionItem
            item?.visibilityChanged(true)

            return
        }

        for (i in firstVisibleItem..lastVisibleItem) {
            // Positions without a laid-out view are skipped.
            val child = linearLayoutManager.findViewByPosition(i) ?: continue
            val visibleViewHolder: GroupieViewHolder? =
                recyclerView.findViewHolderForAdapterPosition(i) as? GroupieViewHolder
            val item = visibleViewHolder?.item as? ImpressionItem
            val mRect = Rect()
            child.getGlobalVisibleRect(mRect)
            val itemRect = mRect.bottom
            val displayRect = recyclerViewRect.bottom // bottom edge of RecyclerView

            // Share of the item's height that is shown, in percent
            val visibleHeightPercentage = if (child.height == 0) 0 else if (itemRect >= displayRect) {
                // Case if item view reaches past the bottom edge
                (displayRect - mRect.top) * 100 / child.height
            } else {
                // Case if item view ends inside the RecyclerView (may be cut off at the top)
                (itemRect - recyclerViewRect.top) * 100 / child.height
            }

            // Integer percent, strictly over 50: a 200 px child showing 100 px gives 50 and counts
            // as hidden.
            item?.visibilityChanged(visibleHeightPercentage > 50)
        }
    }

    /**
     * Visibility is re-evaluated on every scroll callback, including for items already reported.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItem: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem: Int = linearLayoutManager.findLastVisibleItemPosition()

        reportVisibility(recyclerView, firstVisibleItem, lastVisibleItem)
    }
}
