// Stand-in for the sticky-headers layout manager (not served here): a vertical
// LinearLayoutManager that keeps the header of the first visible section pinned at the top, for
// adapters that implement StickyHeaders.
package com.jay.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}

class StickyHeadersLinearLayoutManager<T>(context: Context?) : LinearLayoutManager(context)
        where T : RecyclerView.Adapter<*>, T : StickyHeaders {

    private var adapter: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        adapter = newAdapter as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        adapter = view.adapter as? T
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        pinHeader()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        pinHeader()
        return scrolled
    }

    /** Moves the current section's header view to the top edge, pushed up by the next header. */
    private fun pinHeader() {
        val stickyAdapter = adapter ?: return
        var header: android.view.View? = null
        var nextHeaderTop = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val position = getPosition(child)
            child.translationY = 0f
            // A row removed by an update is still laid out once (pre-layout) beyond the adapter's end.
            if (position == RecyclerView.NO_POSITION || position >= stickyAdapter.itemCount || !stickyAdapter.isStickyHeader(position)) continue
            if (getDecoratedTop(child) <= 0) header = child else nextHeaderTop = minOf(nextHeaderTop, getDecoratedTop(child))
        }
        header?.let {
            val offset = minOf(-getDecoratedTop(it), nextHeaderTop - it.height - getDecoratedTop(it))
            it.translationY = offset.toFloat()
            it.bringToFront()
        }
    }
}
