/*
 * Shows integration complaints in a RecyclerView that switches between a paged, commentable list
 * and a three-column grid, depending on the view model's loading flag. Both adapters are built
 * once and fed the same complaint list. The view model's LiveData drives everything: filters
 * trigger a refetch and a relabelled title, and complaints fill the adapters. Filter and detail
 * screens are started with request codes 922 and 923, and onActivityResult writes their results
 * back into the view model. setupAdapters must run before either layout method, because those
 * methods index the adapters list.
 */
package de.elridor.dashboard.fragment.complaintfeed

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.complaint.ComplaintAdapter
import app.complaint.ComplaintListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComplaintFeedBinding
import ui.media.GridSpacingItemDecoration
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.IntegrationComplaintFeedFilterActivity
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.events.model.EventLayout
import de.elridor.events.model.EventPosition
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUser
import de.elridor.networking.models.services.getName
import de.elridor.servicecomplaint.ServiceComplaintActivity
import de.elridor.userprofile.view.UserProfileActivity
import app.filter.IntegrationsFilter
import impression.EndlessScrollListener
import impression.ImpressionViewModelHolder
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.util.SpacingItemDecoration

@AndroidEntryPoint
class ComplaintFeedFragment : Hilt_ComplaintFeedFragment<ComplaintFeedBinding, ComplaintFeedViewModel>() {

    val viewModel: ComplaintFeedViewModel by viewModels()
    /**
     * Paging goes through the view model. This listener is attached only in list mode; the grid
     * layout removes it, so the grid never asks for more pages.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun hasMorePages() = viewModel.hasMorePages()

        override fun loadNextPage() {
            viewModel.loadNextPage()
        }
    }
    /**
     * Used only by the list layout; the grid sets its animator to null.
     */
    private val itemAnimator = ReusingItemAnimator()
    // Index 0 holds the list adapter, index 1 the grid adapter
    private val adapters = mutableListOf<RecyclerView.Adapter<*>>()

    override fun getViewModelVariableId() = 1
    override fun getLayoutId(): Int = LayoutIds.complaintFeed;
    override fun createViewModel() = viewModel;

    private val binding
        get() = viewDataBinding

    /**
     * The order of adds fixes the indices that showListLayoutManager, showGridLayoutManager and
     * the complaints observer rely on.
     */
    private fun setupAdapters() {
        adapters.add(
                ComplaintListAdapter(viewModel.canReadComments, viewModel.canCreateComments, { complaint -> openComplaintDetail(complaint) }, { user -> openUserProfileScreen(user) }, { complaintId, text -> viewModel.postComment(complaintId, text) }, true, { content, position ->
                    if (isVisible && isResumed) {
                        // Impressions are tracked only while the fragment is both visible and
                        // resumed, so binds that happen off screen are not counted.
                        events.trackEntityEvent("services.case.impression", "case", content.id, EventPosition(position))
                    }
                })
        )
        adapters.add(
                ComplaintAdapter({ complaint -> openComplaintDetail(complaint) })
        )
    }

    private fun openFilterActivity() {
        // Falls back to an empty IntegrationsFilter when no filter is set yet. Request code 922 is
        // matched in onActivityResult.
        startActivityForResult(IntegrationComplaintFeedFilterActivity.createIntent(requireContext(), viewModel.filters.value
                ?: IntegrationsFilter()), 922)
    }

    private fun openComplaintDetail(complaint: IntegrationComplaint) {
        // Null counts as not local, so only complaints flagged true stay on this screen. Request
        // code 923 makes the detail result reload that complaint.
        if (complaint.isLocalStory != true) {
            startActivityForResult(ServiceComplaintActivity.IntentFactory.createIntent(requireContext(), complaint.id, null, complaint.locationText), 923)
        }
    }

    private fun openUserProfileScreen(user: IntegrationComplaintUser) {
        startActivity(UserProfileActivity.createIntent(requireContext(), user.id, user.type, getString(StringResources.profileSource)))
    }

    private fun updateFilterLabel() {
        val filters = viewModel.filters.value ?: IntegrationsFilter()

        // Counts how many of the four filters are set. The label below takes the first set field,
        // in the order status, company, location, service type. For example, with status and
        // location set, the count is 2 and the title shows the activeFilterCount text with 2. With
        // only location set, it shows location.filterName.
        val filterCount = listOf(filters.status, filters.company, filters.location, filters.serviceType).count { it != null }
        val label = when {
            filters.status != null -> {
                filters.status.getName(requireContext())
            }
            filters.company != null -> {
                filters.company.name
            }
            filters.location != null -> {
                filters.location.filterName
            }
            filters.serviceType != null -> {
                filters.serviceType.getName(requireContext())
            }
            else -> getString(StringResources.filterFeedback)
        }
        if (filterCount > 0) {
            val color = ContextCompat.getColor(requireContext(), ColorRes.filterActive)
            binding.title.setTextColor(color)
            binding.avatar.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            if (filterCount > 1) {
                binding.title.text = getString(StringResources.activeFilterCount, filterCount)
            } else {
                binding.title.text = label
            }
        } else {
            val color = ContextCompat.getColor(requireContext(), ColorRes.filterInactive)
            binding.title.setTextColor(color)
            binding.avatar.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.title.text = label
        }
    }

