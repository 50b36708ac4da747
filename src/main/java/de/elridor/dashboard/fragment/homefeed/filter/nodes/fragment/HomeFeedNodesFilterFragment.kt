/*
 * Shows the accessible nodes in a searchable list and lets one be chosen as the feed filter. The
 * optional preselected node from the arguments seeds both pendingNodes, the node the screen opened
 * with, and selectedNode in the view model. A search text change, a showAll change or a selection
 * through onLocationSelected each replace treeAdapter with a fresh NodeSelection and rerun
 * applySearchFilter. The treeAdapter observer then builds a new LocationAdapter. The confirm
 * button is enabled only while selectedNode differs from pendingNodes, and loadNodes runs last,
 * after every observer is registered.
 */
package de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import de.elridor.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HomeFeedNodesFilterBinding
import de.elridor.dashboard.fragment.homefeed.filter.nodes.HomeFeedNodesFilterActivity
import app.filter2.FilterNodeItem
import location.LocationAdapter
import treeview.NodeSelection

@AndroidEntryPoint
class HomeFeedNodesFilterFragment :
    Hilt_HomeFeedNodesFilterFragment<HomeFeedNodesFilterBinding, HomeFeedNodesFilterViewModel>(),
    LocationAdapter.OnLocationSelectedListener {

    /**
     * Scoped to this fragment; the activity reaches the same instance through createViewModel.
     */
    private val viewModel: HomeFeedNodesFilterViewModel by viewModels()

    private var preselectedNode: FilterNodeItem? = null

    companion object {
        fun newInstance(preselectedNode: FilterNodeItem?): HomeFeedNodesFilterFragment {
            val args = Bundle()
            if (preselectedNode != null) {
                // Left out when null, so onViewCreated reads null and applies no preselection.
                args.putParcelable("PRESELECTED_NODE", preselectedNode)
            }
            return HomeFeedNodesFilterFragment().apply {
                arguments = args
            }
        }
    }

    override fun getViewModelVariableId(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.home_feed_nodes_filter // Einbinden des UI-Layouts
    }

    override fun createViewModel(): HomeFeedNodesFilterViewModel {
        return viewModel
    }

    /**
     * Bitmap drawables hand back their own bitmap; any other drawable is drawn onto a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    private fun Drawable.toBitmap(): Bitmap {
        if (this is android.graphics.drawable.BitmapDrawable) {
            return this.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            this.intrinsicWidth,
            this.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)
        return bitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        // Same API 33 split as in the activity; a missing or mistyped entry becomes null.
        val parsedPreselectedNode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("PRESELECTED_NODE", FilterNodeItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("PRESELECTED_NODE") as? FilterNodeItem
        }
        preselectedNode = parsedPreselectedNode

        // Hides the full list and records the starting node twice: selectedNode marks it chosen,
        // and pendingNodes keeps it as the reference for the confirm-button check.
        if (preselectedNode != null) {
            viewModel.showAll.value = false
            viewModel.pendingNodes.value = preselectedNode!!
            viewModel.selectedNode.value = preselectedNode!!
        }

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        viewDataBinding.rv.addItemDecoration(divider)

        // When filtering leaves isSelectionMade false, the selection is dropped. Setting showAll
        // then fires its observer, which rebuilds the list a second time.
        viewModel.searchText.observe(viewLifecycleOwner) { 
            viewModel.isSelectionMade = false
            viewModel.treeAdapter.value = NodeSelection()
            viewModel.applySearchFilter(viewModel.accessibleNodes.value)
            // Reassigning the same value notifies observers again, so the list is rebuilt from the
            // filtered selection.
            viewModel.treeAdapter.value = viewModel.treeAdapter.value
            
            if (!viewModel.isSelectionMade) {
                viewModel.showAll.value = true
                viewModel.selectedNode.value = null
            }
        }

        viewModel.treeAdapter.observe(viewLifecycleOwner) { arrayList ->
            onNodesChanged(arrayList)
        }

        viewModel.showAll.observe(viewLifecycleOwner) {
            viewModel.treeAdapter.value = NodeSelection()
            viewModel.applySearchFilter(viewModel.accessibleNodes.value)
            viewModel.treeAdapter.value = viewModel.treeAdapter.value
            // Example: opened with node A, so pendingNodes is A; selecting B enables confirm, and
            // selecting A again disables it. Without a preselection pendingNodes is null, so any
            // non-null selection enables it.
            if (viewModel.pendingNodes.value != viewModel.selectedNode.value) {
                (requireActivity() as HomeFeedNodesFilterActivity).updateConfirmButton(true)
            } else {
                (requireActivity() as HomeFeedNodesFilterActivity).updateConfirmButton(false)
            }
        }

        viewModel.loadNodes()
    }

    /**
     * Null emissions are ignored; each non-null one replaces the RecyclerView's adapter, passing
     * the green and red LED icons as bitmaps.
     */
    private fun onNodesChanged(nodes: NodeSelection?) {
        nodes?.apply {
            refresh()

            val ledGreenDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_led_green)!!.toBitmap()
            val ledRedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_led_red)!!.toBitmap()

            val stationAdapter = LocationAdapter(this, ledGreenDrawable, ledRedDrawable, this@HomeFeedNodesFilterFragment)
            viewDataBinding.rv.adapter = stationAdapter
        }
    }

    override fun onLocationSelected(nodeItem: FilterNodeItem) {
        // Setting showAll to false also fires its observer, which repeats the rebuild and the
        // button check.
        viewModel.showAll.value = false
        viewModel.selectedNode.value = nodeItem
        viewModel.treeAdapter.value = NodeSelection()
        viewModel.applySearchFilter(viewModel.accessibleNodes.value)
        viewModel.treeAdapter.value = viewModel.treeAdapter.value
        if (viewModel.pendingNodes.value != viewModel.selectedNode.value) {
            (requireActivity() as HomeFeedNodesFilterActivity).updateConfirmButton(true)
        } else {
            (requireActivity() as HomeFeedNodesFilterActivity).updateConfirmButton(false)
        }
    }

}
