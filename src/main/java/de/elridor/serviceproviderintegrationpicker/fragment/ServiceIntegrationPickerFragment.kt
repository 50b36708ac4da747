/*
 * Lists the service provider integrations that newInstance puts into the fragment arguments and
 * lets the user open one of them. In onViewCreated the list is read back, a shown event is tracked
 * for the first entry, and the list is handed to an adapter. The adapter's click callback runs
 * openIntegration, which picks a target screen from the provider's implementation type and the
 * user's permissions. The host activity's header is set to the first provider's name, so this
 * fragment only works inside ServiceIntegrationPickerActivity.
 */
package de.elridor.serviceproviderintegrationpicker.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import app.models.state.ServiceProviderAdapter
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ServiceIntegrationPickerBinding
import de.elridor.events.model.EventEntityClientId
import de.elridor.genericservice.pharmacy.GenericServicePharmacyActivity
import de.elridor.kitchen.KitchenActivity
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getReadableName
import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity
import de.elridor.serviceproviderintegrationpicker.ServiceIntegrationPickerActivity
import app.feature.Permission
import de.elridor.R

@AndroidEntryPoint
class ServiceIntegrationPickerFragment :
        Hilt_ServiceIntegrationPickerFragment<ServiceIntegrationPickerBinding, ServiceIntegrationPickerFragmentViewModel>() {
    /**
     * createViewModel returns this same instance, so the base class and this fragment share one
     * view model.
     */
    val viewModel: ServiceIntegrationPickerFragmentViewModel by viewModels()
    /**
     * Stays null until onViewCreated reads the arguments.
     */
    private var integrations: List<ServiceProviderIntegration>? = null
    override fun getViewModelVariableId(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.service_integration_picker
    }

    override fun createViewModel(): ServiceIntegrationPickerFragmentViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no arguments; newInstance always sets them.
        val args = requireArguments()
        integrations = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList(
                SERVICE_PROVIDER_ID,
                ServiceProviderIntegration::class.java
            )
        } else {
            args.getParcelableArrayList<ServiceProviderIntegration>(SERVICE_PROVIDER_ID)
        }
        // Both ids come from the first entry. With a null or empty list the entity id is null, and
        // calling toString on the null provider id gives the text "null".
        events
                .trackEntityEvent("services.integrations.shown", "service-integration", integrations?.firstOrNull()?.id, EventEntityClientId(integrations?.firstOrNull()?.serviceProvider?.id.toString()))

        // The laundry complaints permission is passed to the adapter as a flag, and each row click
        // is routed to openIntegration.
        val adapter = ServiceProviderAdapter(viewModel.hasPermission(Permission.LAUNDRY_COMPLAINTS_READ)) { serviceIntegration: ServiceProviderIntegration ->
            openIntegration(serviceIntegration)
        }
        viewDataBinding.recyclerView.adapter = adapter
        // A null list shows as an empty list.
        adapter.replaceItems(integrations ?: emptyList())
        (requireActivity() as ServiceIntegrationPickerActivity).setToolbarTitle(integrations?.get(0)?.serviceProvider?.name ?: "")
    }

    /**
     * The branches are checked in order, and the first one that matches starts a screen. For
     * example, type "KITCHEN" with the kitchen daily orders permission opens KitchenActivity.
     * "GENERIC" matches only when the provider's readable name resolves to the pharmacy string.
     * Any other case, or a missing permission, does nothing.
     */
    private fun openIntegration(serviceProviderIntegration: ServiceProviderIntegration) {
        if (serviceProviderIntegration.serviceProvider.serviceImplementationType == "LAUNDRY" && viewModel.hasPermission(Permission.LAUNDRY_COMPLAINTS_READ)) {
            startActivity(IntegrationComplaintsActivity.createIntent(requireContext(), serviceProviderIntegration))
        } else if (serviceProviderIntegration.serviceProvider.serviceImplementationType == "GENERIC" && serviceProviderIntegration.serviceProvider.getReadableName() == R.string.pharmacy && viewModel.hasPermission(Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_READ)) {
            startActivity(GenericServicePharmacyActivity.createIntent(requireContext(), serviceProviderIntegration.id))
        }else if (serviceProviderIntegration.serviceProvider.serviceImplementationType == "KITCHEN" && viewModel.hasPermission(Permission.KITCHEN_DAILY_ORDERS_READ)) {
            startActivity(KitchenActivity.createIntent(requireContext(), serviceProviderIntegration, R.string.kitchen))
        }
    }

    companion object {
        const val SERVICE_PROVIDER_ID = "SERVICE_PROVIDER_ID"

        /**
         * The list is stored under SERVICE_PROVIDER_ID, which onViewCreated reads.
         */
        fun newInstance(serviceProviderIntegrations: ArrayList<ServiceProviderIntegration>): ServiceIntegrationPickerFragment {
            val serviceIntegrationPickerFragment = ServiceIntegrationPickerFragment()
            val args = Bundle()
            args.putParcelableArrayList(SERVICE_PROVIDER_ID, serviceProviderIntegrations)
            serviceIntegrationPickerFragment.arguments = args
            return serviceIntegrationPickerFragment
        }
    }

}
