package impression

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a downward scroll brings the list within a few items of its end.
 * Works with LinearLayoutManager and its subclasses (GridLayoutManager included).
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    // The item count at the last request; a new request waits until the list has grown past it.
    private var requestedAtCount = -1

    open fun canLoadMore(): Boolean = hasMore()

    open fun hasMore(): Boolean = hasMorePages()

    open fun hasMorePages(): Boolean = hasMoreItems()

    open fun hasMoreItems(): Boolean = false

    open fun loadMore() = loadNextPage()

    open fun loadNextPage() = onLoadMore()

    open fun onLoadMore() {}

    /**
     * Forgets the last request, e.g. after a refresh replaced the list.
     */
    fun reset() {
        requestedAtCount = -1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        // A shorter list means it was reloaded, so an earlier request no longer blocks.
        if (itemCount < requestedAtCount) requestedAtCount = -1
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (itemCount > requestedAtCount && lastVisible >= itemCount - VISIBLE_THRESHOLD && canLoadMore()) {
            requestedAtCount = itemCount
            loadMore()
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