    private fun showGridLayoutManager() {
        events.trackEntityEvent("service.home.shown", extraParams = EventLayout.EventLayoutGrid)
        val list = binding.list
        // Three columns, matching the span count given to GridSpacingItemDecoration below.
        list.layoutManager = GridLayoutManager(list.context, 3)
        list.itemAnimator = null
        // Clears every existing decoration first, so switching layouts back and forth never stacks
        // dividers or spacing.
        while (list.itemDecorationCount > 0) {
            list.removeItemDecorationAt(0)
        }
        list.removeOnScrollListener(endlessScrollListener)
        list.addItemDecoration(GridSpacingItemDecoration(3, 1))
        list.adapter = adapters[1]
    }

    private fun showListLayoutManager() {
        events.trackEntityEvent("service.home.shown", extraParams = EventLayout.EventLayoutFeed)
        viewModel.refreshState.value = DrawableResources.refreshStateList
        viewModel.actionState.value = DrawableResources.actionStateList

        val layoutManager = LinearLayoutManager(context)
        val recyclerView = binding.list
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = itemAnimator

        val itemDecoration = SpacingItemDecoration(requireContext(), layoutManager.orientation, 0)
        // Throws if the divider drawable can't be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), DrawableResources.listDivider)!!)
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(itemDecoration)

        // Removing before adding keeps the listener registered once, even when this method runs
        // again on each switch back to the list.
        recyclerView.removeOnScrollListener(endlessScrollListener)
        recyclerView.addOnScrollListener(endlessScrollListener)

        recyclerView.adapter = adapters[0]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, so filters and complaints stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                922 -> {
                    // A missing extra resets the filters to an empty IntegrationsFilter. Either
                    // assignment fires the filters observer, which clears the feed and refetches
                    // it.
                    data?.getParcelableExtra<IntegrationsFilter>("SELECTED_FILTERS")?.apply {
                        viewModel.filters.value = this
                    } ?: run {
                        viewModel.filters.value = IntegrationsFilter()
                    }
                }
                923 -> {
                    // When the extra is absent, -1 is passed to loadComplaint.
                    val complaintId = data?.getLongExtra("INTEGRATION_COMPLAINT_ID", -1) ?: -1
                    viewModel.loadComplaint(complaintId)
                }

            }
        }
    }

    companion object {
        fun newInstance(): ComplaintFeedFragment {
            return ComplaintFeedFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        showListLayoutManager()

        // true shows the complaints as a list, false as a grid
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) {
                // Switches only when the other adapter is showing, so a repeated value neither
                // rebuilds the layout nor jumps to the top.
                if (binding.list.adapter !is ComplaintListAdapter) {
                    viewModel.refreshState.value = DrawableResources.refreshStateList
                    viewModel.actionState.value = DrawableResources.actionStateList
                    binding.list.scrollToPosition(0)
                    showListLayoutManager()
                }
            } else {
                if (binding.list.adapter !is ComplaintAdapter) {
                    viewModel.refreshState.value = DrawableResources.refreshStateGrid
                    viewModel.actionState.value = DrawableResources.actionStateGrid
                    binding.list.scrollToPosition(0)
                    showGridLayoutManager()
                }
            }
        })
        // A non-empty list goes to both adapters, so toggling layouts shows the same items. An
        // empty list only sets submitState, and the adapters keep whatever data they held before.
        viewModel.complaints.observe(viewLifecycleOwner, Observer { complaints ->
            if (complaints.isNotEmpty()) {
                viewModel.submitState.value = false
                (adapters[0] as ComplaintListAdapter).setData(complaints)
                (adapters[1] as ComplaintAdapter).setData(complaints)
            } else {
                viewModel.submitState.value = true
            }
        })
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer {
            // take() hands out the event once, so a re-delivered value on view recreation does not
            // reopen the filter screen.
            val view = it.take() as View?

            if (view != null) {
                when (view.id) {
                    ViewIds.filterButton -> openFilterActivity()
                }
            }
        })

        // The banner shows when the timeline has any items. The unseen count falls back to 0 when
        // metadata is absent. The host activity must be a HomeScreenActivity, or the cast throws.
        viewModel.timeline.observe(viewLifecycleOwner) { timeline ->
            (requireActivity() as HomeScreenActivity).updateNotificationBanner(!timeline.items.isNullOrEmpty(), timeline.metadata?.unseenEvents ?: 0)
        }

        binding.refresher.setOnRefreshListener {
            viewModel.refreshFeed()
            // The spinner is cleared right away instead of waiting for the fetch to finish.
            binding.refresher.isRefreshing = false;
        }

        // Clearing complaints to an empty list makes the complaints observer set submitState
        // before the refetch. LiveData also delivers a value that is already set when the observer
        // registers, so this can run in addition to the refreshFeed call below.
        viewModel.filters.observe(viewLifecycleOwner, {
            viewModel.complaints.value = emptyList()
            viewModel.refreshFeed()
            updateFilterLabel()
        })
        viewModel.refreshFeed()

        // Reloads the node hierarchy each time the shared impression view model emits, and also
        // once immediately on view creation.
        ImpressionViewModelHolder.viewModel.observe(viewLifecycleOwner) {
            viewModel.loadNodeHierarchy()
        }
        viewModel.loadNodeHierarchy()
        viewModel.commentResult.observe(viewLifecycleOwner) {
            // take() makes each comment result produce a single sent event.
            it.take()?.also { comment -> events.trackEntityEvent("services.comment.sent", "comment", comment.id) }
        }
    }

}
