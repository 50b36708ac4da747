/*
 * Shows a NodeItem's name as a single label row in a Groupie list. Row identity uses NodeItem
 * equality.
 */
package app.kitchen.residents

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.LabelItemBinding
import app.resources.LayoutIds
import node.NodeItem
import com.xwray.groupie.Item

class TextNodeItem(private val node: NodeItem) : BindableItem<LabelItemBinding>() {
    override fun bind(binding: LabelItemBinding, position: Int) {
        binding.labelText.text = node.name
    }

    override fun initializeViewBinding(view: View) = LabelItemBinding.bind(view)

    override fun getLayout() = LayoutIds.label_item

    override fun isSameAs(otherItem: Item<*>) =
        otherItem is TextNodeItem
                && node == otherItem.node

    /**
     * Content sameness compares only node ids, so a renamed node with the same id is not treated
     * as changed and is not rebound.
     */
    override fun hasSameContentAs(otherItem: Item<*>) =
        otherItem is TextNodeItem
                && node.id == otherItem.node.id
}
