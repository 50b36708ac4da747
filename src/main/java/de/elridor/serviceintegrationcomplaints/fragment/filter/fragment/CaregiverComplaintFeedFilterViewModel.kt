/*
 * Holds the option lists and the current selection for the complaint filter screen. statusOptions
 * is filled synchronously from every FeedbackStatus value. feedItems comes from a repository flow
 * collected in viewModelScope. The fragment writes selectedStatus and selectedIntegrationType and
 * observes them back, and loading progress is reported through postBoolean.
 */
package de.elridor.serviceintegrationcomplaints.fragment.filter.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.api2.IntegrationComplaintRepository
import app.viewmodel.BaseViewModel
import auth.repository.ApiState
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationType
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class CaregiverComplaintFeedFilterViewModel @Inject constructor(
    private val serviceRepository: IntegrationComplaintRepository,
) : BaseViewModel() {

    private var serviceProviderIntegrationId: Long? = null
    val statusOptions = MutableLiveData<List<FeedbackStatus>>()
    val feedItems = MutableLiveData<List<IntegrationType>>()
    val selectedStatus = MutableLiveData<FeedbackStatus>()
    val selectedIntegrationType = MutableLiveData<IntegrationType>()

    fun loadComplaintFeed(integrationId: Long) {
        this.serviceProviderIntegrationId = integrationId
        // The flow is collected in viewModelScope, so collection continues until the view model is
        // cleared, independent of the fragment's view lifecycle.
        viewModelScope.launch {
            serviceRepository.getIntegrationTypes(integrationId)
                .onEach { response ->
                    if (response is ApiState.Success) {
                        postBoolean(false)
                        // A null payload becomes an empty list, so observers always receive a
                        // non-null list on success.
                        feedItems.value = response.data ?: emptyList()
                    } else if (response is ApiState.Error) {
                        postBoolean(false)
                        // Both Success and Error clear the loading flag before handling the
                        // result.
                        handleError(response.exception)
                    } else if (response is ApiState.Loading) {
                        postBoolean(true)
                    }
                }.launchIn(viewModelScope)
        }
    }

    fun loadStatusOptions() {
        // Options appear in the enum's declaration order.
        statusOptions.value = FeedbackStatus.values().toList()
    }
}
