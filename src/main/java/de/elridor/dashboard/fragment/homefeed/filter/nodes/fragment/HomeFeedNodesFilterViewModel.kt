/*
 * Loads the node hierarchy from the user repository and turns it into a tree of selectable filter
 * nodes that can be narrowed by a search text. loadNodes collects observeNodes(); each non-null
 * success clears accessibleNodes and the tree, gathers the topmost accessible nodes, then
 * applySearchFilter walks them recursively and adds the nodes that should be shown to the
 * NodeSelection in treeAdapter. A saved-state flag is set after the first non-null success, and
 * from then on Loading skips postBoolean(true) and Error skips handleError. While the tree is
 * built, the node whose id equals selectedNode's filterId is expanded and isSelectionMade is set.
 */
package de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.NodesHierarchyJson
import app.filter2.FilterNodeItem
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import auth.repository.ApiState
import app.api2.UserServiceRepository
import app.resources.LayoutIds
import treeview.NodeSelection
import treeview.NodeSelection.TreeNode
import app.viewmodel.BaseViewModel

@HiltViewModel
class HomeFeedNodesFilterViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserServiceRepository
) : BaseViewModel() {

    val showAll = MutableLiveData(true)
    val pendingNodes = MutableLiveData<FilterNodeItem?>()
    val selectedNode = MutableLiveData<FilterNodeItem?>()
    private val nodeDetails = MutableLiveData<NodesHierarchyJson>()
    val accessibleNodes = MutableLiveData<MutableList<NodeHierarchyJson>>(mutableListOf())
    val treeAdapter = MutableLiveData(NodeSelection())
    val searchText = MutableLiveData<String?>()

    /**
     * Only ever set to true in this class, by applySearchFilter; it is never reset here.
     */
    var isSelectionMade: Boolean = false

    fun loadNodes() {
        // launchIn starts another coroutine, so each call to loadNodes adds one more collector of
        // observeNodes().
        viewModelScope.launch {
            userRepository.observeNodes()
                .onEach { state: ApiState<NodesHierarchyJson?>? ->
                    when (state) {
                        is ApiState.Loading -> {
                            // The flag is null until the first non-null success, so only loads
                            // before that pass true to postBoolean.
                            if (savedStateHandle.get<Boolean>(STATE_OVERVIEW_DATA) != true) {
                                postBoolean(true)
                            }
                        }

                        is ApiState.Success -> {
                            postBoolean(false)

                            val response = state.data
                            if (response != null) {
                                nodeDetails.value = response
                                // Clearing the list and replacing the tree means a later emission
                                // rebuilds everything instead of adding duplicates.
                                accessibleNodes.value?.clear()
                                treeAdapter.value = NodeSelection()
                                // Gathers accessible nodes into accessibleNodes; applySearchFilter
                                // then builds the tree from that list only.
                                collectAccessibleNodes(response.items)
                                applySearchFilter(accessibleNodes.value)
                                // Assigning the same instance notifies observers, because addNode()
                                // filled the tree in place and the LiveData reference did not
                                // change.
                                treeAdapter.value = treeAdapter.value
                                savedStateHandle[STATE_OVERVIEW_DATA] = true
                            }
                        }

                        is ApiState.Error -> {
                            postBoolean(false)

                            if (savedStateHandle.get<Boolean>(STATE_OVERVIEW_DATA) != true) {
                                handleError(state.exception)
                            }
                        }

                        else -> {
                            // Do nothing
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun resetSelection() {
        selectedNode.value = null
        showAll.value = true
    }

    fun clearSearchText() {
        searchText.value = ""
    }

    fun applySearchFilter(
        nodes: List<NodeHierarchyJson>?,
        parentNode: TreeNode? = null
    ) {
        if (nodes == null) return

        for (node: NodeHierarchyJson in nodes) {
            // A null or blank search text trims to "", which every name contains, so all nodes
            // match; for example, "  Ber " becomes "ber" and matches "Berlin".
            val matchesSearch = node.name.lowercase(Locale.getDefault()).trim()
                .contains(searchText.value?.lowercase(Locale.getDefault())?.trim() ?: "")

            // A node is shown when it matches itself or when any descendant matches
            if (matchesSearch || containsSearchText(node.children ?: emptyList())) {
                val uiNode = treeAdapter.value?.addNode(
                    parentNode,
                    FilterNodeItem(node.id, node.name),
                    LayoutIds.treeNodeItem
                )

                // Runs on every rebuild, so the selected node is expanded again after each search
                // or reload.
                if (selectedNode.value != null && node.id == selectedNode.value?.filterId) {
                    uiNode?.isExpanded = true
                    isSelectionMade = true
                }

                // Children are filtered again, so a shown parent keeps only the matching branches;
                // with "ber", "Germany" is shown for its child "Berlin", while "Munich" is left
                // out.
                if (!node.children.isNullOrEmpty()) {
                    applySearchFilter(node.children, uiNode)
                } else {
                    // A node without children gets no expand toggle.
                    uiNode?.isExpandable = false
                }
            }
        }
    }

    /**
     * Depth-first search that stops at the first descendant whose trimmed, lower-cased name
     * contains the search text.
     */
    private fun containsSearchText(nodes: List<NodeHierarchyJson>): Boolean {
        for (node: NodeHierarchyJson in nodes) {
            if (node.name.lowercase(Locale.getDefault()).trim()
                    .contains(searchText.value?.lowercase(Locale.getDefault())?.trim() ?: "")
            ) {
                return true
            }
            if (containsSearchText(node.children ?: emptyList())) {
                return true
            }
        }
        return false
    }

    /**
     * Stops at the first accessible node on each branch, so its descendants are not added
     * separately; inaccessible nodes are only searched for accessible descendants.
     */
    private fun collectAccessibleNodes(nodes: List<NodeHierarchyJson>) {
        for (node: NodeHierarchyJson in nodes) {
            if (node.isAccessible) {
                accessibleNodes.value?.add(node)
            } else if (!node.children.isNullOrEmpty()) {
                collectAccessibleNodes(node.children)
            }
        }
    }

    companion object {
        private const val STATE_OVERVIEW_DATA = "STATE_OVERVIEW_DATA"
    }
}
