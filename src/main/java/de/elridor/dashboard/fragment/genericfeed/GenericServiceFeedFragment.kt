/*
 * Shows a feed of generic service actions in a RecyclerView, driven by an Orbit view model: its
 * state is drawn into one Section by render, and its side effects open a node filter screen. Load
 * requests come from the initial setup, pull-to-refresh, upload bus events, impression changes and
 * two activity-result launchers. The filter launcher reloads with the chosen node, while the
 * detail launcher reloads with the filter already held in state. Item taps open the detail screen,
 * a PDF viewer, a download dialog or a direct download.
 */
package de.elridor.dashboard.fragment.genericfeed

import android.Manifest
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.whenStarted
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.databinding.FragmentGenericServiceFeedBinding
import de.elridor.dialog.document.DownloadDocumentFragmentDialog
import de.elridor.genericservice.create.GenericServiceCreateActivity
import de.elridor.genericservice.detail.GenericServiceDetailActivity
import de.elridor.pdf.PdfViewerActivity
import app.document.StoryDocument
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.filter2.FilterNodeItem
import impression.ImpressionViewModelHolder
import app.genericservice.ActionButtonItem
import app.genericservice.AttachmentItem
import app.genericservice.FilterItem
import app.genericservice.GenericServiceActionItem
import app.genericservice.DocumentActionListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.feed2.GenericUploadBus
import app.util.DocumentDownloader
import app.util.PermissionHelper
import app.util.setSafeClickListener
import org.orbitmvi.orbit.viewmodel.observe

