package app.kitchen.residents

import android.view.View
import app.adapter.BindingAdapter
import app.databinding.LabelItemBinding
import app.resources.LayoutIds
import node.NodeItem
import ui.list.ListItem

/**
 * List row that shows only the node name and has no click handling.
 */
class TextNodeItem(private val node: NodeItem) : BindingAdapter<LabelItemBinding>() {
    override fun bindItem(binding: LabelItemBinding, position: Int) {
        binding.labelText.text = node.name
    }

    override fun createBinding(view: View) = LabelItemBinding.bind(view)

    override fun getLayoutId() = LayoutIds.label_item

    /**
     * Identity depends on NodeItem equality, so a node with any changed field counts as a
     * different item.
     */
    override fun areItemsTheSame(otherItem: ListItem) =
        otherItem is TextNodeItem
                && node == otherItem.node

    override fun areContentsTheSame(otherItem: ListItem) =
        otherItem is TextNodeItem
                && node.id == otherItem.node.id
}
