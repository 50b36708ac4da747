/*
 * Shows the actions of one service provider integration, taken from the fragment arguments, as a
 * list with a header, an optional filter row, one row per action and, when there are no actions, a
 * create-message footer. initViews attaches a single Groupie Section to the RecyclerView,
 * subscribes render and handleSideEffects to the Orbit view model, reads the integration and
 * starts the first load. Later loads come from pull-to-refresh, a RESULT_OK from the detail
 * screen, a node picked on the filter screen, and each emission of the upload bus. Each of these
 * paths reads serviceProviderIntegration, which is assigned only in initViews, so they rely on
 * initViews having run first.
 */
package de.elridor.genericservice.list

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import app.document.StoryDocument
import app.feed2.GenericUploadBus
import app.filter2.FilterNodeItem
import app.genericservice.ActionButtonItem
import app.genericservice.AttachmentItem
import app.genericservice.DocumentActionListener
import app.genericservice.FilterItem
import app.genericservice.GenericServiceActionItem
import app.genericservice.GenericServiceListState
import app.genericservice.ServiceDescriptionItem
import app.util.DocumentDownloader
import app.util.PermissionHelper
import app.util.setSafeClickListener
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity
import de.elridor.databinding.FragmentGenericServiceListBinding
import de.elridor.dialog.document.DownloadDocumentFragmentDialog
import de.elridor.genericservice.create.GenericServiceCreateActivity
import de.elridor.genericservice.detail.GenericServiceDetailActivity
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.pdf.PdfViewerActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

class GenericServiceListFragment : Hilt_GenericServiceListFragment<FragmentGenericServiceListBinding, GenericServiceListViewModel>() {

    /**
     * Assigned in initViews from the "service_provider" argument; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceProviderIntegration: ServiceProviderIntegration

    override val bindingInflater: (
        inflater: LayoutInflater, container:
        ViewGroup?, bool: Boolean
    ) -> FragmentGenericServiceListBinding = FragmentGenericServiceListBinding::inflate

    override val viewModel: GenericServiceListViewModel by viewModels()

    /**
     * Despite its name this is a Section, not an adapter; initViews wraps it in a GroupieAdapter,
     * and render replaces its header, footer and body in place.
     */
    private val adapter = Section()

    @Inject
    lateinit var genericUploadBus: GenericUploadBus

    @Inject
    lateinit var documentDownloadTools: DocumentDownloader

    /**
     * Results of the node filter screen are handled in onNodeSelected.
     */
    private val filterLauncher = registerForActivityResult(StartActivityForResult()) {
        onNodeSelected(it)
    }
    /**
     * Results of the detail screen, which render launches from each action row, are handled in
     * reloadAfterResult.
     */
    private val detailLauncher = registerForActivityResult(StartActivityForResult()) {
        reloadAfterResult(it)
    }

    private fun reloadAfterResult(result: ActivityResult){
        if(result.resultCode == Activity.RESULT_OK) {
            // Reloads with the filter already held in the view model state, so coming back from a
            // detail screen keeps the current filter; any other result code does nothing.
            viewModel.loadActions(serviceProviderIntegration, viewModel.container.stateFlow.value.filter)
        }
    }

    /**
     * Only a Filter effect is acted on: it opens the node picker with that effect's locations and
     * filter. Other effects are ignored.
     */
    private fun handleSideEffects(effect: FilterState) {
        when (effect) {
            is FilterState.Filter -> {
                val filterIntent = ComplaintFeedNodesFilterActivity.createIntent(requireContext(), effect.locations, effect.filter)
                filterLauncher.launch (filterIntent)
            }
            else -> {}
        }
    }

    private fun onNodeSelected(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The picked node comes back in the "SELECTED_NODE" extra; when it is null, the
                // elvis branch loads without a filter argument.
                val node = result.data?.extras?.get("SELECTED_NODE") as FilterNodeItem?
                node?.let { viewModel.loadActions(serviceProviderIntegration, it) } ?: viewModel.loadActions(serviceProviderIntegration)
            }

