/*
 * Lets the user edit a complaint-feed filter (status, service type, company, node) that starts
 * from an IntegrationsFilter passed in the arguments, and enables the host activity's apply action
 * only while the edited selection differs from that starting filter. Status is picked in an
 * in-place list. Company, node and service type are picked in separate activities started for a
 * result, and the results are written back into the view model's LiveData. Every selection
 * observer calls updateDirtyState, which compares the current values against the starting filter.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import app.ui.filter.FeedbackStatusAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComplaintFeedFilterBinding2 as ComplaintFeedFilterBinding
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedCompanyFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedServiceTypeFilterActivity
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.IntegrationComplaintFeedFilterActivity
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.getName
import app.filter.IntegrationsFilter
import app.filter2.FilterNodeItem
import de.elridor.R
import app.util.SpacingItemDecoration

/**
 * Must be hosted by IntegrationComplaintFeedFilterActivity, because updateDirtyState casts the
 * host activity to that type.
 */
@AndroidEntryPoint
class ComplaintFeedFilterFragment : Hilt_ComplaintFeedFilterFragment<ComplaintFeedFilterBinding, ComplaintFeedFilterViewModel>() {
    /**
     * Fragment-scoped view model; createViewModel hands the same instance to the base class, so
     * bindings and this fragment share one state.
     */
    val filterViewModel: ComplaintFeedFilterViewModel by viewModels()


    override fun createViewModel(): ComplaintFeedFilterViewModel = filterViewModel


    // data binding variable id the view model is bound to
    override fun getViewModelVariableId(): Int = 1


    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_complaint_feed_filters


    companion object {
        /**
         * Stores the filter under "SELECTED_FILTER", the key onViewCreated reads it back from;
         * creating the fragment without any arguments bundle makes requireArguments throw.
         */
        fun newInstance(integrationsFilter: IntegrationsFilter): ComplaintFeedFilterFragment = ComplaintFeedFilterFragment().apply { arguments = Bundle().apply {putParcelable("SELECTED_FILTER", integrationsFilter)} }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // API 33+ uses the typed getParcelable and older versions use a safe cast; a missing key
        // or a wrong type gives null, which falls back to a default IntegrationsFilter().
        val filter = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SELECTED_FILTER", IntegrationsFilter::class.java)
            } else {
                it.getParcelable<Parcelable>("SELECTED_FILTER") as? IntegrationsFilter
            }
        } ?: IntegrationsFilter()


        // The adapter only writes the clicked status into the view model; the highlight returns to
        // the adapter through the selectedStatus observer below.
        val adapter = FeedbackStatusAdapter {
            filterViewModel.selectedStatus.value = it
        }


        viewDataBinding.filterList.adapter = adapter


        val dividerItemDecoration = SpacingItemDecoration(requireContext(), DividerItemDecoration.VERTICAL, 0).apply {
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)
            setDrawable(divider!!)
        }


        viewDataBinding.filterList.addItemDecoration(dividerItemDecoration)


        // Filled when loadStatuses runs at the end of onViewCreated.
        filterViewModel.statuses.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }


        // Derives a localized display name for the chosen service type, and clears the name when
        // the type is null.
        filterViewModel.selectedServiceType.observe(viewLifecycleOwner) {
            if (it != null) {
                filterViewModel.selectedServiceTypeName.value = it.getName(requireContext())
            } else {
                filterViewModel.selectedServiceTypeName.value = null
            }


            updateDirtyState(filter)
        }


        filterViewModel.selectedStatus.observe(viewLifecycleOwner) {
            adapter.setSelectedStatus(it)
            updateDirtyState(filter)
        }


        filterViewModel.selectedCompany.observe(viewLifecycleOwner) {
            updateDirtyState(filter)
        }


        filterViewModel.selectedNode.observe(viewLifecycleOwner) {
            updateDirtyState(filter)
        }


        // Routes each clicked section by view id to its picker activity, passing the current
        // selection; the request code passed here selects the matching branch in onActivityResult.
        filterViewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let { clickedView ->
                when (clickedView.id) {
                    R.id.company_filter_section_clickable_view -> {
                        startActivityForResult(
                            ComplaintFeedCompanyFilterActivity.createIntent(requireContext(), filterViewModel.selectedCompany.value),
                            104
                        )
                    }


                    R.id.node_filter_section_clickable_view -> {
                        startActivityForResult(
                            ComplaintFeedNodesFilterActivity.createIntent(requireContext(), filterViewModel.selectedCompany.value?.children ?: listOf(), filterViewModel.selectedNode.value),
                            105
                        )
                    }


                    R.id.service_type_filter_section_clickable_view -> {
                        startActivityForResult(
                            ComplaintFeedServiceTypeFilterActivity.createIntent(requireContext(), filterViewModel.selectedServiceType.value),
                            106
                        )
                    }
                }
            }
        }


        // Seeds the selections from the starting filter; since they equal it, the first dirty
        // check yields false.
        filterViewModel.selectedStatus.value = filter.status
        filterViewModel.selectedServiceType.value = filter.serviceType
        filterViewModel.selectedCompany.value = filter.company
        filterViewModel.selectedNode.value = filter.location


        filterViewModel.loadStatuses()
    }


    /**
     * Dirty when any of the four selections is not equal (==) to the starting filter. For example,
     * if the filter's status was null and the user picks a status, dirty becomes true; picking it
     * back to null makes it false again. selectedServiceTypeName is not compared.
     */
    private fun updateDirtyState(viewedFilter: IntegrationsFilter) {
        val dirty = !(
            filterViewModel.selectedServiceType.value == viewedFilter.serviceType
            && filterViewModel.selectedStatus.value == viewedFilter.status
            && filterViewModel.selectedCompany.value == viewedFilter.company
            && filterViewModel.selectedNode.value == viewedFilter.location
        )


        // Throws ClassCastException if the host is any other activity.
        val activity = requireActivity() as IntegrationComplaintFeedFilterActivity


        activity.setApplyEnabled(dirty)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Cancelled results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // company picked
                104 -> {
                    // Missing result data gives a null company, which clears the company
                    // selection.
                    val company = data?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("SELECTED_COMPANY", NodeHierarchyJson::class.java)
                        } else {
                            it.getParcelableExtra<Parcelable>("SELECTED_COMPANY") as? NodeHierarchyJson
                        }
                    }


                    // A node belongs to the previous company's children, so switching company,
                    // including to null, drops the node; picking the same company keeps it.
                    if (filterViewModel.selectedCompany.value != company) {
                        filterViewModel.selectedNode.value = null
                    }


                    filterViewModel.selectedCompany.value = company
                }


                // node picked
                105 -> {
                    val node = data?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("SELECTED_NODE", FilterNodeItem::class.java)
                        } else {
                            it.getParcelableExtra<Parcelable>("SELECTED_NODE") as? FilterNodeItem
                        }
                    }


                    // Null data clears the node selection.
                    filterViewModel.selectedNode.value = node
                }


                // service type picked
                106 -> {
                    val serviceType = data?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("SELECTED_SERVICE_TYPE", IntegrationType::class.java)
                        } else {
                            it.getParcelableExtra<Parcelable>("SELECTED_SERVICE_TYPE") as? IntegrationType
                        }
                    }


                    // Setting this triggers the observer that refreshes the display name and the
                    // dirty state.
                    filterViewModel.selectedServiceType.value = serviceType
                }
            }
        }
    }
}
