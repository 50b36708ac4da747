/*
 * Holds the filter state as LiveData: the applied and pending type, plus the option list, which
 * loadTypes fills with three fixed names.
 */
package de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

class HomeFeedUserTypeFilterViewModel : BaseViewModel() {
    public val appliedType = MutableLiveData<String>()
    public val selectedType = MutableLiveData<String>()
    public val types = MutableLiveData<kotlin.collections.List<String>>()
    public fun loadTypes() {
        types.setValue(listOf("ALL_TYPES", "CAREGIVERS", "RELATIVES"))
    }
}
