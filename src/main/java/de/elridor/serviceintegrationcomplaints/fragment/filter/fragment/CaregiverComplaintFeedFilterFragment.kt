/*
 * Shows two lists, one for integration types and one for feedback statuses, starting from a filter
 * passed in the arguments, and tells the host activity whether Apply should be enabled.
 * newInstance packs the filter and the provider integration id into arguments, and onViewCreated
 * reads them back. Adapter clicks only write the view model's LiveData. Observers then push each
 * selection back into the adapters and compare it against the opened filter. The host must be
 * CaregiverIntegrationComplaintFilterActivity, because checkFilterChanged casts to it.
 */
package de.elridor.serviceintegrationcomplaints.fragment.filter.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.caregiver.CaregiverIntegrationsFilter
import app.databinding.ComplaintFeedFilterBinding
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.ui.filter.FeedbackStatusAdapter
import app.ui.filter.IntegrationTypeAdapter
import app.util.SpacingItemDecoration
import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity

@AndroidEntryPoint
class CaregiverComplaintFeedFilterFragment :
    Hilt_CaregiverComplaintFeedFilterFragment<ComplaintFeedFilterBinding, CaregiverComplaintFeedFilterViewModel>() {

    /**
     * Scoped to this fragment by viewModels(), and createViewModel hands this same instance to the
     * base class, so both share one selection state.
     */
    val viewModel: CaregiverComplaintFeedFilterViewModel by viewModels()

    override fun getLayoutId(): Int {
        return LayoutIds.complaintFeedFilter
    }

    override fun createViewModel(): CaregiverComplaintFeedFilterViewModel {
        return viewModel
    }

    override fun getViewModelVariableId(): Int {
        return 1
    }

    companion object {
        /**
         * These two keys must match the ones read back in onViewCreated, or the screen silently
         * opens with a default filter and id.
         */
        fun newInstance(caregiverIntegrationsFilter: CaregiverIntegrationsFilter,
                        serviceProviderIntegrationId: Long) : CaregiverComplaintFeedFilterFragment {
            val args = Bundle()
            args.putParcelable("SELECTED_FILTER", caregiverIntegrationsFilter)
            args.putLong("SERVICE_PROVIDER_INTEGRATION_ID", serviceProviderIntegrationId)
            val fragment = CaregiverComplaintFeedFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed getParcelable, and older releases use the untyped one
        // with a safe cast. A missing or wrong-typed argument falls back to a default
        // CaregiverIntegrationsFilter().
        val filterState = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(
                "SELECTED_FILTER",
                CaregiverIntegrationsFilter::class.java
            )
        } else {
            requireArguments().getParcelable<Parcelable>("SELECTED_FILTER") as? CaregiverIntegrationsFilter
        } ?: CaregiverIntegrationsFilter()
        // getLong yields 0 when the key is absent, so a fragment built without newInstance loads
        // the feed for id 0.
        val serviceProviderIntegrationId = requireArguments().getLong("SERVICE_PROVIDER_INTEGRATION_ID")

        // The click callback does not touch the adapter directly; the selectedStatus observer
        // below reflects the choice back into it.
        val adapter = FeedbackStatusAdapter { type ->
            viewModel.selectedStatus.value = type
        }
        viewDataBinding.secondList.adapter = adapter

        val integrationTypeAdapter = IntegrationTypeAdapter { type ->
            viewModel.selectedIntegrationType.value = type
        }
        viewDataBinding.firstList.adapter = integrationTypeAdapter

        val spacingItemDecoration: SpacingItemDecoration = SpacingItemDecoration(
            requireContext(),
            1
        )

        // The !! throws if the divider drawable cannot be resolved.
        ContextCompat.getDrawable(requireContext(), DrawableResources.divider)!!.let {
            spacingItemDecoration.setDrawable(it)
        }

        // One decoration instance is shared by both lists, so they get identical spacing and
        // dividers.
        viewDataBinding.secondList.addItemDecoration(spacingItemDecoration)
        viewDataBinding.firstList.addItemDecoration(spacingItemDecoration)

        viewModel.statusOptions.observe(viewLifecycleOwner) { types ->
            adapter.setItems(types)
        }

        viewModel.feedItems.observe(viewLifecycleOwner) { items ->
            integrationTypeAdapter.setItems(items)
        }

        // Each change re-runs the comparison against filterState, which is captured once from the
        // arguments and never updated by the user's picks.
        viewModel.selectedIntegrationType.observe(viewLifecycleOwner) {
            integrationTypeAdapter.setSelectedType(it)
            checkFilterChanged(filterState)
        }

        viewModel.selectedStatus.observe(viewLifecycleOwner) {
            adapter.setSelectedStatus(it)
            checkFilterChanged(filterState)
        }

        // This is set only after the observers are registered, so the adapters show the opened
        // filter and checkFilterChanged runs at once. The selection then equals the initial
        // filter, so Apply starts disabled. A recreated view keeps the view model's selection.
        if (viewModel.selectedStatus.value == null && viewModel.selectedIntegrationType.value == null) {
            viewModel.selectedStatus.value = filterState.status
            viewModel.selectedIntegrationType.value = filterState.serviceType
        }

        // Status options are filled synchronously, while the integration types arrive later from
        // the repository flow.
        viewModel.loadStatusOptions()
        viewModel.loadComplaintFeed(serviceProviderIntegrationId)
    }

    // Applying is only enabled while the selection differs from the filter the screen was opened with
    private fun checkFilterChanged(initialFilter: CaregiverIntegrationsFilter) {
        // For example, opened with status A and type T, picking status B enables Apply. Picking A
        // again makes both values equal, so Apply is disabled again.
        if (viewModel.selectedIntegrationType.value == initialFilter.serviceType &&
            viewModel.selectedStatus.value == initialFilter.status
        ) {
            (requireActivity() as CaregiverIntegrationComplaintFilterActivity).setApplyEnabled(
                false
            )
        } else {
            (requireActivity() as CaregiverIntegrationComplaintFilterActivity).setApplyEnabled(true)
        }
    }
}
