/*
 * A tappable row that names the current status filter and falls back to an all-statuses string
 * when there is none. Taps go to the supplied callback.
 */
package app.genericservice

import android.view.View
import app.databinding.SingleTextBinding
import app.filter2.FilterNodeItem
import de.elridor.R
import app.util.setSafeClickListener
import com.xwray.groupie.Item

class FilterItem(
    private val filter: FilterNodeItem?,
    private val listener: () -> Unit
) :
    com.xwray.groupie.viewbinding.BindableItem<SingleTextBinding>() {
    /**
     * The layout is widget_filter, and its views are reached through SingleTextBinding.
     */
    override fun getLayout(): Int = R.layout.widget_filter

    /**
     * A null filter shows the all-statuses label. Two null filters compare equal here and in isSameAs.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is FilterItem && filter?.filterName == other.filter?.filterName
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Matches on filterId, while hasSameContentAs compares filterName.
        return other is FilterItem && filter?.filterId == other.filter?.filterId
    }

    override fun bind(binding: SingleTextBinding, position: Int) {
        // A filter named, say, "Open" shows "Open"; a null filter or a null name shows the
        // all_status string.
        binding.titleView.text = filter?.filterName ?: binding.root.context.getString(R.string.all_status)

        // The callback takes no arguments, so the caller decides what tapping the filter row does.
        binding.root.setSafeClickListener {
            listener()
        }
    }

    override fun initializeViewBinding(itemView: View) = SingleTextBinding.bind(itemView)
}
