/*
 * Shows a searchable list of company nodes and returns the one the user taps to the hosting
 * activity as an activity result. newInstance stores an optional preselected company in the
 * arguments, and onViewCreated reads it back. The view model's filter runs again whenever the
 * search query or the loaded list changes, and the filtered list feeds the adapter.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.networking.models.NodeHierarchyJson
import mc.CompanyAdapter
import app.databinding.CompanyFilterBinding
import app.util.SpacingItemDecoration
import app.resources.DrawableResources
import app.resources.LayoutIds

@AndroidEntryPoint
class ComplaintFeedCompanyFilterFragment :
    Hilt_ComplaintFeedCompanyFilterFragment<CompanyFilterBinding, ComplaintFeedCompanyFilterViewModel>() {
    override fun getLayoutId(): Int = LayoutIds.companyFilterFragment
    override fun getViewModelVariableId(): Int = 1

    private val viewModel: ComplaintFeedCompanyFilterViewModel by viewModels()

    private var preselectedCompany: NodeHierarchyJson? = null

    /**
     * Gives the base class the same instance that the viewModels() delegate holds, so both use one
     * view model.
     */
    override fun createViewModel(): ComplaintFeedCompanyFilterViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the preselected company from arguments
        preselectedCompany =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // newInstance always sets a bundle, empty when there is no preselection, so
                // requireArguments succeeds and the key is simply absent, yielding null.
                requireArguments().getParcelable(
                    "PRESELECTED_COMPANY",
                    NodeHierarchyJson::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>("PRESELECTED_COMPANY")
                    // Before API 33 only the untyped call exists; the safe cast yields null if the
                    // stored value is not a NodeHierarchyJson.
                    as? NodeHierarchyJson
            }

        // Setup RecyclerView with adapter
        val adapter =
            CompanyAdapter { company ->
                // Return selected company to parent activity
                val resultIntent =
                    Intent().apply {
                        putExtra("SELECTED_COMPANY", company)
                    }
                // The result must be set before finish, so the caller receives RESULT_OK with the
                // SELECTED_COMPANY extra.
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        viewDataBinding.recyclerView.adapter = adapter

        // Add a separator between items
        val itemDecoration = SpacingItemDecoration(requireContext(), 1, 0)
        // The !! makes a missing divider drawable throw at once.
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), DrawableResources.listDivider)!!)
        viewDataBinding.recyclerView.addItemDecoration(itemDecoration)

        // Pre-select company if passed from parent
        preselectedCompany?.let {
            // The preselection is marked in the adapter and mirrored into selectedCompany before
            // any items are loaded.
            adapter.setSelected(it)
            viewModel.selectedCompany.value = it
        }

        // Setup search functionality
        viewModel.searchQuery.observe(viewLifecycleOwner) {
            viewModel.filterCompanies()
        }

        // Each new company list re-runs the filter with the current query, so a query typed before
        // loading finishes still applies.
        viewModel.companies.observe(viewLifecycleOwner) {
            viewModel.filterCompanies()
        }

        viewModel.filteredCompanies.observe(viewLifecycleOwner) { companies ->
            if (companies.isNotEmpty()) {
                adapter.setItems(companies)
            }
        }

        // Load companies from ViewModel
        viewModel.loadCompanies()
    }

    companion object {
        fun newInstance(preselectedCompany: NodeHierarchyJson?): ComplaintFeedCompanyFilterFragment {
            val args =
                Bundle().apply {
                    preselectedCompany?.let {
                        putParcelable("PRESELECTED_COMPANY", it)
                    }
                }
            return ComplaintFeedCompanyFilterFragment().apply {
                arguments = args
            }
        }
    }
}
