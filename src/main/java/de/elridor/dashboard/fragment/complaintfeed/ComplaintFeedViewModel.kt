/*
 * Backs a paged, filterable complaint feed: refreshFeed and loadNextPage request complaint pages
 * with the current filters, and mergeComplaints appends each page to the complaints LiveData.
 * Before appending, it fills each complaint's locationText from a node hierarchy, which is fetched
 * once through getFeedbackStatuses and then cached in hierarchy. page and totalPages carry paging
 * state between calls, and hasMorePages reads them. loadComplaint swaps in one refreshed
 * complaint. postComment sends a comment and updates the cached complaint in place. Every request
 * collects a repository flow in viewModelScope and calls postBoolean with true on Loading and
 * false once it finishes.
 */
package de.elridor.dashboard.fragment.complaintfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.NodesHierarchyJson
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.FeedbackCommentUser
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.ServiceStoryUserImage
import de.elridor.networking.models.services.ServiceStoryUserImageContent
import de.elridor.networking.models.services.toIntegrationComplaint
import app.filter.IntegrationsFilter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import auth.repository.ApiState
import app.feature.Permission
import app.api2.IntegrationComplaintRepository
import app.api2.UserServiceRepository
import app.util.OnceValue
import java.time.LocalDateTime

class ComplaintFeedViewModel(
    private val serviceRepository: IntegrationComplaintRepository,
    private val userRepository: UserServiceRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    // LiveData objects
    val complaints = MutableLiveData<List<IntegrationComplaint>>()
    /**
     * Cached node tree used to build location paths; while it is null, the next mergeComplaints
     * fetches and stores it.
     */
    var hierarchy: NodesHierarchyJson? = null
    /**
     * Holds the next page to request: after each success it is set to the server's currentPage +
     * 1, and it is null before the first load.
     */
    var page: Int? = null
    private var totalPages: Int? = null
    /**
     * Starts as true, so the screen counts as loading until stopLoading or a request result
     * changes it.
     */
    val loading = MutableLiveData(true)
    val refreshState = MutableLiveData<Int>()
    val actionState = MutableLiveData<Int>()
    val submitState = MutableLiveData<Boolean>()
    val timeline = MutableLiveData<NotificationCollectionTimelineJson>()
    val filters = MutableLiveData<IntegrationsFilter>()

    fun stopLoading() {
        loading.value = false
    }

    /**
     * Depth-first search over the whole subtree: true if any node at any depth has searchId, and
     * false for a null or empty list.
     */
    private fun containsNode(searchId: Long, nodeHierarchy: List<NodeHierarchyJson>?): Boolean {
        //If there are no children, there is nothing to check
        if (nodeHierarchy.isNullOrEmpty()) return false

        //Check top level of children
        nodeHierarchy.forEach { child ->
            if (child.id == searchId) return true
            if (containsNode(searchId, child.children)) return true
        }
        return false
    }

    /**
     * Returns the names from the top level down to the node with searchId, joined by " > ".
     * Example: Site(1) > Hall(2) > Room(3), searched for 3, gives "Site > Hall > Room". Each level
     * uses containsNode to pick the branch holding the id, then recurses into it. If the id is in
     * no branch, the result is "".
     */
    private fun buildLocationPath(nodeHierarchy: List<NodeHierarchyJson>?, searchId: Long): String {
        //If there are no children, there is nothing to check
        if (nodeHierarchy.isNullOrEmpty()) return ""

        //Check top level of children
        nodeHierarchy.forEach { child ->
            if (child.id == searchId) return child.name
            if (containsNode(searchId, child.children)) return "${child.name} > ${buildLocationPath(child.children, searchId)}"
        }
        return ""
    }

    /**
     * A getter, so the permission is checked again on every read rather than cached.
     */
    val canCreateComments
        get() = userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_CREATE)

    val canReadComments
        get() = userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_READ)
    val commentResult = MutableLiveData<OnceValue<FeedbackComment>>()

    fun startLoading() {
        loading.value = true
    }

    /**
     * Refreshes one complaint that is already in the list. Location text is rebuilt only if
     * hierarchy is already cached, and a complaint whose id is not in the list is not added.
     */
    fun loadComplaint(complaintId: Long) {
        viewModelScope.launch {
            serviceRepository.getIntegrationComplaint(complaintId)
            .onEach { state ->
                when (state) {
                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(state.exception)
                    }
                    is ApiState.Loading -> postBoolean(true)
                    is ApiState.Success -> {
                        // Works on a copy, so observers see the change only through the
                        // reassignment below.
                        val indexedState = complaints.value?.toMutableList() ?: mutableListOf()
                        val currentId = indexedState.indexOfFirst { it.id == complaintId }
                        val data = state.data

                        if (data != null) {
                            if (hierarchy != null && data.serviceProviderIntegration.nodeId != null) {
                                data.locationText = buildLocationPath(hierarchy?.items, data.serviceProviderIntegration.nodeId!!)
                            }
                            if (currentId >= 0) indexedState[currentId] = data

                            // The list is reassigned even when the id was missing, so observers
                            // are notified either way.
                            complaints.value = indexedState
                        }

                        postBoolean(false)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Reloads the feed from scratch with the current filters and replaces the list with the first
     * page returned.
     */
    fun refreshFeed() {
        viewModelScope.launch {
            serviceRepository.getComplaints(
                status = filters.value?.status?.name,
                nodeId = filters.value?.serviceType?.id,
                // A selected location item takes precedence over the selected node
                locationId = filters.value?.location?.filterId ?: filters.value?.company?.id
            ).onEach { state ->
                when (state) {
                    is ApiState.Error -> {
                        handleError(state.exception)
                        postBoolean(false)
                    }
                    is ApiState.Loading -> {
                        // The saved-state flag is set after the first successful refresh, so later
                        // refreshes skip postBoolean(true) and keep the loaded list visible.
                        if (savedStateHandle.get<Boolean>(STATE_OVERVIEW_DATA) != true) postBoolean(true)
                    }
                    is ApiState.Success -> {
                        // Clears the list before merging. If hierarchy is still null,
                        // mergeComplaints fills it asynchronously, so the list stays empty until
                        // that fetch ends.
                        complaints.value = emptyList()
                        state.data.let {
                            totalPages = it.pagination.totalPages
                            // Example: a response with currentPage 2 and totalPages 3 leaves page
                            // = 3 for loadNextPage to request.
                            page = it.pagination.currentPage + 1
                            val complaintsList = it.items.map { complaintData -> complaintData.toIntegrationComplaint() }
                            mergeComplaints(complaintsList)
                        }
                        savedStateHandle[STATE_OVERVIEW_DATA] = true
                        postBoolean(false)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Appends the page stored in page (1 if none has loaded yet), using the same filter rules as
     * refreshFeed.
     */
    fun loadNextPage() {
        viewModelScope.launch {
            serviceRepository.getComplaints(
                status = filters.value?.status?.name,
                nodeId = filters.value?.serviceType?.id,
                locationId = filters.value?.location?.filterId ?: filters.value?.company?.id,
                page = page ?: 1
            ).onEach { state ->
                when (state) {
                    is ApiState.Error -> {
                        handleError(state.exception)
                        postBoolean(false)
                    }
                    is ApiState.Loading -> postBoolean(true)
                    is ApiState.Success -> {
                        state.data.let {
                            totalPages = it.pagination.totalPages
                            page = it.pagination.currentPage + 1
                            val complaintsList = it.items.map { complaintData -> complaintData.toIntegrationComplaint() }
                            mergeComplaints(complaintsList)
                        }

                        postBoolean(false)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Despite its name, this collects getNotifications and stores non-null data in timeline. It
     * does not touch hierarchy, and Loading is ignored.
     */
    fun loadNodeHierarchy() {
        viewModelScope.launch {
            serviceRepository.getNotifications().onEach { state ->
                when (state) {
                    is ApiState.Error -> {
                        handleError(state.exception)
                    }
                    ApiState.Loading -> {}
                    is ApiState.Success -> {
                        state.data?.let { timeline.value = it }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * True while the next page to request is not past the last page. Example: page 3 and
     * totalPages 3 gives true, and page 4 gives false. With both null, 1 is compared with 1, which
     * gives true.
     */
    fun hasMorePages(): Boolean {
        val current = page ?: 1
        return current.compareTo(totalPages ?: 1) <= 0
    }

    /**
     * A null message sends nothing. On success, the matching complaint object is changed in place
     * rather than copied.
     */
    fun postComment(complaintId: Long, message: String?) {
        if (message != null) {
            viewModelScope.launch {
                serviceRepository.sendMessage(complaintId, message).onEach { state ->
                    when (state) {
                        is ApiState.Error -> {
                            postBoolean(false)
                            handleError(state.exception)
                        }
                        is ApiState.Loading -> postBoolean(true)
                        is ApiState.Success -> {
                            // Wrapped in OnceValue so the sent comment reaches observers as a
                            // single result.
                            commentResult.value = OnceValue(state.data)
                            val orders = complaints.value ?: emptyList()
                            orders.find { it.id == complaintId }?.newComment = buildComment(message)
                            // Adds one to the comment total (null counts as 0). The update is
                            // skipped when the complaint, its counts or its comments are null.
                            orders.find { it.id == complaintId }?.counts?.comments?.total = (orders.find { it.id == complaintId }?.counts?.comments?.total ?: 0) + 1
                            // Reassigns the same list so observers are notified of the in-place
                            // changes above.
                            complaints.value = orders
                            postBoolean(false)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Lets callers set the page count that hasMorePages compares against, outside the fetch
     * results.
     */
    fun setTotalPages(totalPages: Int?) {
        this.totalPages = totalPages
    }

    /**
     * Appends result after the complaints already listed. Each batch is sorted newest-first by
     * createdOn, but it is not merged with earlier batches, so the whole list is ordered only
     * within each page.
     */
    private fun mergeComplaints(result: List<IntegrationComplaint>) {

        // The first merge without a cached hierarchy waits for the getFeedbackStatuses fetch, so
        // appending is asynchronous only in this branch.
        if (hierarchy == null) {
            viewModelScope.launch {
                serviceRepository.getFeedbackStatuses().onEach { state ->
                    when (state) {
                        is ApiState.Error -> {
                            // On error the batch is still appended, but without locationText.
                            val indexedState = complaints.value?.toMutableList() ?: mutableListOf()
                            indexedState.addAll(result.sortedByDescending { it.createdOn })
                            complaints.value = indexedState
                            handleError(state.exception)
                            postBoolean(false)
                        }
                        is ApiState.Loading -> postBoolean(true)
                        is ApiState.Success -> {
                            // Cached so later merges take the synchronous branch below.
                            hierarchy = state.data

                            for (complaint in result) {
                                complaint.serviceProviderIntegration.nodeId?.let {
                                    complaint.locationText = buildLocationPath(hierarchy?.items, it)
                                }
                            }

                            val indexedState = complaints.value?.toMutableList() ?: mutableListOf()
                            indexedState.addAll(result.sortedByDescending { it.createdOn })
                            complaints.value = indexedState
                            postBoolean(false)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        } else {
            // The hierarchy is already cached, so location text is filled in and the batch
            // appended right away.
            for (complaint in result) {
                complaint.serviceProviderIntegration.nodeId?.let {
                    complaint.locationText = buildLocationPath(hierarchy?.items, it)
                }
            }

            val indexedState = complaints.value?.toMutableList() ?: mutableListOf()
            indexedState.addAll(result.sortedByDescending { it.createdOn })
            complaints.value = indexedState
        }
    }

    /**
     * Builds a local copy of the comment for immediate display, using the current time and the
     * fields of the current user profile. If there is no profile, the user fields are null.
     */
    fun buildComment(message: String): FeedbackComment {
        return FeedbackComment(
            System.currentTimeMillis(),
            message,
            (FeedbackCommentUser(
                this.userRepository.getUserProfile()?.id,
                this.userRepository.getUserProfile()?.firstName,
                this.userRepository.getUserProfile()?.lastName,
                this.userRepository.getUserProfile()?.email,
                ServiceStoryUserImage(ServiceStoryUserImageContent(this.userRepository.getUserProfile()?.profileImage?.preview?.contentType, this.userRepository.getUserProfile()?.profileImage?.preview?.url), ServiceStoryUserImageContent(this.userRepository.getUserProfile()?.profileImage?.full?.contentType, this.userRepository.getUserProfile()?.profileImage?.full?.url)),
                this.userRepository.getUserProfile()?.type, false)),
            LocalDateTime.now()
        )
    }

    companion object {
        /**
         * Saved-state key that records whether a refresh has succeeded, so later refreshes can
         * skip postBoolean(true).
         */
        private const val STATE_OVERVIEW_DATA = "STATE_OVERVIEW_DATA"
    }

}
