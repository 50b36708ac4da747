/*
 * Backs a complaint detail screen: it loads one integration complaint, its comments and a node
 * path from the repositories and publishes the results through LiveData fields that a view
 * observes. Each call returns a flow of ApiState values, collected in viewModelScope; handlers
 * call postBoolean(true) on Loading and, in most cases, postBoolean(false) once Success or Error
 * arrives, with failures routed to handleError. loadComplaint must run first, because it stores
 * the id that submitComment posts to and fills complaint, which updateCanEdit, the node path and
 * updateStatus read. Comment permissions are asked of userRepository again on every call rather
 * than cached.
 */
package de.elridor.servicecomplaint.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feature.Permission
import app.viewmodel.BaseViewModel
import app.api2.IntegrationComplaintRepository
import app.api2.UserServiceRepository
import app.util.OnceValue
import auth.repository.ApiState
import de.elridor.networking.interceptor.NotFoundException
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUser
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Both repositories come in through the constructor; every load and mutation goes through
 * serviceRepository, while userRepository answers permission and current-user questions.
 */
class ServiceComplaintViewModel(
    private val serviceRepository: IntegrationComplaintRepository,
    private val userRepository: UserServiceRepository
) : BaseViewModel() {

    /**
     * Id of the complaint last passed to loadComplaint; it stays -1 until then, and submitComment
     * sends new comments to whatever id is stored here.
     */
    private var complaintId: Long = -1
    val complaint = MutableLiveData<IntegrationComplaint?>()
    val errorMessage = MutableLiveData<Any?>()
    val description = MutableLiveData<String?>()
    val authorImageUrl = MutableLiveData<String>()
    val authorName = MutableLiveData<String?>("")
    val createdBy = MutableLiveData<OnceValue<IntegrationComplaintUser?>>()

    val categories = MutableLiveData<Any?>()
    val subtitle = MutableLiveData<Any?>()
    val loading = MutableLiveData<Boolean>()
    val statusLabel = MutableLiveData<Any?>()
    val feedbackVisible = MutableLiveData<Any?>()
    val pending = MutableLiveData<Any?>()
    val loadingVisible = MutableLiveData<Any?>()
    val hasAttachments = MutableLiveData<Any?>()

    val refreshEvent = MutableLiveData<OnceValue<Boolean>>()

    val status = MutableLiveData<FeedbackStatus?>()
    val commentSubmitted = MutableLiveData(false)
    val canEdit = MutableLiveData(false)
    val canDelete = MutableLiveData(false)

    /**
     * Oldest-first list built by loadComments; submitComment appends to it, updateComment edits an
     * entry in place and deleteComment filters one out, each then assigning the list back so
     * observers see the change.
     */
    val comments = MutableLiveData<List<FeedbackComment>?>()
    val commentText = MutableLiveData("")
    val commentAddedEvent = MutableLiveData<OnceValue<Boolean>>()
    val notFound = MutableLiveData(false)
    val errorEvent = MutableLiveData<OnceValue<Any?>>()

    val nodesLoaded = MutableLiveData<Any?>()
    val nodePath = MutableLiveData<String>()

    // Thumbnail URL of the tapped attachment; the fragment opens the full-size image.
    val mediaUrl = MutableLiveData<OnceValue<String>>()


    // Builds the "parent > child" path down to the node with the given id
    private fun findNodePath(nodeHierarchy: List<NodeHierarchyJson>?, nodeId: Long): String {
        // Depth-first search: at each level a direct match returns the node's own name, otherwise
        // the name is joined to the path found inside the child that holds the id. Example: A(id
        // 1) with child B(id 2) with child C(id 3), looking up 3, gives "A > " plus the path in
        // [B], which is "B > C", so "A > B > C". An unknown id or a null list yields an empty
        // string.
        nodeHierarchy?.forEach { node ->
            if (node.id == nodeId) {
                return node.name
            }
            // containsNode scans the whole subtree first, so the recursion only descends into the
            // branch that actually holds the id; among siblings the first one in list order wins.
            if (containsNode(nodeId, node.children)) {
                return node.name + " > " + findNodePath(node.children, nodeId);
            }
        }
        return ""
    }

    private fun loadNodeHierarchy() {
        // The outer launch only starts collection; launchIn runs the flow as its own job in
        // viewModelScope, so it is cancelled when the view model is cleared and onEach runs on the
        // main dispatcher, which lets it set LiveData values directly.
        viewModelScope.launch {
            serviceRepository.getFeedbackStatuses().onEach { result ->
                when (result) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        result.data?.let { feedbackStatuses ->
                            val nodeIdFilter = complaint.value?.serviceProviderIntegration?.nodeId ?: -1L
                            // The items of the statuses response are searched as a node tree for
                            // the node id of the complaint's service provider integration; without
                            // one the id is -1, so nodePath becomes empty unless some node carries
                            // that id.
                            nodePath.value = findNodePath(
                                feedbackStatuses.items,
                                nodeIdFilter
                            )
                        }
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * True if nodeId appears anywhere in the given nodes or their descendants, checked depth
     * first; a null list or null children count as empty.
     */
    private fun containsNode(nodeId: Long, nodes: List<NodeHierarchyJson>?): Boolean {
        nodes?.forEach { node ->
            if (node.id == nodeId) return true
            if (containsNode(nodeId, node.children ?: emptyList())) return true
        }
        return false
    }

    fun canCreateComments(): Boolean {
        return userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_CREATE)
    }

    fun canDeleteComments(): Boolean {
        return userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_DELETE)
    }

    fun canReadComments(): Boolean {
        return userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINT_COMMENTS_READ)
    }

    private fun updateCanEdit() {
        // Edit is granted to holders of either the complaint update or delete permission,
        // otherwise to the complaint's author, found by comparing the profile id with createdBy
        // id. The method only ever sets true, so an earlier true is kept; if both ids are null
        // they compare equal and also grant edit.
        if (userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINTS_UPDATE) || userRepository.hasAllPermissions(
                Permission.LAUNDRY_COMPLAINTS_DELETE
            )
        ) {
            canEdit.value = true
        } else if (userRepository.getUserProfile()?.id == complaint.value?.createdBy?.id) {
            canEdit.value = true
        }
    }

    fun isComplaintEnabled(): Boolean {
        return serviceRepository.isIntegrationEnabled()
    }

    private fun updateCanDelete() {
        // Deletion follows only whether the integration is enabled, not any user permission.
        canDelete.value = isComplaintEnabled()
    }

    fun loadComments(feedbackId: Long) {
        // Without read permission nothing is requested and comments keeps its previous value.
        if (canReadComments()) {
            viewModelScope.launch {
                serviceRepository.getFeedbackComments(feedbackId).onEach { result ->
                    when (result) {
                        is ApiState.Success -> {
                            postBoolean(false)
                            result.data?.let { commentList ->
                                val sortedList =
                                    commentList.sortedWith(compareBy(FeedbackComment::createdOn))
                                // Comments are sorted ascending by createdOn, then flags are set
                                // on the comment objects themselves: the current user's own
                                // comments become editable and deletable, others only deletable
                                // when the user has delete permission and the comment is marked
                                // deletable. Two null ids count as a match.
                                val updatedList = ArrayList<FeedbackComment>()
                                for (comment in sortedList) {
                                    if (userRepository.getUserProfile()?.id == comment.author?.id) {
                                        comment.canUpdate = true
                                        comment.canDelete = true
                                    } else if (canDeleteComments() && comment.isDeletable == true) {
                                        comment.canDelete = true
                                    }
                                    updatedList.add(comment)
                                }
                                comments.value = updatedList
                            }
                        }

                        is ApiState.Error -> {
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

    fun loadComplaint(feedbackId: Long) {
        // Stored before the request starts, so a comment submitted while the complaint is still
        // loading already targets this id.
        complaintId = feedbackId
        viewModelScope.launch {
            serviceRepository.getIntegrationComplaint(feedbackId).onEach { result ->
                when (result) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        result.data?.let { value ->
                            complaint.value = value
                            description.value = value.description
                            // authorName becomes null when createdBy is missing, while
                            // authorImageUrl falls back to an empty string instead.
                            authorName.value = value.createdBy?.let { "${it.firstName} ${it.lastName}" }
                            authorImageUrl.value = value.createdBy?.profileImage?.preview?.url ?: ""
                            status.value = value.status
                            // These checks run after complaint is set because updateCanEdit
                            // compares the current user against complaint.value.
                            updateCanEdit()
                            updateCanDelete()
                            if (isComplaintEnabled()) {
                                // The node path also reads complaint.value, so it is requested
                                // only after the complaint has been stored.
                                loadNodeHierarchy()
                            }
                        }
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        // A NotFoundException only sets notFound and skips handleError; every
                        // other failure goes to handleError.
                        when(result.exception) {
                            is NotFoundException -> {
                                notFound.postValue(true)
                            }
                            else -> {
                                handleError(result.exception)
                            }
                        }
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    fun updateCreatedBy() {
        // Emits the author wrapped in OnceValue only when a loaded complaint has one; before
        // loading nothing is emitted.
        if (complaint.value?.createdBy != null) {
            createdBy.value = OnceValue(complaint.value?.createdBy)
        }
    }

    fun requestRefresh() {
        // Refresh requests are dropped while the integration is disabled.
        if (isComplaintEnabled()) {
            refreshEvent.value = OnceValue(true)
        }
    }

    fun submitComment() {
        if (canCreateComments()) {
            commentText.value?.let { text ->
                commentText.value = ""
                if (text.isNotEmpty()) {
                    viewModelScope.launch {
                        serviceRepository.sendMessage(complaintId, text).onEach { result ->
                            when (result) {
                                is ApiState.Success -> {
                                    postBoolean(false)
                                    if (canReadComments()) {
                                        errorEvent.value = OnceValue(result.data)
                                        // The returned comment gets the same flags as in
                                        // loadComments and is appended at the end; this only
                                        // happens with read permission, while commentSubmitted is
                                        // set true either way.
                                        val updatedList = comments.value?.toMutableList() ?: ArrayList()
                                        val newComment = result.data
                                        if (userRepository.getUserProfile()?.id == newComment.author?.id) {
                                            newComment.canUpdate = true
                                            newComment.canDelete = true
                                        } else if (canDeleteComments() && newComment.isDeletable == true) {
                                            newComment.canDelete = true
                                        }
                                        updatedList.add(newComment)
                                        comments.value = updatedList
                                        commentAddedEvent.value = OnceValue<Boolean>(true)
                                    }
                                    commentSubmitted.value = true
                                }

                                is ApiState.Error -> {
                                    handleError(result.exception)
                                    postBoolean(false)
                                }

                                is ApiState.Loading -> {
                                    postBoolean(true)
                                }
                            }
                        }.launchIn(viewModelScope)
                    }

                }
            }
        }
    }

    fun updateComment(comment: FeedbackComment) {
        viewModelScope.launch {
            // Nothing is sent when updateComment is null. On success the matching comment in the
            // current list takes the new text and leaves edit mode; assigning the same list back
            // still makes LiveData notify observers.
            comment.updateComment?.let {
                serviceRepository.sendComplaintMessage(comment.id, it).onEach { result ->
                    when (result) {
                        is ApiState.Success -> {
                            postBoolean(false)
                            comments.value?.let { commentList ->
                                commentList.find { it.id == comment.id }?.apply {
                                    this.message = comment.updateComment
                                    this.editMode = false
                                }
                                comments.value = commentList
                            }
                        }

                        is ApiState.Error -> {
                            handleError(result.exception)
                            postBoolean(false)
                        }

                        is ApiState.Loading -> {
                            postBoolean(true)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    fun updateStatus(status: FeedbackStatus) {
        // Does nothing if no complaint has been loaded yet.
        complaint.value?.let { item ->
            viewModelScope.launch {
                serviceRepository.updateComplaintStatus(item.id, status).onEach { result ->
                    when (result) {
                        is ApiState.Success -> {
                            commentSubmitted.value = true
                            // The qualified name is needed because the parameter status shadows
                            // the field; the field changes only after the server confirms the
                            // update.
                            this@ServiceComplaintViewModel.status.value = status
                            postBoolean(false)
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

    fun deleteComment(comment: FeedbackComment) {
        viewModelScope.launch {
            // The comment is removed locally by id only after a successful delete; on failure the
            // list stays as it was.
            serviceRepository.deleteComplaintComment(comment.id).onEach { result ->
                when (result) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        comments.value?.let { commentList ->
                            val newList = commentList.filter { it.id != comment.id }
                            comments.value = newList
                        }
                    }

                    is ApiState.Error -> {
                        handleError(result.exception)
                        postBoolean(false)
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }
}
