/*
 * Shows a NodeSelection tree as rows, each with a name and a radio button, using the adapter
 * position directly as the tree's plane index. Tapping the radio button hands the row's
 * FilterNodeItem to OnLocationSelectedListener. Tapping the name of a node that has children
 * reports the rows that appeared or disappeared beneath it. bindNode fills each row from the
 * node's data and its checked flag.
 */
package location

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.filter2.FilterNodeItem
import app.resources.ResourceIds
import treeview.BaseTreeAdapter
import treeview.NodeSelection

class LocationAdapter(
    tree: NodeSelection,
    bitmap: Bitmap?,
    bitmap2: Bitmap?,
    private val listener: OnLocationSelectedListener,
) : BaseTreeAdapter(tree, bitmap, bitmap2) {
    /**
     * Receives the item behind the tapped radio button; the adapter itself does not change any
     * node's checked state.
     */
    fun interface OnLocationSelectedListener {
        fun onLocationSelected(location: FilterNodeItem)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        planeIndex: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates LocationViewHolder
        // instances.
        bindNode(holder as LocationViewHolder, planeIndex)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LocationViewHolder {
        // viewType is passed straight to inflate as a layout resource id, so every item view type
        // has to be a layout id.
        val v =
            LayoutInflater.from(parent?.context)
                .inflate(viewType, parent, false)
        return LocationViewHolder(v)
    }

    protected fun bindNode(
        viewHolder: LocationViewHolder,
        planeIndex: Int,
    ) {
        val node = tree.getNodeByPlaneIndex(planeIndex)
        // Assumes every node's data is a FilterNodeItem; any other type throws ClassCastException
        // here.
        val locationFilter = node.data as FilterNodeItem
        viewHolder.nameView.text = locationFilter.filterName
        // The listener is set again on every bind so that it captures this row's item rather than
        // the one from an earlier row the holder was used for.
        viewHolder.radioButton.setOnClickListener {
            listener.onLocationSelected(locationFilter)
        }
        // Both branches set the flag explicitly, so a reused holder never keeps the checked state
        // of its previous row.
        if (node.isChecked) {
            viewHolder.radioButton.isChecked = true
        } else {
            viewHolder.radioButton.isChecked = false
        }
    }

    inner class LocationViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ResourceIds.location_name)
        val radioButton: RadioButton = itemView.findViewById(ResourceIds.location_radio_button)

        init {
            // Tapping the name expands or collapses a node with children and
            // notifies the adapter about the rows that appeared or disappeared.
            nameView.setOnClickListener {
                // Read at click time rather than at construction, because the holder moves between
                // positions as it is reused.
                val planeIndex = bindingAdapterPosition
                val node = tree.getNodeByPlaneIndex(planeIndex)
                if (node.hasChildren()) {
                    val nodeIndex = tree.getPlaneIndex(node)
                    val removeCount: Int
                    val insertionCount: Int
                    // An expanded node removes its descendant rows, starting just below itself;
                    // for example, a node at index 3 with 4 descendants removes rows 4 to 7.
                    if (node.isExpanded) {
                        removeCount =
                            tree.countDescendants(nodeIndex)
                        notifyItemChanged(nodeIndex)
                        notifyItemRangeRemoved(
                            nodeIndex + 1,
                            removeCount,
                        )
                    } else {
                        // A collapsed node inserts its new child rows just below itself; for
                        // example, a node at index 3 with 2 children inserts rows 4 and 5.
                        insertionCount =
                            tree.countNewChildren(nodeIndex)
                        notifyItemChanged(nodeIndex)
                        notifyItemRangeInserted(
                            nodeIndex + 1,
                            insertionCount,
                        )
                    }
                }
            }
        }
    }
}
