/*
 * Holds the complaint list for one selected integration and publishes it to the screen through
 * LiveData fields. selectIntegration loads the first page using the current filter, records the
 * paging state, and then calls reloadIntegration to merge in locally stored complaints.
 * loadMoreComplaints appends later pages, while fetchComplaint, postComment and removeComplaint
 * change single entries in the list already shown. Each repository call collects a flow of
 * ApiState in viewModelScope; most handlers call postBoolean(true) on Loading and
 * postBoolean(false) on Success or Error. selectIntegration must run first, because
 * loadMoreComplaints does nothing while selectedIntegration is null and reloadIntegration falls
 * back to id -1.
 */
package de.elridor.serviceintegrationcomplaints.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.FeedbackCommentUser
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.NodeIntegration
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.ServiceStoryUserImage
import de.elridor.networking.models.services.ServiceStoryUserImageContent
import de.elridor.networking.models.services.toIntegrationComplaint
import app.caregiver.CaregiverIntegrationsFilter
import java.time.LocalDateTime
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.feature.Permission
import app.api2.IntegrationComplaintRepository
import app.api2.UserServiceRepository
import auth.repository.ApiState
import app.util.OnceValue
import app.viewmodel.BaseViewModel

class IntegrationComplaintsFragmentViewModel(private val serviceRepository: IntegrationComplaintRepository, private val userRepository: UserServiceRepository) :
    BaseViewModel() {

    /**
     * Holds the first enabled node integration whose id matches the requested one, or null when
     * none matches.
     */
    val integrationLiveData = MutableLiveData<NodeIntegration?>()
     val complaintsLiveData = MutableLiveData<List<IntegrationComplaint>>()
     /**
      * Starts as true and is changed only by hideLoading and showLoading.
      */
     val loadingLiveData = MutableLiveData(true)
    val newCommentLiveData = MutableLiveData<Int>()
     val submittingLiveData = MutableLiveData<Int>()
    val canCreateLiveData = MutableLiveData(false)
    /**
     * Status and service type are read at the moment a request is made, so changing the filter
     * does not reload anything until selectIntegration or loadMoreComplaints runs again.
     */
    val filterLiveData = MutableLiveData(CaregiverIntegrationsFilter())
    /**
     * Set to OnceValue(true) by signalReset.
     */
    val messageEventLiveData = MutableLiveData<OnceValue<Boolean?>>()
    /**
     * Carries the sendMessage result after a comment is posted successfully.
     */
    val complaintEventLiveData = MutableLiveData<OnceValue<Any?>>()

    /**
     * Set only by selectIntegration. loadMoreComplaints and reloadIntegration read it.
     */
    var selectedIntegration: ServiceProviderIntegration? = null
        private set

    /**
     * Holds the next page to request, not the last page received. For example, a response
     * reporting page 1 of 3 leaves currentPage at 2 and totalPages at 3.
     */
    var currentPage: Int? = null
    var totalPages: Int? = null


    fun selectIntegration(
        serviceProviderIntegration: ServiceProviderIntegration
    ) {
        selectedIntegration = serviceProviderIntegration
        viewModelScope.launch {
            serviceRepository.getComplaintsByStatus(
                    serviceProviderIntegration.id,
                    filterLiveData.value?.status,
                    filterLiveData.value?.serviceType?.id,
                ).onEach { result ->
                when (result) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        totalPages = result.data.pagination.totalPages
                        currentPage = result.data.pagination.currentPage + 1
                        complaintsLiveData.value =
                            result.data.items.map { it.toIntegrationComplaint() }
                                .sortedByDescending { it.createdOn }
                        // Runs after both success and error, so locally stored complaints are
                        // merged into whatever list is present.
                        reloadIntegration()
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        reloadIntegration()
                        handleError(result.exception)
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Looks the integration up by its node's id and publishes the first match that is also
     * enabled. If nothing matches, the LiveData is set to null.
     */
    fun loadNodeIntegration(serviceProviderIntegration: ServiceProviderIntegration) {
        viewModelScope.launch {
            serviceRepository.getNodeIntegrations(serviceProviderIntegration.serviceProviderNode.id).onEach { result ->
                when (result) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        val integration = result.data.firstOrNull {
                            it.id == serviceProviderIntegration.id && it.enabled
                        }
                        integrationLiveData.value = integration
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(result.exception)
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Passes the page argument to getLocalServiceStory and puts the single returned item at the
     * front of the current list. If no list has been loaded yet, the result is dropped.
     */
    fun fetchPage(page: Int) {
        viewModelScope.launch {
            serviceRepository.getLocalServiceStory(page).onEach {
                when (it) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        complaintsLiveData.value?.toMutableList()?.let { list ->
                            list.add(0, it.data)
                            complaintsLiveData.value = list
                        }
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Does nothing without a selected integration. When currentPage is unset it requests page 2.
     * Each new page is sorted on its own and appended after the existing items, so the whole list
     * is not re-sorted.
     */
    fun loadMoreComplaints() {
        selectedIntegration?.let { integration ->
            viewModelScope.launch {
                serviceRepository.getComplaintsByStatus(
                        integration.id,
                        filterLiveData.value?.status,
                        filterLiveData.value?.serviceType?.id,
                        currentPage ?: 2,
                    ).onEach { result ->
                    when (result) {
                        is ApiState.Success -> {
                            postBoolean(false)
                            totalPages = result.data.pagination.totalPages
                            currentPage = result.data.pagination.currentPage + 1
                            val list = complaintsLiveData.value?.toMutableList()
                            list?.addAll(
                                result.data.items.map { it.toIntegrationComplaint() }
                                    .sortedByDescending { it.createdOn }
                            )
                            // If no list existed yet, list is null here and the LiveData becomes
                            // an empty list.
                            complaintsLiveData.value = list.orEmpty()
                        }

                        is ApiState.Error -> {
                            postBoolean(false)
                            handleError(result.exception)
                        }

                        is ApiState.Loading -> {
                            postBoolean(true)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Compares the next page to request with the total. With totalPages 3, currentPage 3 returns
     * true and currentPage 4 returns false. When both are unset it is 1 <= 1, which is true.
     */
    fun hasMorePages(): Boolean = ((currentPage ?: 1) <= (totalPages ?: 1))

    fun signalReset() {
        messageEventLiveData.value = OnceValue(true)
    }


    /**
     * Converts complaintId to Int for the lookup. When the returned item has an id, it fetches
     * that feedback and replaces the list entry whose id equals complaintId. No loading state is
     * posted.
     */
    fun loadIntegrationComplaints(complaintId: Long) {
        viewModelScope.launch {
            serviceRepository.getLocalServiceStory(complaintId.toInt()).onEach {
                when (it) {
                    is ApiState.Success -> {
                        it.data?.id?.let { feedbackId ->
                            fetchComplaint(feedbackId, complaintId)
                        }
                    }

                    is ApiState.Error -> {
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {

                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The elvis operator binds tighter than ==, so entries are compared with (eventId ?:
     * feedbackId). fetchComplaint(5) replaces the entry with id 5, while fetchComplaint(5, 9)
     * replaces the entry with id 9 using feedback 5. When nothing matches, the list is posted
     * again unchanged.
     */
    fun fetchComplaint(feedbackId: Long, eventId: Long? = null) {
        viewModelScope.launch {
            serviceRepository.getIntegrationComplaint(feedbackId).onEach {
                when (it) {
                    is ApiState.Success -> {
                        // When no list is loaded, this starts empty, so no entry can match and an
                        // empty list is posted.
                        val feedback = complaintsLiveData.value?.toMutableList() ?: mutableListOf()
                        it.data?.let {
                            val position = feedback.indexOfFirst { it.id == eventId ?: feedbackId }
                            if (position >= 0) {
                                feedback[position] = it
                            }
                            complaintsLiveData.value = feedback
                        }
                    }

                    is ApiState.Error -> {
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * A null message sends nothing. On success it changes the first complaint with this id in
     * place, giving it a locally built newComment and increasing its comment total. It then
     * assigns the same list instance back to the LiveData so observers are notified.
     */
    fun postComment(feedbackId: Long, message: String?) {
        message?.let {
            viewModelScope.launch {
                serviceRepository.sendMessage(
                        feedbackId,
                        message,
                    ).onEach {
                    when (it) {
                        is ApiState.Success -> {

                            complaintEventLiveData.value = OnceValue(it.data)
                            val feedbackList = complaintsLiveData.value
                            feedbackList?.apply {
                                firstOrNull { it.id == feedbackId }?.newComment = buildFeedbackComment(message)
                                // A null total counts as 0 and becomes 1. If counts or comments is
                                // null, the safe call skips the assignment.
                                firstOrNull { it.id == feedbackId }?.counts?.comments?.total =
                                    (firstOrNull { it.id == feedbackId }?.counts?.comments?.total ?: 0) + 1
                                complaintsLiveData.value = this
                            }
                            postBoolean(false)
                        }

                        is ApiState.Error -> {
                            postBoolean(false)
                            handleError(it.exception)
                        }

                        is ApiState.Loading -> {
                            postBoolean(true)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * The id comes from the current epoch milliseconds and createdOn from the local clock. Every
     * author field calls getUserProfile separately, so a null profile leaves those fields null,
     * while isDeleted is always false.
     */
    private fun buildFeedbackComment(message: String) = FeedbackComment(
        id = System.currentTimeMillis(),
        message = message,
        author = FeedbackCommentUser(
            id = userRepository.getUserProfile()?.id,
            firstName = userRepository.getUserProfile()?.firstName,
            lastName = userRepository.getUserProfile()?.lastName,
            email = userRepository.getUserProfile()?.email,
            profileImage = ServiceStoryUserImage(
                preview = ServiceStoryUserImageContent(
                    contentType = userRepository.getUserProfile()?.profileImage?.preview?.contentType,
                    url = userRepository.getUserProfile()?.profileImage?.preview?.url,
                ),
                full = ServiceStoryUserImageContent(
                    contentType = userRepository.getUserProfile()?.profileImage?.full?.contentType,
                    url = userRepository.getUserProfile()?.profileImage?.full?.url,
                ),
            ),
            type = userRepository.getUserProfile()?.type,
            isDeleted = false,
        ),
        createdOn = LocalDateTime.now()
    )

    /**
     * Requests local complaints for the selected integration, or for -1 when none is selected.
     * Each local item first removes entries that are local stories with the same id, then is
     * inserted at the front. Non-local entries with that id are kept.
     */
    private fun reloadIntegration() {
        viewModelScope.launch {
            serviceRepository.getLocalComplaints(selectedIntegration?.id ?: -1L).onEach {
                when (it) {
                    is ApiState.Success -> {
                        val complaintsList = complaintsLiveData.value?.toMutableList()
                        it.data.forEach { feedback ->
                            complaintsList?.removeAll { it.isLocalStory == true && it.id == feedback.id }
                            complaintsList?.add(0, feedback)
                        }

                        // The final sort puts the list back in newest-first order, so the front
                        // insertions do not decide the order. If there was no list, the LiveData
                        // becomes null.
                        complaintsLiveData.value =
                            complaintsList?.sortedByDescending { it.createdOn }
                        postBoolean(false)
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {

                    }
                }

            }.launchIn(viewModelScope)
        }
    }

    /**
     * A null id does nothing. Every entry with the given id is removed. When no list is loaded, an
     * empty list is posted.
     */
    fun removeComplaint(serviceStoryId: Long?) {
        serviceStoryId?.let {
            val complaintsList = complaintsLiveData.value?.toMutableList() ?: mutableListOf()
            complaintsList.removeAll { it.id == serviceStoryId }
            complaintsLiveData.value = complaintsList
        }
    }

    fun hideLoading() {
        loadingLiveData.value = false
    }


    fun showLoading() {
        loadingLiveData.value = true
    }

    /**
     * Each permission check passes a single permission to hasAllPermissions.
     */
    fun canCreateComments(): Boolean =
        userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_CREATE)

    fun canReadComments(): Boolean =
        userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_READ)

    fun canCreateComplaints(): Boolean =
        userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINTS_CREATE)
}
