/*
 * Makes every item change reuse its existing view holder, so items rebind in place rather than
 * cross-fading.
 */
package de.elridor.dashboard.fragment.complaintfeed

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ReusingItemAnimator: DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
