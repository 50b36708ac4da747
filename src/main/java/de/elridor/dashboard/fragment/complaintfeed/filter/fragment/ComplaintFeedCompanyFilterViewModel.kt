/*
 * Keeps the loaded companies, the search query and the filtered result as LiveData. loadCompanies
 * collects the repository's state flow and keeps only nodes whose isCompany is true.
 * filterCompanies derives filteredCompanies from the other two.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.viewmodel.BaseViewModel
import de.elridor.networking.models.NodeHierarchyJson
import auth.repository.ApiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.api2.IntegrationComplaintRepository
import java.util.Locale
import javax.inject.Inject

/**
 * Company Filter ViewModel
 */
@HiltViewModel
class ComplaintFeedCompanyFilterViewModel
    @Inject
    constructor(
        private val serviceRepository: IntegrationComplaintRepository,
    ) : BaseViewModel() {
        val companies = MutableLiveData<List<NodeHierarchyJson>>()
        val filteredCompanies = MutableLiveData<List<NodeHierarchyJson>>()
        val selectedCompany = MutableLiveData<NodeHierarchyJson?>()
        val searchQuery = MutableLiveData<String?>("")

        fun clearSearch() {
            searchQuery.value = ""
        }

        fun filterCompanies() {
            val filtered =
                companies.value
                    ?.filter {
                        // Case-insensitive substring match: the query "AB" becomes "ab" and
                        // matches the name "xaBy"; an empty or null query matches every name.
                        val query = searchQuery.value?.lowercase(Locale.getDefault()) ?: ""
                        it.name.lowercase(Locale.getDefault()).contains(query)
                    }.orEmpty()
            filteredCompanies.value = filtered
        }

        /**
         * Load companies from the service repository
         */
        fun loadCompanies() {
            // viewModelScope runs on the main dispatcher, so companies can be assigned through
            // value.
            viewModelScope.launch {
                serviceRepository
                    .getFeedbackStatuses()
                    .onEach { state ->
                        when (state) {
                            is ApiState.Loading -> postBoolean(true)
                            is ApiState.Success -> {
                                postBoolean(false)
                                // A Success with null data leaves companies unchanged.
                                state.data?.let { statuses ->
                                    // Only keep company nodes
                                    companies.value = statuses.items.filter { it.isCompany }
                                }
                            }

                            is ApiState.Error -> {
                                handleError(state.exception)
                                postBoolean(false)
                            }
                        }
                    }.launchIn(viewModelScope)
            }
        }
    }
