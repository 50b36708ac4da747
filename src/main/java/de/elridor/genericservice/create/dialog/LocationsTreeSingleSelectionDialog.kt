/*
 * Bottom sheet for picking one node from a location hierarchy. newInstance stores the node list
 * and an optional preselected id in the arguments. onViewCreated reads them back, converts them
 * recursively into a NodeSelection and hands it to LocationTreeAdapter along with two icon
 * bitmaps. When the dialog is shown, its sheet is resized to 70% of the screen height and
 * expanded.
 */
package de.elridor.genericservice.create.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import de.elridor.databinding.DialogLocationsTreeSelectionBinding
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.ServiceProviderNode
import app.res.main.IdRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.tree.LocationTreeAdapter
import treeview.NodeSelection

/**
 * Bottom sheet that shows the location tree for picking a single node. The callback is passed to
 * the constructor, not stored in the argument bundle, so a sheet that the system recreates has none.
 */
public class LocationsTreeSingleSelectionDialog(
    private val listener: ((ServiceProviderNode) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; the later !! uses rely on onViewCreated running after it.
     */
    private var binding: DialogLocationsTreeSelectionBinding? = null

    /**
     * Recomputed on every read. The cast requires the fragment's context to be an Activity,
     * otherwise it throws.
     */
    private val screenHeight: Int
        get() {
            val metrics = DisplayMetrics()
            val windowManager = (context as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.heightPixels
        }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLocationsTreeSelectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the sheet was created without arguments, and the !! requires
        // the node list key to be present.
        val selectedLocations = requireArguments().getParcelableArrayList<NodeHierarchyJson>(LOCATION_NODES)!!
        // When newInstance got a null id the key is absent and getLong yields 0, so only a node
        // with id 0 would then be checked.
        val preselectedNodeId = requireArguments().getLong(PRESELECTED_NODE_ID)
        // A null parent puts the top-level locations at the root of the tree.
        val nodeTree = buildNodeTree(selectedLocations, parent = null, preselectedNodeId)

        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)

        binding!!.recyclerView.addItemDecoration(dividerItemDecoration)
        // Tapping the title dismisses the sheet without invoking the listener.
        binding!!.titleText.setOnClickListener {
            dismiss()
        }
        // Picking a node invokes the listener first, then dismisses the sheet.
        binding!!.recyclerView.adapter = LocationTreeAdapter(nodeTree, loadSecondIconBitmap(), loadFirstIconBitmap()) {
            listener?.invoke(it)
            dismiss()
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resizing and expanding run from the show listener, each time the dialog is shown.
        dialog.setOnShowListener { handleShow(it) }
        return dialog
    }

    private fun handleShow(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        expandSheet(bottomSheetDialog)
    }

    private fun expandSheet(bottomSheetDialog: BottomSheetDialog) {
        // The cast throws if no view with this id is found in the dialog.
        val sheet = bottomSheetDialog.findViewById<View>(IdRes.bottomSheet) as FrameLayout
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheet)
        val layoutParams: ViewGroup.LayoutParams? = sheet.layoutParams
        // The sheet takes 70% of the screen height.
        val heightForSheet = screenHeight * .7

        layoutParams?.height = heightForSheet.toInt()
        sheet.layoutParams = layoutParams

        // Expanding makes the sheet open at the set height instead of its collapsed peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Each call makes its own NodeSelection and adds the given nodes under parent. Recursive calls
     * pass the node just added as their parent, and their returned selections are not used, so
     * only the top-level result reaches the adapter.
     */
    private fun buildNodeTree(
        locationNodes: List<NodeHierarchyJson>,
        parent: NodeSelection.TreeNode?,
        preSelectedNodeId: Long,
    ): NodeSelection {
        val nodeSelection = NodeSelection()

        for (node in locationNodes) {
            val addedNode = nodeSelection.addNode(parent, ServiceProviderNode(node.id, node.name), LayoutIds.locationTreeItem)
            // Every node whose id matches is checked, so duplicate ids give several checked nodes.
            if (node.id == preSelectedNodeId) {
                // The safe calls make a null result from addNode skip these settings.
                addedNode?.setChecked(true)
            }
            // A node with null or empty children is a leaf and is marked non-expandable. Otherwise
            // its children are added beneath it recursively.
            if (node.children.isNullOrEmpty()) {
                addedNode?.setExpandable(false)
            } else {
                buildNodeTree(node.children!!, addedNode, preSelectedNodeId)
            }
        }

        nodeSelection.refresh()
        return nodeSelection
    }

    /**
     * The !! throws if the drawable cannot be loaded, and requireContext needs an attached
     * fragment.
     */
    private fun loadFirstIconBitmap(): Bitmap =
        ContextCompat.getDrawable(requireContext(), DrawableResources.firstTreeIcon)!!.toBitmap()

    private fun loadSecondIconBitmap(): Bitmap =
        ContextCompat.getDrawable(requireContext(), DrawableResources.secondTreeIcon)!!.toBitmap()

    public companion object {
        private const val LOCATION_NODES = "LOCATION_NODES"
        private const val PRESELECTED_NODE_ID = "PRESELECTED_NODE_ID"

        public fun newInstance(
            locationNodes: List<NodeHierarchyJson>,
            preselectedNodeId: Long?,
            listener: (ServiceProviderNode) -> Unit,
        ): LocationsTreeSingleSelectionDialog {
            val bundle = Bundle()
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            bundle.putParcelableArrayList(LOCATION_NODES, ArrayList(locationNodes))
            // A null id writes no key at all, which is why onViewCreated reads 0 in that case.
            preselectedNodeId?.let {
                bundle.putLong(PRESELECTED_NODE_ID, it)
            }
            return LocationsTreeSingleSelectionDialog(listener).apply {
                arguments = bundle
            }
        }
    }
}
