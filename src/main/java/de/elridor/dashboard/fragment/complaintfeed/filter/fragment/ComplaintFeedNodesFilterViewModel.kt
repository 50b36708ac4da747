package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import androidx.lifecycle.MutableLiveData
import de.elridor.networking.models.NodeHierarchyJson
import app.filter2.FilterNodeItem
import app.viewmodel.BaseViewModel
import app.resources.LayoutIds
import java.util.Locale
import treeview.NodeSelection

class ComplaintFeedNodesFilterViewModel: BaseViewModel() {

    private var selectedFound: Boolean = false

    /**
     * This starts true, and the fragment sets it false when a node is preselected.
     */
    val showAll: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val initialNode: MutableLiveData<FilterNodeItem> = MutableLiveData<FilterNodeItem>()
    val selectedNode: MutableLiveData<FilterNodeItem> = MutableLiveData<FilterNodeItem>()
    val children: MutableLiveData<MutableList<NodeHierarchyJson>> =
        MutableLiveData<MutableList<NodeHierarchyJson>>(mutableListOf())
    val rootNode: MutableLiveData<NodeSelection> =
        MutableLiveData<NodeSelection>(NodeSelection())
    val query: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Recursive function to check if any of the nodes or their descendants match the query
     */
    private fun containsMatch(nodes: List<NodeHierarchyJson>): Boolean {
        return nodes.any { node ->
            val nodeName = node.name.lowercase(Locale.getDefault()).trim()
            val searchQuery = query.value.orEmpty().lowercase(Locale.getDefault()).trim()
            when {
                nodeName.contains(searchQuery) -> true
                containsMatch(node.children.orEmpty()) -> true
                else -> false
            }
        }
    }

    /**
     * Main filtering function that builds the tree structure based on search query
     */
    fun filterNodes(list: List<NodeHierarchyJson>?, parent: NodeSelection.TreeNode? = null) {
        list ?: return

        list.forEach { node ->
            val nodeName = node.name.lowercase(Locale.getDefault()).trim()
            // An empty or blank query matches every node, since every string contains "".
            val searchQuery = query.value.orEmpty().lowercase(Locale.getDefault()).trim()
            val children = node.children.orEmpty()

            // A node stays if its own name or any descendant's name contains the query, so
            // ancestors keep the path to a match. For query "hall", Building stays for its child
            // Hall 2, while a sibling Roof with no matching descendants is dropped.
            if (nodeName.contains(searchQuery) || containsMatch(children)) {
                val nodeTree = rootNode.value?.addNode(
                    parent,
                    FilterNodeItem(node.id, node.name),
                    LayoutIds.item_filter_node
                )
                // Marks the tree node whose id equals the current selection and records that it
                // survived the filter.
                this.selectedNode.value?.let {
                    if (node.id == it.filterId) {
                        nodeTree?.isSelected = true
                        selectedFound = true
                    }
                }
                // recurse into the children, leaf nodes are not expanded
                if (!node.children.isNullOrEmpty()) filterNodes(node.children, nodeTree)
                else nodeTree?.isExpanded = false
            }
        }
    }

    /**
     * Appends the given nodes to the cached children
     */
    private fun addChildren(list: List<NodeHierarchyJson>) {
        // Appends in place (loadChildren clears first), and the children LiveData does not notify.
        list.forEach { node ->
            this.children.value?.add(node)
        }
    }

    /**
     * Load children and initialize tree
     */
    fun loadChildren(list: List<NodeHierarchyJson>) {
        children.value?.clear()
        addChildren(list)
        // Builds into a fresh rootNode, like the fragment's query and showAll observers.
        rootNode.value = NodeSelection()
        filterNodes(this.children.value)
        rootNode.value = rootNode.value // Trigger UI update
    }

    fun setSelectedFound(found: Boolean) {
        selectedFound = found
    }

    /**
     * Clear current selection
     */
    fun clearSelection() {
        // Setting null makes the fragment's observer finish the activity with no selected node.
        this.selectedNode.value = null
        this.showAll.value = true
    }

    /**
     * Clear search query
     */
    fun clearQuery() {
        // The query observer then rebuilds the tree, and an empty query keeps every node.
        query.value = ""
    }
}