            else -> {}
        }
    }

    /**
     * Runs on every state emission, so the new-message click listener is set again each time.
     */
    private fun render(state: GenericServiceListState) {
        if (state.canCreateMessage) {
            binding.newMessage.visibility = View.VISIBLE
            binding.newMessage.setSafeClickListener {
                requireContext().run {
                    this@GenericServiceListFragment.startActivity(GenericServiceCreateActivity.createIntent(this, requireArguments().getParcelable("service_provider")!!))
                }
            }
        }
        adapter.apply {
            setHeader(ServiceDescriptionItem(state.header))
            // With no actions, the floating button is hidden and the footer button takes its
            // place. For example, canCreateMessage true with an empty list sets newMessage VISIBLE
            // above and then GONE here within the same call.
            if (state.actions.isEmpty()) {
                binding.newMessage.visibility = View.GONE
                setFooter(ActionButtonItem(state.canCreateMessage, state.isEmployee) {
                    requireContext().run {
                        this@GenericServiceListFragment.startActivity(GenericServiceCreateActivity.createIntent(this, requireArguments().getParcelable("service_provider")!!))
                    }
                })
            } else {
                removeFooter()
            }
            // The body is rebuilt from scratch on each render and handed to update, which replaces
            // the Section's previous body groups.
            val items = mutableListOf<com.xwray.groupie.Group>().apply {
                // Employees get a filter row ahead of the actions; its callback calls
                // viewModel.loadNodes.
                if (state.isEmployee) {
                    add(FilterItem(state.filter){ viewModel.loadNodes()})
                }
                state.actions.forEach { action ->
                    if (action.employee == true) {
                        add(GenericServiceActionItem(action, {
                            requireContext().run {
                                // Launching through detailLauncher means a RESULT_OK from the
                                // detail screen reloads the list; the clicked row's actionId
                                // selects the action.
                                detailLauncher.launch(
                                    GenericServiceDetailActivity.Launcher.createIntent(this, requireArguments().getParcelable("service_provider")!!, it.actionId)
                                )
                            }
                        }, object : DocumentActionListener {
                            override fun onDownload(storyDocument: StoryDocument) {
                                run {
                                    // Requests write access with request code 1 and downloads only
                                    // when the helper returns true; otherwise nothing further
                                    // happens in this call.
                                    val hasPermissions = PermissionHelper.requestPermissionsIfNeeded(
                                        requireActivity(),
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        1
                                    )
                                    if (hasPermissions) {
                                        documentDownloadTools.downloadDocument(
                                            requireContext(),
                                            storyDocument
                                        )
                                    }
                                }
                            }

                            override fun onOpen(storyDocument: StoryDocument) {
                                // The suffix check is case-sensitive: "report.pdf" opens in the
                                // PDF viewer, but "report.PDF" goes to the download dialog.
                                if (storyDocument.name.endsWith(".pdf")) {
                                    startActivity(
                                        PdfViewerActivity.createIntent(
                                            requireContext(),
                                            storyDocument.url
                                        )
                                    )
                                } else {
                                    DownloadDocumentFragmentDialog.newInstance(storyDocument)
                                        .show(childFragmentManager)
                                }
                            }

                        }))
                    } else {
                        // Same click and document handling as the employee branch; only the row
                        // type differs.
                        add(AttachmentItem(action, {
                            requireContext().run {
                                detailLauncher.launch(
                                    GenericServiceDetailActivity.Launcher.createIntent(this, requireArguments().getParcelable("service_provider")!!, it.actionId)
                                )
                            }
                        }, object : DocumentActionListener {
                            // Same permission check and download as in the employee row listener.
                            override fun onDownload(storyDocument: StoryDocument) {
                                run {
                                    val hasPermissions = PermissionHelper.requestPermissionsIfNeeded(
                                        requireActivity(),
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        1
                                    )
                                    if (hasPermissions) {
                                        documentDownloadTools.downloadDocument(
                                            requireContext(),
                                            storyDocument
                                        )
                                    }
                                }
                            }

                            // Same case-sensitive ".pdf" routing as in the employee row listener.
                            override fun onOpen(storyDocument: StoryDocument) {
                                if (storyDocument.name.endsWith(".pdf")) {
                                    startActivity(
                                        PdfViewerActivity.createIntent(
                                            requireContext(),
                                            storyDocument.url
                                        )
                                    )
                                } else {
                                    DownloadDocumentFragmentDialog.newInstance(storyDocument)
                                        .show(childFragmentManager)
                                }
                            }

                        }))
                    }
                }
            }
            update(items)
        }
    }

    /**
     * The title text doubles as a back button.
     */
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun refresh() {
        // The spinner is cleared at once, before the reload finishes; the reload keeps the current
        // filter.
        binding.refreshLayout.isRefreshing = false
        viewModel.loadActions(serviceProviderIntegration, viewModel.container.stateFlow.value.filter)
    }

    override fun initViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and stops when its
            // view is destroyed, so emissions are not handled in the background.
            whenStarted {
                // Reload the actions whenever the upload bus emits
                genericUploadBus.flow().collect {
                    // Unlike refresh and reloadAfterResult, this passes no filter argument.
                    viewModel.loadActions(serviceProviderIntegration)
                }
            }
        }
        binding.titleText.setOnClickListener(::onBackClicked)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The GroupieAdapter holds just the one Section, so all rows come from render.
            this.adapter = GroupieAdapter().apply {
                add(this@GenericServiceListFragment.adapter)
            }
        }
        binding.refreshLayout.setOnRefreshListener(::refresh)
        // Observation starts before the integration is read; render and handleSideEffects do not
        // use that field.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)
        // The argument is required: newInstance always sets it, and !! throws if the fragment was
        // built without it.
        serviceProviderIntegration = requireArguments().getParcelable("service_provider")!!

        viewModel.loadActions(serviceProviderIntegration)
        // Records that the integration's list was shown, keyed by its id.
        analyticsEventSender.trackEntityEvent("services.integrations.shown", "service-integration", serviceProviderIntegration.id)
    }

    companion object {
        /**
         * Stores the integration under "service_provider", the key that initViews and every create
         * and detail intent read back.
         */
        fun newInstance(serviceProviderIntegration: ServiceProviderIntegration) = GenericServiceListFragment().apply {
            arguments = Bundle().apply { putParcelable("service_provider", serviceProviderIntegration) }
        }
    }
}
