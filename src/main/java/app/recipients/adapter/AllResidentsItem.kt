/*
 * Renders the "select all" row above the resident list. The checkbox summarises the checkedState
 * of all given resident nodes. Tapping the label flips the box and passes the new value to the
 * view model's setAllItemsSelected. Diffing treats every instance as one row and compares the node
 * lists to decide whether to rebind.
 */
package app.recipients.adapter

import android.view.View
import app.databinding.IndeterminateCheckItemBinding
import app.post2.CheckState
import app.post2.PostCreateResidentNode
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.postcreate.PublishPostViewModel

class AllResidentsItem(private val residents: List<PostCreateResidentNode>,
                       private val viewModel: PublishPostViewModel
) : BindableItem<IndeterminateCheckItemBinding>() {
    override fun bind(binding: IndeterminateCheckItemBinding, position: Int) = with(binding) {
        when {
            // Fully checked only for a non-empty list in which each node is SELECTED.
            residents.isNotEmpty() && residents.all { it.checkedState == CheckState.SELECTED } -> {
                checkBox.isChecked = true
            }
            // Any SELECTED or INDETERMINATE node short of all-selected gives the mixed state; e.g.
            // [INDETERMINATE, UNSELECTED] is indeterminate, while an empty or all-UNSELECTED list
            // reaches the else branch.
            residents.any { it.checkedState ==  CheckState.SELECTED ||
                    it.checkedState == CheckState.INDETERMINATE } -> {
                checkBox.isIndeterminate = true
            }
            else -> checkBox.isChecked = false
        }

        // Only the label carries the click handler, and the value read back from the box after
        // flipping is what the view model receives.
        label.setSafeClickListener {
            checkBox.isChecked = !checkBox.isChecked
            viewModel.setAllItemsSelected(checkBox.isChecked)
        }
    }

    override fun initializeViewBinding(view: View): IndeterminateCheckItemBinding {
        return IndeterminateCheckItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.allResidentsItem
    }

    override fun hasSameContentAs(otherItem: Item<*>): Boolean {
        return otherItem is AllResidentsItem && residents == otherItem.residents
    }

    override fun isSameAs(otherItem: Item<*>): Boolean {
        return otherItem is AllResidentsItem
    }

}
