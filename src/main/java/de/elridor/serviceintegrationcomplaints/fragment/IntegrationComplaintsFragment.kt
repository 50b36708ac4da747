/*
 * Shows one service provider integration's complaints in a RecyclerView that switches between a
 * feed list and a three-column grid. The fragment reads the integration from its arguments and
 * builds two adapters over the same complaint list. It then wires view-model LiveData to layout
 * switching, adapter data, filter labels and navigation. Detail, create and filter screens return
 * through onActivityResult. There the fragment either updates the view model directly or waits for
 * a WorkManager unique work named after the complaint id to succeed before reloading.
 */
package de.elridor.serviceintegrationcomplaints.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.caregiver.CaregiverIntegrationsFilter
import app.complaint.ComplaintAdapter
import app.complaint.ComplaintListAdapter
import app.databinding.IntegrationComplaintsFragmentBinding
import de.elridor.events.model.EventLayout
import de.elridor.events.model.EventPosition
import de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUser
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getName
import de.elridor.networking.models.services.getReadableName
import de.elridor.servicecomplaint.ServiceComplaintActivity
import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity
import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity
import de.elridor.userprofile.view.UserProfileActivity
import impression.EndlessScrollListener
import ui.media.GridSpacingItemDecoration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.elridor.R
import app.util.SpacingItemDecoration

