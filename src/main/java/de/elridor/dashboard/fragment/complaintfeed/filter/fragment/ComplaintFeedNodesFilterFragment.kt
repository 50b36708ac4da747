/*
 * Shows a searchable tree of hierarchy nodes and returns the node the user picks to the hosting
 * activity. create() packs the nodes and an optional preselected node into the arguments, and
 * onViewCreated unpacks them into the view model. It then registers observers: query and showAll
 * changes rebuild the tree into a fresh NodeSelection, and every rootNode emission installs a new
 * LocationAdapter. Picking a node sets RESULT_OK with SELECTED_NODE and finishes the activity,
 * while a null selection finishes with no extra. loadChildren runs last, after the observers
 * exist.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.ComplaintFilterBinding
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.networking.models.NodeHierarchyJson
import app.filter2.FilterNodeItem
import location.LocationAdapter
import app.resources.DrawableResources
import app.resources.LayoutIds
import treeview.NodeSelection

@AndroidEntryPoint
class ComplaintFeedNodesFilterFragment : Hilt_ComplaintFeedNodesFilterFragment<ComplaintFilterBinding, ComplaintFeedNodesFilterViewModel>(), LocationAdapter.OnLocationSelectedListener {
    /**
     * Fragment-scoped instance, and createViewModel hands this same object to the base class, so
     * both read and write one shared state.
     */
    private val viewModel2: ComplaintFeedNodesFilterViewModel by viewModels()

    /**
     * Stays null when the PRESELECTED_NODE argument is absent, in which case the view model keeps
     * its defaults.
     */
    private var preselectedNode: FilterNodeItem? = null

    override fun createViewModel(): ComplaintFeedNodesFilterViewModel {
        return viewModel2
    }

    override fun getViewModelVariableId(): Int = 1

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn once into a new
     * ARGB_8888 bitmap sized to its intrinsic width and height.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * A null tree is ignored. Otherwise a new adapter replaces the old one on each emission, with
     * this fragment passed as the selection listener.
     */
    private fun setupAdapter(it: NodeSelection?) {
        it?.let { rootNode ->
            rootNode.refresh()
            //set the content of the tree
            val expandedIcon = toBitmap(ContextCompat.getDrawable(requireContext(), DrawableResources.ic_node_expanded)!!)
            val collapsedIcon = toBitmap(ContextCompat.getDrawable(requireContext(), DrawableResources.ic_node_collapsed)!!)
            val adapter = LocationAdapter(it, expandedIcon, collapsedIcon, this)
            viewDataBinding.resultList.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed overload, older versions the untyped one. The trailing !!
        // means a fragment built without a CHILDREN argument crashes here.
        val children = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList("CHILDREN", NodeHierarchyJson::class.java)
        } else {
            requireArguments().getParcelableArrayList<NodeHierarchyJson>("CHILDREN")
        }!!
        
        preselectedNode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("PRESELECTED_NODE", FilterNodeItem::class.java)
        } else {
            // On older versions the as? cast turns a parcelable of any other type into null.
            requireArguments().getParcelable<Parcelable>("PRESELECTED_NODE") as? FilterNodeItem
        }
        
        // A preselected node starts the filtered view (showAll false) and sets selectedNode, so
        // filterNodes marks the tree entry whose id equals its filterId as selected.
        preselectedNode?.let { node ->
            viewModel2.showAll.value = false
            viewModel2.initialNode.value = node
            viewModel2.selectedNode.value = node
        }
        val dividerItemDecoration = DividerItemDecoration(context, LinearLayout.VERTICAL)
        viewDataBinding.resultList.addItemDecoration(dividerItemDecoration)
        
        //update the root node
        viewModel2.query.observe(viewLifecycleOwner) {
            viewModel2.setSelectedFound(false)
            // The tree is rebuilt into a fresh NodeSelection because filterNodes only adds to the
            // current root. The self-assignment afterwards re-emits the filled tree, since
            // addNode changes it without notifying observers.
            viewModel2.rootNode.value = NodeSelection()
            viewModel2.filterNodes(viewModel2.children.value)
            viewModel2.rootNode.value = viewModel2.rootNode.value
        }
        viewModel2.rootNode.observe(viewLifecycleOwner) {
            setupAdapter(it)
        }
        // Rebuilds the tree exactly as the query observer does. Clearing the selection sets
        // showAll back to true, which triggers this rebuild.
        viewModel2.showAll.observe(viewLifecycleOwner) {
            viewModel2.rootNode.value = NodeSelection()
            viewModel2.filterNodes(viewModel2.children.value)
            viewModel2.rootNode.value = viewModel2.rootNode.value
        }
        // In the view model, only clearSelection assigns null, so this path finishes with
        // RESULT_OK and an empty intent.
        viewModel2.selectedNode.observe(viewLifecycleOwner) {
            // a cleared selection returns without a selected node
            if (it == null) {
                val returnIntent = Intent()
                requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                //close activity
                requireActivity().finish()
            }
        }
        //loads the root children
        viewModel2.loadChildren(children)
    }

    override fun getLayoutId(): Int = LayoutIds.fragment_complaint_feed_nodes_filter

    // Implement the callback method
    override fun onLocationSelected(nodeItem: FilterNodeItem) {
        // Return the selected location to the parent activity
        val resultIntent = Intent()
        resultIntent.putExtra("SELECTED_NODE", nodeItem)
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    companion object {
        /**
         * The list is cast to ArrayList, so callers must pass one. A null preselectedNode leaves
         * PRESELECTED_NODE out of the arguments, and onViewCreated then reads null.
         */
        fun create(
            children: List<NodeHierarchyJson>,
            preselectedNode: FilterNodeItem?
        ): ComplaintFeedNodesFilterFragment {
            val args = Bundle().apply {
                putParcelableArrayList("CHILDREN", children as ArrayList<NodeHierarchyJson>)
                preselectedNode?.let { putParcelable("PRESELECTED_NODE", it) }
            }
            return ComplaintFeedNodesFilterFragment().apply {
                arguments = args
            }
        }
    }
}
