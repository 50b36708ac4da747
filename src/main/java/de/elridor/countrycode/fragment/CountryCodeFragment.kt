/*
 * Shows a searchable country list and returns the user's pick to the hosting activity. newInstance
 * stores the preselected code in the arguments. onViewCreated turns that code into a name for the
 * adapter, ties the view model's LiveData to the list, and then loads the data. Choosing a row
 * sets RESULT_OK with the chosen code and finishes the activity.
 */
package de.elridor.countrycode.fragment

import app.countrycode.ui.CountryCodeAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import countrycode2.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CountryCodeSearchBinding
import app.util.SpacingItemDecoration
import app.resources.LayoutIds

@AndroidEntryPoint
class CountryCodeFragment :
        Hilt_CountryCodeFragment<CountryCodeSearchBinding, CountryCodeViewModel>() {

    companion object {
        private const val EXTRA_SELECTED_COUNTRY_CODE = "EXTRA_SELECTED_COUNTRY_CODE"
        fun newInstance(c: CountryCode?) =
                CountryCodeFragment().apply {
                    // Read back in onViewCreated under this same key; a null c reads back as null.
                    arguments = Bundle().apply { putParcelable(EXTRA_SELECTED_COUNTRY_CODE, c) }
                }
    }

    val countryCodeViewModel: CountryCodeViewModel by viewModels()

    override fun createViewModel(): CountryCodeViewModel = countryCodeViewModel

    override fun getLayoutId(): Int = LayoutIds.fragment_country_code

    override fun getViewModelVariableId(): Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = viewDataBinding.countryList
        // Only the name goes to the adapter, so it receives a String? that is null when nothing
        // was preselected.
        val selectedCountryCode = requireArguments().getParcelable<CountryCode>(EXTRA_SELECTED_COUNTRY_CODE)?.countryName
        val adapter =
                CountryCodeAdapter(
                        selectedCountryCode,
                        listener = { cc ->
                            val resultIntent = Intent().apply { putExtra("SELECTED_COUNTRY_CODE", cc) }
                            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                            requireActivity().finish()
                        },
                )

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), 1, 0))

        // Each new filtered list replaces the adapter's items.
        countryCodeViewModel.filteredCountries.observe(viewLifecycleOwner) { adapter.updateItems(it) }

        // Any change of the query recomputes the filter; filterCountries reads the query value
        // itself.
        countryCodeViewModel.searchQuery.observe(viewLifecycleOwner) { countryCodeViewModel.filterCountries() }

        // Called after the observers are attached, so the loaded list reaches the adapter through
        // filteredCountries.
        countryCodeViewModel.loadCountries()
    }
}
