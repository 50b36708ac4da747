/*
 * Renders one "select all" row for the location list. Its checkbox summarises the checkedState of
 * every location it was built with. Tapping the name flips the box and passes the new value to the
 * view model's selectAll. The row writes no location state itself.
 */
package app.recipients.adapter

import android.view.View
import app.databinding.IndeterminateRowBinding
import app.post2.CheckState
import app.post2.PostCreateLocation
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.postcreate.PublishPostViewModel

class AllLocationsItem(private val locations: List<PostCreateLocation>,
                       private val viewModel: PublishPostViewModel) : BindableItem<IndeterminateRowBinding>() {
    override fun bind(binding: IndeterminateRowBinding, position: Int) = with(binding) {
        when {
            // Fully checked only when the list is non-empty and every location is SELECTED; an
            // empty list falls through to unchecked.
            locations.isNotEmpty() && locations.all { it.checkedState == CheckState.SELECTED } -> {
                selectBox.isChecked = true
            }
            // Reached when not all locations are selected but at least one is not UNSELECTED; e.g.
            // [SELECTED, UNSELECTED] shows indeterminate.
            locations.any { it.checkedState != CheckState.UNSELECTED } -> {
                selectBox.isIndeterminate = true
            }
            else -> selectBox.isChecked = false
        }

        nameText.setSafeClickListener {
            selectBox.isChecked = !selectBox.isChecked
            viewModel.selectAll(selectBox.isChecked)
        }
    }

    override fun initializeViewBinding(view: View): IndeterminateRowBinding {
        return IndeterminateRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.allLocationsItem
    }

    override fun hasSameContentAs(otherItem: Item<*>): Boolean {
        return otherItem is AllLocationsItem && locations ==otherItem.locations
    }

    /**
     * Every AllLocationsItem counts as the same row for diffing, so a changed list counts as a
     * content change of that one row and rebinds it in place.
     */
    override fun isSameAs(otherItem: Item<*>): Boolean {
        return otherItem is AllLocationsItem
    }

}