class IntegrationComplaintsFragment :
    Hilt_IntegrationComplaintsFragment<IntegrationComplaintsFragmentBinding, IntegrationComplaintsFragmentViewModel>() {

    /**
     * Filled only in onViewCreated from the "NODE_INTEGRATION" argument. Several later calls
     * dereference it with !!, so the fragment must be created through newInstance or given an
     * equal argument.
     */
    var integration: ServiceProviderIntegration? = null
        private set
    val viewModel: IntegrationComplaintsFragmentViewModel by viewModels()
    /**
     * The order is fixed: index 0 is the feed ComplaintListAdapter and index 1 is the grid
     * ComplaintAdapter. The layout setup and the complaints observer cast by index.
     */
    private val adapters = mutableListOf<Any>()
    /**
     * Drives paging in the feed layout: near the end of the list it asks the view model whether
     * more pages exist and, if so, requests the next one.
     */
    private val scrollListener: EndlessScrollListener = object : EndlessScrollListener() {

        override fun hasMoreItems(): Boolean = viewModel.hasMorePages()
        override fun loadMore() {
            viewModel.loadMoreComplaints()
        }
    }
    private val itemAnimator = ReuseItemAnimator()

    override fun createViewModel(): IntegrationComplaintsFragmentViewModel {
        return viewModel
    }

    override fun getViewModelVariableId(): Int = 1

    override fun getLayoutId(): Int = R.layout.fragment_integration_complaints

    /**
     * Only the first WorkInfo of the unique work is checked. A SUCCEEDED state reloads the
     * integration's complaints with this id, and any other state, or an empty list, is ignored.
     * The observer stays attached for the view's lifetime, so a later SUCCEEDED emission reloads
     * again.
     */
    private fun onRefreshSucceeded(statusList: List<*>, complaintId: Long) {
        if (statusList.isNotEmpty()) {
            val status = statusList[0] as WorkInfo
            when (status.state) {
                WorkInfo.State.SUCCEEDED -> {
                    viewModel.loadIntegrationComplaints(complaintId)
                }
                else -> {
                    // no op
                }
            }
        }
    }

    /**
     * Same pattern as onRefreshSucceeded, but on success it refetches the single complaint instead
     * of reloading the list.
     */
    private fun onReloadSucceeded(statusList: List<*>, complaintId: Long) {
        if (statusList.isNotEmpty()) {
            val status = statusList[0] as WorkInfo
            when (status.state) {
                WorkInfo.State.SUCCEEDED -> {
                    viewModel.fetchComplaint(complaintId)
                }
                else -> {
                    // no op
                }
            }
        }
    }

    /**
     * The three request codes must stay distinct, because onActivityResult dispatches on them
     * alone.
     */
    companion object {

        private const val REQUEST_FILTER = 185
        private const val REQUEST_COMPLAINT_DETAIL = 184
        private const val REQUEST_COMPLAINT_CREATE = 183

        fun newInstance(integration: ServiceProviderIntegration): IntegrationComplaintsFragment {
            val fragment = IntegrationComplaintsFragment()
            val bundle = Bundle()
            bundle.putParcelable("NODE_INTEGRATION", integration)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must run before setupFeedLayout or setupGridLayout, which index into adapters. The
     * impression callback sends an event only while the fragment is both visible and resumed, so
     * rows bound in the background are not counted.
     */
    private fun createAdapters() {
        adapters.add(
            ComplaintListAdapter(
                viewModel.canReadComments(),
                viewModel.canCreateComments(),
                { openComplaint(it) },
                { user -> openUserProfile(user) },
                { integrationComplaintId, comment ->
                    viewModel.postComment(integrationComplaintId, comment)
                },
                false,
                { complaint, position ->
                    if (isVisible && isResumed) {
                        events.trackEntityEvent(
                            "services.case.impression",
                            "case",
                            complaint.id,
                            EventPosition(position)
                        )
                    }
                }
            )
        )
        adapters.add(ComplaintAdapter(::openComplaint))
    }

    /**
     * Results other than RESULT_OK are ignored entirely.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_COMPLAINT_CREATE -> {
                    // The create screen returns an Int id, and a missing extra or null data gives
                    // -1. Unlike the detail branch, -1 is not filtered out, so fetchPage and the
                    // work observer are still called with it.
                    val complaintId = data?.getIntExtra("SERVICE_COMPLAINT_ID", -1) ?: -1
                    viewModel.fetchPage(complaintId)
                    WorkManager.getInstance(requireContext())
                        .getWorkInfosForUniqueWorkLiveData(complaintId.toString())
                        .observe(viewLifecycleOwner, {
                            onRefreshSucceeded(it, complaintId.toLong())
                        })
                }
                REQUEST_COMPLAINT_DETAIL -> {
                    val complaintId =
                        data?.getLongExtra("INTEGRATION_COMPLAINT_ID", -1L) ?: -1L
                    // -1 marks "no complaint id returned". In that case the result is read as a
                    // deletion, and the possibly null FEEDBACK_DELETED value is handed to
                    // removeComplaint.
                    if (complaintId != -1L) {
                        viewModel.fetchComplaint(complaintId)
                        WorkManager.getInstance(requireContext())
                            .getWorkInfosForUniqueWorkLiveData(complaintId.toString())
                            .observe(viewLifecycleOwner, {
                                onReloadSucceeded(it, complaintId)
                            })
                    } else {
                        val feedbackDeleted =
                            data?.getLongExtra("FEEDBACK_DELETED", -1L)
                        viewModel.removeComplaint(feedbackDeleted)
                    }
                }
                REQUEST_FILTER -> {
                    // A missing extra falls back to an empty filter. Setting filterLiveData
                    // triggers its observer in onViewCreated, which reloads the integration and
                    // refreshes the title label.
                    val filter =
                        data?.getParcelableExtra<CaregiverIntegrationsFilter>("SELECTED_FILTERS")
                            ?: CaregiverIntegrationsFilter()
                    viewModel.filterLiveData.value = filter
                }
            }
        }
    }

    /**
     * Opens the filter screen with the current filter, or a fresh default when none is set. An
     * absent integration is passed as id -1.
     */
    private fun openFilter() {
        requireContext().let { ctx ->
            viewModel.filterLiveData.value?.let { filter ->
                startActivityForResult(
                    CaregiverIntegrationComplaintFilterActivity.createIntent(ctx, filter, integration?.id ?: -1L),
                    REQUEST_FILTER
                )
            } ?: startActivityForResult(
                CaregiverIntegrationComplaintFilterActivity.createIntent(
                    ctx,
                    CaregiverIntegrationsFilter(),
                    integration?.id ?: -1L
                ),
                REQUEST_FILTER
            )
        }
    }

    /**
     * A complaint whose isLocalStory is true does not open; null counts as false.
     */
    private fun openComplaint(complaint: IntegrationComplaint) {
        val isLocal = complaint.isLocalStory ?: false
        if (!isLocal) {
            startActivityForResult(
                ServiceComplaintActivity.IntentFactory.createIntent(
                    requireContext(),
                    complaint.id,
                    integration
                ),
                REQUEST_COMPLAINT_DETAIL
            )
        }
    }

    /**
     * Does nothing until integrationLiveData holds a value.
     */
    private fun openCreateComplaint() {
        viewModel.integrationLiveData.value?.let {
            startActivityForResult(
                IntegrationComplaintCreateActivity.createIntent(
                    requireContext(),
                    it
                ),
                REQUEST_COMPLAINT_CREATE
            )
        }
    }

    /**
     * The provider node name may be null if the integration has not loaded yet.
     */
    private fun openUserProfile(user: IntegrationComplaintUser) {
        startActivity(
            UserProfileActivity.createIntent(
                requireContext(),
                user.id,
                user.type,
                viewModel.integrationLiveData.value?.serviceProviderNode?.name
            )
        )
    }

    /**
     * Picks the title and tint from which filter fields are set. With both serviceType and status
     * set, the tint is app_blue and the label is the active-filter string with a count of 2. With
     * one field set, the label is that field's name. With neither set, the tint is app_gray and
     * the default filter_feedback label stays.
     */
    private fun updateFilterLabel() {
        val filter: CaregiverIntegrationsFilter? = viewModel.filterLiveData.value
        var filterLabel: String = this.getString(R.string.filter_feedback)
        if (filter?.serviceType != null && filter.status != null) {
            // Set FILTER
            val color = ContextCompat.getColor(this.requireContext(), R.color.app_blue)
            viewDataBinding.titleText.setTextColor(color)
            viewDataBinding.backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            viewDataBinding.filterButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            filterLabel = this.getString(R.string.active_filter_count, 2)
        } else {
            if (filter?.serviceType != null) {
                val color = ContextCompat.getColor(this.requireContext(), R.color.app_blue)
                viewDataBinding.titleText.setTextColor(color)
                viewDataBinding.backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                viewDataBinding.filterButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                filterLabel = filter.serviceType!!.getName(this.requireContext())
            } else {
                if (filter?.status != null) {
                    val color = ContextCompat.getColor(this.requireContext(), R.color.app_blue)
                    viewDataBinding.titleText.setTextColor(color)
                    viewDataBinding.backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    viewDataBinding.filterButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    filterLabel = filter.status!!.getName(this.requireContext())
                } else {
                    // NO FILTER
                    val color = ContextCompat.getColor(this.requireContext(), R.color.app_gray)
                    viewDataBinding.titleText.setTextColor(color)
                    viewDataBinding.backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    viewDataBinding.filterButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
        (viewDataBinding as IntegrationComplaintsFragmentBinding).titleText.setText(filterLabel)
    }

    /**
     * A 3-column grid with no item animator, showing the grid adapter.
     */
    private fun setupGridLayout() {
        events.trackEntityEvent(
            "services.integrations.shown",
            "service-integration",
            integration?.id,
            EventLayout.EventLayoutGrid
        )
        val recyclerView = viewDataBinding.recyclerView
        // The grid column count here must match the 3 passed to GridSpacingItemDecoration below.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 1))
        viewDataBinding.recyclerView.adapter = adapters[1] as RecyclerView.Adapter<*>
    }

    /**
     * The linear feed uses ReuseItemAnimator, a divider decoration and endless scrolling. The two
     * drawable ids mark feed as selected and grid as unselected in the view model.
     */
    private fun setupFeedLayout() {
        events.trackEntityEvent(
            "services.integrations.shown",
            "service-integration",
            this.integration?.id,
            EventLayout.EventLayoutFeed
        )
        viewModel.newCommentLiveData.value = R.drawable.ic_feed_selected
        viewModel.submittingLiveData.value = R.drawable.ic_grid_unselected
        val manager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.apply {
            layoutManager = manager
            itemAnimator = this@IntegrationComplaintsFragment.itemAnimator
            val decoration =
                SpacingItemDecoration(requireContext(), manager.orientation, 0).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.divider_vertical
                        )!!
                    )
                }
            // Callers remove decoration 0 before switching layouts, which relies on this being the
            // only decoration added.
            addItemDecoration(decoration)
            addOnScrollListener(scrollListener)
            this.adapter = adapters[0] as RecyclerView.Adapter<*>
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        integration = requireArguments().getParcelable("NODE_INTEGRATION")
        createAdapters()
        setupFeedLayout()

        val recyclerView = viewDataBinding.recyclerView

        // true switches to the feed layout and false to the grid layout, but only when the other
        // adapter is showing. This avoids rebuilding an unchanged layout.
        // removeItemDecorationAt(0) drops the previous layout's decoration before the new setup
        // adds its own.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (recyclerView.adapter !is ComplaintListAdapter) {
                    viewModel.newCommentLiveData.value = R.drawable.ic_feed_selected
                    viewModel.submittingLiveData.value = R.drawable.ic_grid_unselected
                    recyclerView.removeItemDecorationAt(0)
                    setupFeedLayout()
                }
            } else {
                if (recyclerView.adapter !is ComplaintAdapter) {
                    viewModel.newCommentLiveData.value = R.drawable.ic_feed_unselected
                    viewModel.submittingLiveData.value = R.drawable.ic_grid_selected
                    recyclerView.removeItemDecorationAt(0)
                    setupGridLayout()
                }
            }
        })
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer {
            // take() returns the event once, so a redelivered event after a configuration change
            // does not reopen the create screen.
            it.take()?.also {
                when (it.id) {
                    R.id.createComplaint -> {
                        openCreateComplaint()
                        // Compares the provider's readable name value with a string resource id.
                        // The event is tracked only when they are equal.
                        if (integration?.serviceProvider?.getReadableName() == R.string.express_interest_service_provider) {
                            events.trackEntityEvent("services.integration.new-feedback-pushed")
                        }
                    }
                }
            }
        })
        // Both adapters get the same list so either layout shows current data. An empty list
        // leaves the adapters' previous data in place and only sets canCreateLiveData to true.
        viewModel.complaintsLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                viewModel.canCreateLiveData.value = false
                (adapters[0] as ComplaintListAdapter).setData(it)
                (adapters[1] as ComplaintAdapter).setData(it)
            } else {
                viewModel.canCreateLiveData.value = true
            }
        })
        // Any filter change, including the initial value, reloads the integration and then redraws
        // the title label.
        viewModel.filterLiveData.observe(viewLifecycleOwner, {
            viewModel.selectIntegration(this.integration!!)
            updateFilterLabel()
        })
        // Only a true event opens the filter screen; false is consumed and ignored.
        viewModel.messageEventLiveData.observe(viewLifecycleOwner, Observer {
            it.take()?.also {
                when (it) {
                    true -> {
                        openFilter()
                    }
                    else -> {}
                }
            }
        })
        viewModel.complaintEventLiveData.observe(viewLifecycleOwner, Observer {
            (it.take() as? FeedbackComment)?.also {
                events.trackEntityEvent("services.comment.sent", "comment", it.id)
            }
        })
        // The spinner is hidden at once rather than when loading finishes. The reload goes through
        // selectIntegration.
        viewDataBinding.swipeRefresh.setOnRefreshListener {
            viewDataBinding.swipeRefresh.isRefreshing = false
            viewModel.selectIntegration(this.integration!!)
        }
        // Loads the integration node before the first selection. A missing integration throws here
        // because of !!.
        viewModel.loadNodeIntegration(this.integration!!)
        viewModel.selectIntegration(this.integration!!)

        // Casts unconditionally, so the fragment must be hosted by IntegrationComplaintsActivity.
        val parentActivity = requireActivity() as IntegrationComplaintsActivity
        parentActivity.setHeaderText(integration?.serviceProvider?.name ?: "")
    }

    /**
     * Returning true lets RecyclerView animate item changes on the same ViewHolder instead of
     * creating a second holder to cross-fade between old and new contents.
     */
    class ReuseItemAnimator : DefaultItemAnimator() {

        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
    }
}
