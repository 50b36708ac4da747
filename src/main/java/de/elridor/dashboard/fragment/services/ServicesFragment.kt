/*
 * Fragment that lists service providers in a RecyclerView through a Groupie adapter. It draws each
 * state from ServicesViewModel and turns each side effect into an activity launch. initViews
 * attaches the adapter and then starts observing. render reduces the state's integrations to one
 * item per distinct provider and hands the view model to each item. handleSideEffects builds an
 * intent from the side effect's integration data and starts the matching activity.
 */
package de.elridor.dashboard.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.xwray.groupie.GroupieAdapter
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentServicesBinding
import de.elridor.genericservice.list.GenericServiceListActivity
import de.elridor.genericservice.pharmacy.GenericServicePharmacyActivity
import de.elridor.kitchen.KitchenActivity
import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity
import de.elridor.serviceproviderintegrationpicker.ServiceIntegrationPickerActivity
import items.ProviderItem
import org.orbitmvi.orbit.viewmodel.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.services.ServicesState

class ServicesFragment :
	BaseMVIFragment<FragmentServicesBinding, ServicesViewModel>() {

	override val bindingInflater: (
		inflater: LayoutInflater,
		container: ViewGroup?,
		attachToRoot: Boolean
	) -> FragmentServicesBinding = FragmentServicesBinding::inflate

	// Resolved lazily from this fragment's view model store and scope
	override val viewModel: ServicesViewModel by viewModel()

	private val adapter = GroupieAdapter()

	/**
	 * The adapter is a fragment field that outlives the view, so it is detached from the old
	 * RecyclerView before super tears the view down.
	 */
	override fun onDestroyView() {
		binding.recyclerView.adapter = null
		super.onDestroyView()
	}

	/**
	 * The adapter is attached before observing so the first rendered state lands in a RecyclerView
	 * that already has its adapter. Observing with viewLifecycleOwner ties collection to the view
	 * rather than to the fragment.
	 */
	override fun initViews() {
		binding.recyclerView.adapter = adapter

		// Observes state and side effects for the view's lifecycle
		viewModel.observe(
			lifecycleOwner = viewLifecycleOwner,
			state = {
				render(it)
			},
			sideEffect = { handleSideEffects(it) }
		)
	}

	/**
	 * PickIntegrations copies its list into an ArrayList for the picker intent. Pharmacy passes
	 * only the integration id, and the other cases pass the whole integration.
	 */
	private fun handleSideEffects(sideEffect: ServicesSideEffect) {
		when (sideEffect) {
			is ServicesSideEffect.PickIntegrations -> {
				startActivity(
					ServiceIntegrationPickerActivity.createIntent(requireContext(), ArrayList(sideEffect.integrations))
				)
			}

			is ServicesSideEffect.Complaints -> {
				startActivity(
					IntegrationComplaintsActivity.createIntent(requireContext(), sideEffect.integration)
				)
			}

			is ServicesSideEffect.GenericServiceList -> {
				startActivity(
					GenericServiceListActivity.createIntent(requireContext(), sideEffect.integration)
				)
			}

			is ServicesSideEffect.Kitchen -> {
				startActivity(
					KitchenActivity.createIntent(requireContext(), sideEffect.integration)
				)
			}

			is ServicesSideEffect.Pharmacy -> {
				startActivity(
					GenericServicePharmacyActivity.createIntent(requireContext(), sideEffect.integration.id)
				)
			}
		}
	}

	private fun render(state: ServicesState) {
		// distinct relies on the providers' equality, so three integrations from two equal
		// providers yield two items.
		val providers = state.serviceProviderIntegrations
			.map { it.serviceProvider }
			.distinct()

		// GroupieAdapter.update diffs the new item list against the current one instead of
		// replacing it wholesale.
		adapter.update(
			providers.map { ProviderItem(it, viewModel) }
		)
	}

	companion object {
		fun newInstance(): ServicesFragment {
			// The bundle is empty, but setting it makes the fragment's arguments non-null.
			val args = Bundle()
			val fragment = ServicesFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
