/*
 * Holds the filter screen's state as LiveData: the status choices, the four current selections and
 * a display name for the service type, all written and observed by the filter fragment.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.fragment

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationType
import app.filter2.FilterNodeItem

class ComplaintFeedFilterViewModel : BaseViewModel() {


	val statuses = MutableLiveData<List<FeedbackStatus>>()


	val selectedStatus = MutableLiveData<FeedbackStatus?>()
	val selectedServiceType = MutableLiveData<IntegrationType?>()
	val selectedCompany = MutableLiveData<NodeHierarchyJson?>()
	val selectedNode = MutableLiveData<FilterNodeItem?>()


	val selectedServiceTypeName = MutableLiveData<String?>()


	fun loadStatuses() {
		// Offers every FeedbackStatus constant, in declaration order.
		statuses.value = FeedbackStatus.values().toList()
	}
}
