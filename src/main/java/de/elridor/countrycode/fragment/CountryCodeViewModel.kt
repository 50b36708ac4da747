/*
 * Holds the full country list and a filtered copy driven by searchQuery. loadCountries fills both
 * lists, and filterCountries narrows the filtered one each time it is called.
 */
package de.elridor.countrycode.fragment

import androidx.lifecycle.MutableLiveData
import countrycode2.CountryCode
import countrycode2.CountryCodeHeader
import countrycode2.CountryListItem
import java.util.Locale
import app.viewmodel.BaseViewModel

class CountryCodeViewModel : BaseViewModel() {

    private val countries = MutableLiveData<List<CountryListItem>>()
    val filteredCountries = MutableLiveData<List<CountryListItem>>()
    val searchQuery = MutableLiveData("")

    fun filterCountries() {
        // A null, empty or whitespace-only query falls through to the run branch and shows the
        // unfiltered list, headers included.
        searchQuery.value?.takeIf(String::isNotBlank)?.let { query ->
            val normalizedQuery = query.trim().lowercase(Locale.getDefault())
            // Case-insensitive substring match on the trimmed name. Only CountryCode items pass,
            // so headers drop out: " GER" becomes "ger" and keeps "Germany".
            filteredCountries.value =
                    countries.value?.filter { item ->
                        item is CountryCode &&
                                item.countryName.trim().lowercase(Locale.getDefault()).contains(normalizedQuery)
                    }
        } ?: run { filteredCountries.value = countries.value }
    }

    fun loadCountries() {
        // Order is the SUGGESTED header, special countries, the ALL_COUNTRIES header, then all
        // countries; a null source adds nothing but keeps its header.
        countries.value = mutableListOf<CountryListItem>().apply {
            add(CountryCodeHeader("SUGGESTED"))
            addAll(CountryCode.specialCountries?.toList() ?: emptyList())
            add(CountryCodeHeader("ALL_COUNTRIES"))
            addAll(CountryCode.countries?.toList() ?: emptyList())
        }
        // Shows everything, ignoring any current query.
        filteredCountries.value = countries.value
    }
}
