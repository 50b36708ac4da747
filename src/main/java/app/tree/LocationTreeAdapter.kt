/*
 * Shows a tree of ServiceProviderNode items as a flat list with one radio button per row, and
 * keeps the nodes' checked and selected flags consistent up the tree. Tapping a row's name expands
 * or collapses the node and reports the changed row range to the list. Tapping the radio button
 * checks the node, recomputes its ancestors with updateParents, passes the selected flag upwards
 * with propagateChecked, and finally notifies the NodeSelectedListener. Children and siblings are
 * found by scanning the whole tree and matching parent data ids, so each ancestor level costs one
 * full pass. Rows are addressed by their flat index in the NodeSelection.
 */
package app.tree

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import de.elridor.R
import de.elridor.networking.models.services.ServiceProviderNode
import listeners.NodeSelectedListener
import treeview.BaseTreeAdapter
import treeview.NodeSelection
import treeview.NodeSelection.TreeNode

class LocationTreeAdapter(
    tree: NodeSelection,
    expandIcon: Bitmap,
    collapseIcon: Bitmap,
    private val listener: NodeSelectedListener
) : BaseTreeAdapter(tree, expandIcon, collapseIcon) {
    
    override fun bindItem(viewHolder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateItemViewHolder only ever creates NodeViewHolder
        // instances.
        val nodeHolder = viewHolder as NodeViewHolder
        nodeHolder.bind(position)
    }

    // Recomputes the checked state of the node from its children, then of its ancestors
    private fun updateParents(node: TreeNode) {
        // Collect children
        val listChildren = ArrayList<TreeNode>()
        // Children are identified by comparing the id of each node's parent data with this node's
        // id, not by reference, so any nodes sharing an id are grouped together.
        tree.forEachNode { nodeChild ->
            if (nodeChild.getParent() != null) {
                val parent = nodeChild.getParent()!!.getData() as ServiceProviderNode
                val treeNodeData = (node.getData() as ServiceProviderNode)
                if (parent.id == treeNodeData.id) {
                    listChildren.add(nodeChild)
                }
            }
        }
        if (listChildren.isNotEmpty()) {
            // If all children are checked, parent should be checked
            if (listChildren.all { it.isChecked() })
                node.setChecked(true)
            else {
                // Example: with children A checked and B unchecked, all() fails but any()
                // succeeds, so the node becomes partially checked.
                if (listChildren.any { it.isChecked() || it.isPartiallyChecked() }) {
                    node.setPartiallyChecked(true)
                } else {
                    node.setChecked(false)
                }
            }
        } else
            node.setChecked(false)

        // Recursive
        if (node.getParent() != null) {
            // The recursion climbs one level per call and stops at the root, whose parent is null.
            updateParents(node.getParent()!!)
        }
    }

    // Propagate the selected state recursively to parents
    private fun propagateChecked(treeNode: TreeNode, checked: Boolean) {
        // The node's own selected flag is set before its parent is examined, so the walk runs from
        // the tapped level up to the root.
        treeNode.setSelected(checked)
        if (treeNode.getParent() != null) {
            val listSiblings = ArrayList<TreeNode>()
            val node = treeNode.getParent()!!
            // Get all others siblings
            tree.forEachNode { nodeChild ->
                if (nodeChild.getParent() != null) {
                    val parent = nodeChild.getParent()!!.getData() as ServiceProviderNode
                    val treeNodeData = (node.getData() as ServiceProviderNode)
                    if (parent.id == treeNodeData.id) {
                        listSiblings.add(nodeChild)
                    }
                }
            }
            // The parent is selected only when no sibling is checked or partially checked
            if (listSiblings.isNotEmpty()) {
                // Example: if siblings A and B are both unchecked, parentChecked is false and the
                // parent is passed true; if either is checked or partial, the parent is passed
                // false.
                val parentChecked: Boolean = listSiblings.any { it.isChecked() || it.isPartiallyChecked() }
                // Propagate changes
                propagateChecked(node, !parentChecked)
            } else {
                // No siblings found
                propagateChecked(node, !treeNode.isChecked())
            }
        }
    }

    /**
     * Declared inner so that it can reach the adapter's tree and its notifyItem methods.
     */
    open inner class NodeViewHolder(view: View) : BaseViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.location_name)
        private val radioButton: RadioButton = view.findViewById(R.id.radio_button)

        init {
            // Toggle expansion of the node
            nameView.setOnClickListener {
                // The position is read at click time because expanding or collapsing earlier rows
                // shifts the index this holder was bound at.
                val position = bindingAdapterPosition
                val node = tree.getNodeByPlaneIndex(position)
                if (node.isExpandable) {
                    val nodeIndex = tree.getPlaneIndex(node)
                    if (node.isExpanded()) {
                        val numVisibility = tree.countDescendants(nodeIndex)
                        notifyItemChanged(nodeIndex)
                        // The rows directly below the node are removed, starting at nodeIndex + 1,
                        // and the node's own row is redrawn.
                        notifyItemRangeRemoved(nodeIndex + 1, numVisibility)
                    } else {
                        val numHidden = tree.countNewChildren(nodeIndex)
                        notifyItemChanged(nodeIndex)
                        // The tree reports how many rows appear below the node, and that many are
                        // inserted after the node's row.
                        notifyItemRangeInserted(nodeIndex + 1, numHidden)
                    }
                }
            }
        }

        fun bind(position: Int) {
            val treeNode = tree.getNodeByPlaneIndex(position)
            val node = treeNode.getData() as ServiceProviderNode
            nameView.text = node.name
            // The listener is attached again on every bind, so a recycled view always acts on the
            // node at its current position.
            radioButton.setOnClickListener { view ->
                val node = tree.getNodeByPlaneIndex(bindingAdapterPosition)
                node.setChecked((view as RadioButton).isChecked)
                // Actualiza padres recursivo
                node.setSelected(true)
                if (node.getParent() != null) {
                    // The ancestors' checked states are recomputed first; the sibling scan below
                    // then uses these updated values.
                    updateParents(node.getParent()!!)
                    // Update brothers
                    val listSiblings = ArrayList<TreeNode>()
                    val parentNode = node.getParent()!!
                    // Get all others siblings
                    tree.forEachNode { nodeChild ->
                        if (nodeChild.getParent() != null) {
                            val parent = nodeChild.getParent()!!.getData() as ServiceProviderNode
                            val treeNodeData = (parentNode.getData() as ServiceProviderNode)
                            if (parent.id == treeNodeData.id) {
                                listSiblings.add(nodeChild)
                            }
                        }
                    }
                    // The parent is selected only when no sibling is checked or partially checked
                    if (listSiblings.isNotEmpty()) {
                        val parentChecked: Boolean = listSiblings.any { it.isChecked() || it.isPartiallyChecked() }
                        // Propagate changes
                        propagateChecked(parentNode, !parentChecked)
                    } else {
                        // No siblings found
                        propagateChecked(parentNode, !node.isChecked())
                    }
                }
                // The listener is called last, after the checked and selected flags have been
                // updated across all ancestors.
                listener.invoke(node.getData() as ServiceProviderNode)
            }
            // The radio state is always written because recycled views keep the previous row's
            // state.
            if (treeNode.isChecked()) {
                radioButton.isChecked = true
            } else
                radioButton.isChecked = false

            // Disabled nodes are shown faded
            if (treeNode.isEnabled())
                radioButton.alpha = 1F
            else
                radioButton.alpha = .4F
        }
    }

    protected override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // The view type is used directly as the layout resource to inflate; attachToRoot is false
        // because the list attaches the row itself.
        val itemView = LayoutInflater.from(parent?.context).inflate(viewType, parent, false)
        return NodeViewHolder(itemView)
    }
}
