/*
 * Fetches integration types from the repository and exposes them, together with the currently
 * selected type, as LiveData for the filter screen. postBoolean carries a loading flag: true while
 * a request is loading, and false once a success or an error arrives.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.repository.ApiState
import dagger.hilt.android.lifecycle.HiltViewModel
import de.elridor.networking.models.services.IntegrationType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.api2.IntegrationComplaintRepository
import app.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ComplaintFeedServiceTypeFilterViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val serviceRepository: IntegrationComplaintRepository
) : BaseViewModel() {

    val servicesLiveData = MutableLiveData<List<IntegrationType>>()
    /**
     * This is nullable because a type may not be preselected, and in the shown code only the
     * fragment writes it.
     */
    val selectedTypeLiveData = MutableLiveData<IntegrationType?>()

    fun loadServices() {
        viewModelScope.launch {
            // launchIn starts a separate collection in viewModelScope, so the outer launch only
            // sets that collection up. Each call to loadServices adds another collector.
            serviceRepository.getIntegrationTypes().onEach { response ->
                when (response) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        // A null payload becomes an empty list, so the observer always receives a
                        // list.
                        servicesLiveData.value = response.data ?: emptyList()
                    }
                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(response.exception)
                    }
                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }
}
