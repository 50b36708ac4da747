/*
 * Shows one resident group header with its name and a tri-state box that mirrors the node's
 * checkedState. Label taps go to the view model as a selection for that node's id. The item holds
 * no selection state of its own: the box is reset from residentNode on each bind, and diffing keys
 * rows on the node id, rebinding when the node differs.
 */
package app.recipients.adapter

import android.view.View
import app.databinding.IndeterminateItemBinding
import app.post2.CheckState
import app.post2.PostCreateResidentNode
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.postcreate.PublishPostViewModel

class RecipientHeaderItem(private var residentNode: PostCreateResidentNode,
                          private val viewModel: PublishPostViewModel
): BindableItem<IndeterminateItemBinding>() {

    override fun bind(binding: IndeterminateItemBinding, position: Int) = with(binding) {
        labelText.text = residentNode.name
        // INDETERMINATE sets only the mixed flag; the two other states set the plain checked
        // value.
        when (residentNode.checkedState) {
            CheckState.UNSELECTED -> indeterminateCheckBox.isChecked = false
            CheckState.SELECTED -> indeterminateCheckBox.isChecked = true
            CheckState.INDETERMINATE -> indeterminateCheckBox.isIndeterminate = true
        }

        labelText.setSafeClickListener {
            // Tapping the label, not the box, flips the check and reports the new value through
            // setFolderChildSelected.
            indeterminateCheckBox.isChecked = !indeterminateCheckBox.isChecked
            viewModel.setFolderChildSelected(residentNode.id, indeterminateCheckBox.isChecked)
        }
    }

    override fun initializeViewBinding(view: View): IndeterminateItemBinding {
        return IndeterminateItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.recipientHeaderItem
    }

    override fun hasSameContentAs(otherItem: Item<*>): Boolean {
        return otherItem is RecipientHeaderItem && residentNode == otherItem.residentNode
    }

    override fun isSameAs(otherItem: Item<*>): Boolean {
        return otherItem is RecipientHeaderItem && residentNode.id == otherItem.residentNode.id
    }

}