class GenericServiceFeedFragment :
    Hilt_GenericServiceFeedFragment<FragmentGenericServiceFeedBinding, GenericServiceFeedViewModel>() {

    companion object {
        fun create() = GenericServiceFeedFragment()
    }

    @Inject
    lateinit var documentDownloadTools: DocumentDownloader

    @Inject
    lateinit var genericUploadBus: GenericUploadBus

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGenericServiceFeedBinding =
        FragmentGenericServiceFeedBinding::inflate

    override val viewModel: GenericServiceFeedViewModel by viewModels()

    /**
     * Despite its name this is a Section, not an adapter; initViews wraps it in a GroupieAdapter,
     * and render fills its header, footer and items.
     */
    private val adapter = Section()

    /**
     * Activity-result launchers must be registered while the fragment is being created, which is
     * why both are field initializers.
     */
    private val filterLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedNode = result.data?.extras?.get("SELECTED_NODE")
            // Falls back to an unfiltered load when no node came back or when loadActions(node)
            // returns null; the cast expects the extra to be a FilterNodeItem.
            if (selectedNode == null || viewModel.loadActions(selectedNode as FilterNodeItem) == null) {
                viewModel.loadActions()
            }
        }
    }

    private val detailLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Reload the feed when the detail screen returns RESULT_OK, keeping the chosen filter.
            viewModel.loadActions(viewModel.container.stateFlow.value.filter)
        }
    }

    override fun initViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and runs only while started, so upload
            // events are not handled while the view is stopped.
            whenStarted {
                genericUploadBus.events.collect {
                    // Refresh the feed whenever an upload is reported.
                    viewModel.loadActions()
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = GroupieAdapter().apply { add(adapter) }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once rather than when the load finishes.
            binding.refreshLayout.isRefreshing = false
            viewModel.loadActions(viewModel.container.stateFlow.value.filter)
        }

        // Observing is set up before the first loadActions so the state it produces is rendered.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
        viewModel.loadActions()
        // Notifications are loaded once now and again on every emission of the shared impression
        // view model.
        ImpressionViewModelHolder.viewModel.observe(viewLifecycleOwner) {
            viewModel.loadNotifications()
        }
        viewModel.loadNotifications()
    }

    private fun render(state: GenericServiceFeedState) {
        if (state.canCreate) {
            binding.createActionFloating.visibility = View.VISIBLE
            binding.createActionFloating.setSafeClickListener {
                // Creation uses the first integration, so first() throws NoSuchElementException if
                // integrations is empty.
                startActivity(
                    GenericServiceCreateActivity.createIntent(requireContext(), state.integrations.first())
                )
            }
        }
        // The header is replaced on each render; its callback asks for locations, which come back
        // as the ViewFilter.Filter side effect handled in handleSideEffects.
        adapter.setHeader(FilterItem(state.filter) { viewModel.loadLocations() })

        // An empty feed hides the floating button and shows a footer button instead; a non-empty
        // feed removes the footer and leaves the button as set above.
        if (state.actions.isEmpty()) {
            binding.createActionFloating.visibility = View.GONE
            adapter.setFooter(ActionButtonItem(state.canCreate, state.canManage, true) {
                startActivity(
                    GenericServiceCreateActivity.createIntent(requireContext(), state.integrations.first())
                )
            })
        } else {
            adapter.removeFooter()
        }

        // A null notifications() skips the banner update; for example, empty items with null
        // metadata gives (false, 0). The cast requires the host to be HomeScreenActivity.
        state.notifications()?.let { feedInfo ->
            (requireActivity() as HomeScreenActivity).updateNotificationBanner(
                feedInfo.items?.isNotEmpty() ?: false,
                feedInfo.metadata?.unseenEvents ?: 0
            )
        }

        // The Section diffs this list against its current items.
        adapter.update(
            state.actions.map {
                // Only employee == true picks GenericServiceActionItem; false or null gives
                // AttachmentItem. Both branches share the same click and document handling. The
                // detail lookup first { it.id == action.providerId } throws if no integration
                // matches.
                if (it.employee == true) {
                    GenericServiceActionItem(
                        it,
                        onClick = { action ->
                            detailLauncher.launch(
                                GenericServiceDetailActivity.createIntent(
                                    requireContext(),
                                    state.integrations.first { it.id == action.providerId },
                                    action.actionId,
                                )
                            )
                        },
                        documentListener = object : DocumentActionListener {
                            override fun onOpen(document: StoryDocument) {
                                // The check is case-sensitive, so "report.pdf" opens the viewer
                                // while "report.PDF" goes to the download dialog.
                                if (document.name.endsWith(".pdf")) {
                                    startActivity(PdfViewerActivity.createIntent(requireContext(), document.url))
                                } else {
                                    DownloadDocumentFragmentDialog
                                        .newInstance(document)
                                        .show(childFragmentManager)
                                }
                            }

                            override fun onDownload(document: StoryDocument) {
                                // The download starts only when the helper returns true; otherwise
                                // this call does nothing more, and request code 1 is passed to the
                                // permission request.
                                if (PermissionHelper.requestPermissionsIfNeeded(
                                        requireActivity(),
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        1
                                    )
                                ) {
                                    documentDownloadTools.downloadDocument(requireContext(), document)
                                }
                            }
                        }
                    )
                } else {
                    // Non-employee actions get the same detail launch and document behaviour as
                    // the branch above.
                    AttachmentItem(
                        it,
                        onClick = { action ->
                            detailLauncher.launch(
                                GenericServiceDetailActivity.createIntent(
                                    requireContext(),
                                    state.integrations.first { it.id == action.providerId },
                                    action.actionId,
                                )
                            )
                        },
                        documentListener = object : DocumentActionListener {
                            override fun onOpen(document: StoryDocument) {
                                if (document.name.endsWith(".pdf")) {
                                    startActivity(PdfViewerActivity.createIntent(requireContext(), document.url))
                                } else {
                                    DownloadDocumentFragmentDialog
                                        .newInstance(document)
                                        .show(childFragmentManager)
                                }
                            }

                            override fun onDownload(document: StoryDocument) {
                                if (PermissionHelper.requestPermissionsIfNeeded(
                                        requireActivity(),
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        1
                                    )
                                ) {
                                    documentDownloadTools.downloadDocument(requireContext(), document)
                                }
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Only the Filter case exists; it opens the node filter screen with the locations and current
     * filter, and the chosen node comes back through filterLauncher.
     */
    private fun handleSideEffects(sideEffect: ViewFilter) {
        when (sideEffect) {
            is ViewFilter.Filter -> filterLauncher.launch(
                ComplaintFeedNodesFilterActivity.createIntent(
                    requireContext(),
                    sideEffect.locations,
                    sideEffect.filter,
                )
            )
        }
    }
}
