/*
 * Holds the form state for creating a new integration complaint or editing a loaded one, and sends
 * it to the repository. Each repository call returns a flow of ApiState values; the view model
 * collects it in viewModelScope, calls postBoolean(true) on Loading and postBoolean(false) on
 * Success or Error, and passes errors to handleError. In edit mode, loadComplaint fills the form
 * first and then starts the type and ground loads. After that, canSubmit decides whether the form
 * can be sent, and submit builds an upload model, saves it, then schedules the upload by id.
 */
package de.elridor.integrationcomplaintcreate.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api2.IntegrationComplaintRepository
import app.api2.UserServiceRepository
import app.feed2.IntegrationComplaintUploadScheduler
import app.post.PostContentItem
import app.viewmodel.BaseViewModel
import app.resources.ResourceIds3
import auth.repository.ApiState
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.ComplaintGround
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUploadModel
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.NodeIntegration
import de.elridor.networking.models.services.ServiceStoryMediaUploadModel
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IntegrationComplaintCreateFragmentViewModel(
    private val userRepository: UserServiceRepository,
    private val serviceRepository: IntegrationComplaintRepository,
    private val savedStateHandle: SavedStateHandle,
    private val uploadServiceStoryWorker: IntegrationComplaintUploadScheduler
) : BaseViewModel() {

    companion object {
        /**
         * Saved-state flag, set to true once a complaint has loaded. While it is true, the type
         * and ground loads skip their loading signal.
         */
        private const val KEY_OVERVIEW_DATA = "STATE_OVERVIEW_DATA"
    }

    /**
     * Null means submit creates a new complaint; any other value sends an update. Set through
     * setComplaintId.
     */
    private var complaintId: Long? = null
    private var lastIntegrationId: Long? = null

    /**
     * The complaint as loaded. It is the baseline canSubmit compares against and the source of
     * buildUpdateModel's id and media.
     */
    private val complaint = MutableLiveData<IntegrationComplaint>()
    /**
     * Filled by fetchNodeHierarchy; stays "" when the node id is not in the hierarchy.
     */
    val nodeName = MutableLiveData("")

    val description = MutableLiveData("")
    val mediaItems = MutableLiveData<List<PostContentItem>>(arrayListOf())
    /**
     * Its id becomes serviceProviderIntegrationId when creating, so it must be set before a create
     * submit.
     */
    val nodeIntegration = MutableLiveData<NodeIntegration?>()
    val integrationTypes = MutableLiveData<List<IntegrationType>>()
    val selectedType = MutableLiveData<IntegrationType?>()
    // Display name of selectedType, set by the fragment (it needs a Context).
    val labelText = MutableLiveData<String?>()

    val loadState = MutableLiveData<Any?>()
    val groundOptions = MutableLiveData<List<ComplaintGround>>()
    val selectedGrounds = MutableLiveData<List<ComplaintGround>>()

    /**
     * Written on every path of canSubmit.
     */
    private val submitEnabled = MutableLiveData(false)

    /**
     * Set to the saved complaint's id right after that id is handed to the upload scheduler.
     */
    val uploadId = MutableLiveData<Int?>()
    val isEditing = MutableLiveData<Boolean>()

    fun loadGrounds(
        integrationId: Long,
        preselected: List<ComplaintGround>? = null
    ) {
        viewModelScope.launch {
            serviceRepository.getComplaintGrounds(
                integrationId
            ).onEach {
                when (it) {
                    is ApiState.Success -> {
                        postBoolean(false)

                        // Four ground names are dropped here, so they are never offered as
                        // options.
                        groundOptions.value =
                            it.data.orEmpty().filter { ground ->
                                ground.name != "laundry.complaint.reason.container"
                                        && ground.name != "laundry.complaint.reason.difference" && ground.name != "laundry.complaint.reason.compartment_service"
                                        && ground.name != "laundry.complaint.reason.not_completed"
                            }

                        // Preselected grounds replace the selection only once the options have
                        // loaded successfully; a failed load leaves the selection as it was.
                        preselected?.let { selectedGrounds.value = it }
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {
                        // Once loadComplaint has succeeded, the follow-up loads it starts do not
                        // post a loading state again.
                        if (savedStateHandle.get<Boolean?>(KEY_OVERVIEW_DATA) != true) {
                            postBoolean(true)
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    fun loadIntegrationTypes(
        integrationId: Long,
        type: IntegrationType? = null
    ) {
        // Kept in a field; nothing else in this class reads it.
        this.lastIntegrationId = integrationId

        viewModelScope.launch {
            serviceRepository.getIntegrationTypes(
                integrationId
            ).onEach {
                when (it) {
                    is ApiState.Success -> {
                        postBoolean(false)

                        integrationTypes.value =
                            it.data.orEmpty()

                        // An empty result leaves selectedType untouched. Otherwise the passed type
                        // wins, then the first type named "laundry.type.resident_laundry", or null
                        // if neither exists.
                        if (it.data.orEmpty()
                                .isNotEmpty()
                        ) {
                            this@IntegrationComplaintCreateFragmentViewModel.selectedType.value =
                                if (type != null) type else it.data.find { type -> type.name == "laundry.type.resident_laundry" }
                        }
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {
                        if (savedStateHandle.get<Boolean?>(KEY_OVERVIEW_DATA) != true) {
                            postBoolean(true)
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    fun submit() {
        // Only an empty, non-null description triggers the message.
        if (description.value?.isEmpty() == true) {
            postInt(ResourceIds3.components__view2__cancellation_message)
            return
        }
        // With no grounds selected, submit just returns and posts nothing.
        if (selectedGrounds.value.isNullOrEmpty()) {
            return
        }

        if (complaintId == null) {
            createComplaint()
        } else {
            updateComplaint()
        }
    }

    fun setComplaintId(id: Long?) {
        this.complaintId = id
    }

    fun addMediaItem(item: PostContentItem) {
        // Copies the list and sets a new instance, so LiveData observers receive a change rather
        // than an in-place mutation.
        val items = mediaItems.value?.toMutableList() ?: mutableListOf()

        items.add(item)

        mediaItems.value = items
    }

    private fun applyComplaint(complaint: IntegrationComplaint) {
        this.complaint.value = complaint

        this.description.value = complaint.description

        val items = arrayListOf<PostContentItem>()

        // Loaded media become items carrying only their URL.
        complaint.media.forEach {
            items.add(
                PostContentItem.PostContentItemBuilder
                    .newBuilder()
                    .setUrl(it.url)
                    .build()
            )
        }

        this.mediaItems.value = items

        // Starts the lookup that fills nodeName from the complaint's node id.
        fetchNodeHierarchy(complaint)
    }

    private fun createComplaint() {
        val model = buildCreateModel()

        viewModelScope.launch {
            serviceRepository.saveServiceStory(
                model
            ).onEach {
                when (it) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        // The success payload is the saved complaint's id. It is narrowed to Int
                        // for the scheduler and uploadId.
                        val id = it.data.toInt()

                        uploadServiceStoryWorker.enqueueUpload(id)

                        uploadId.value = id
                    }

                    is ApiState.Error -> {
                        postBoolean(false)
                        handleError(it.exception)
                    }

                    is ApiState.Loading -> {
                        postBoolean(true)
                    }
                }
            }.collect()
        }

    }

    private fun updateComplaint() {
        // Without a loaded complaint, buildUpdateModel returns null and the update does nothing.
        buildUpdateModel()?.let { model ->
            viewModelScope.launch {
                serviceRepository.saveServiceStory(
                    model,
                ).onEach {
                    when (it) {
                        is ApiState.Success -> {
                            postBoolean(false)

                            uploadServiceStoryWorker.enqueueUpload(model.id?.toInt())

                            uploadId.value = model.id?.toInt()
                        }

                        is ApiState.Error -> {
                            postBoolean(false)
                            handleError(it.exception)
                        }

                        is ApiState.Loading -> {
                            postBoolean(true)
                        }
                    }
                }.collect()
            }

        }
    }

    private fun fetchNodeHierarchy(complaint: IntegrationComplaint) {
        viewModelScope.launch {
            // The returned hierarchy is searched for the complaint's node; a null node id is
            // searched as -1.
            serviceRepository.getFeedbackStatuses().onEach {
                when (it) {
                    is ApiState.Success -> {
                        it.data?.let { hierarchy ->
                            nodeName.value = findNodeName(
                                hierarchy.items, complaint.serviceProviderIntegration.nodeId ?: -1
                            )
                        }
                        postBoolean(false)
                    }

                    is ApiState.Error -> {
                        // Unlike the other loads, an error here only clears loading and is not
                        // passed to handleError.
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
     * Walks one level of the tree. It returns the name on a direct match, and otherwise descends
     * only into the child list whose subtree contains the id. Example: for A(1) → B(2) → C(3),
     * searching 3 checks A, finds 3 under A's children, recurses to B, then to C, and returns "C".
     * An unknown id returns "".
     */
    private fun findNodeName(nodeHierarchy: List<NodeHierarchyJson>?, nodeId: Long): String {
        nodeHierarchy?.forEach {
            if (it.id == nodeId) {
                return it.name
            } else {
                if (containsNode(nodeId, it.children)) {
                    return findNodeName(it.children, nodeId)
                }
            }
        }
        return ""
    }

    /**
     * Depth-first search of the whole subtree; null child lists count as empty.
     */
    private fun containsNode(nodeId: Long, nodes: List<NodeHierarchyJson>?): Boolean {
        for (node in nodes ?: emptyList()) {
            if (node.id == nodeId) {
                return true
            }
            if (containsNode(nodeId, node.children ?: emptyList())) {
                return true
            }
        }
        return false
    }

    private fun buildUpdateModel(): IntegrationComplaintUploadModel? {
        // Media, integration id and complaint id come from the loaded complaint, not from
        // mediaItems. Description, grounds and type come from the form.
        val complaintType = complaint.value ?: return null

        return IntegrationComplaintUploadModel(
            laundryTypes = listOf(selectedType.value!!),
            complaintReasons = selectedGrounds.value!!,
            description = description.value!!,
            media = complaintType.media.map {
                ServiceStoryMediaUploadModel(
                    externalId = it.fileId,
                    url = it.url
                )
            },
            serviceProviderIntegrationId = complaintType.serviceProviderIntegration.id ?: -1,
            isEditMode = true,
            createdBy = userRepository.buildComplaintUser(),
            id = complaintType.id,
        ).apply {
            // localId mirrors the server id for the edited complaint.
            localId = complaintType.id
        }
    }

    private fun buildCreateModel(): IntegrationComplaintUploadModel {

        val medias = mediaItems.value?.map {
            // New media carry an empty external id and only their URL.
            ServiceStoryMediaUploadModel(externalId = "", url = it.url!!)
        }

        // Converted to an Instant, so deviceCreatedOn is an ISO-8601 UTC string ending in Z.
        var now = LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant()

        return IntegrationComplaintUploadModel(
            laundryTypes = listOf(
                selectedType.value!!
            ),
            complaintReasons = selectedGrounds.value!!,
            description = description.value!!,
            media = medias!!,
            serviceProviderIntegrationId = nodeIntegration.value?.id!!,
            deviceCreatedOn = now.toString(),
            createdBy = userRepository.buildComplaintUser()
        )
    }

    /**
     * Requires a non-empty description and at least one ground. In edit mode it also returns false
     * while description, grounds (compared as ordered lists) and the first laundry type all equal
     * the loaded complaint's, so an unchanged edit cannot be sent.
     */
    fun canSubmit(): Boolean {
        if (description.value.isNullOrEmpty()) {
            submitEnabled.value = false
            return false
        }

        if (selectedGrounds.value.isNullOrEmpty()) {
            submitEnabled.value = false
            return false
        }

        // Calling this also refreshes isEditing.
        if (refreshEditing()) {
            if (description.value == complaint.value?.description && selectedGrounds.value == complaint.value?.complaintReasons && selectedType.value == complaint.value!!.laundryTypes[0]) {
                submitEnabled.value = false
                return false
            }
        }

        submitEnabled.value = true
        return true
    }

    fun refreshEditing(): Boolean {
        // Null or -1 means not editing; any other id means editing, and the result is also pushed
        // to isEditing.
        return (complaintId != null && complaintId != -1L).apply { isEditing.value = this }
    }

    fun loadComplaint(complaintId: Long) {
        viewModelScope.launch {
            serviceRepository.getIntegrationComplaint(complaintId)
                .onEach { status ->
                    when (status) {
                        is ApiState.Success -> {
                            postBoolean(false)
                            // Set before the follow-up loads start, so their Loading states do not
                            // post a loading signal.
                            savedStateHandle.set(KEY_OVERVIEW_DATA, true)
                            status.data?.let { complaint ->
                                applyComplaint(
                                    complaint
                                )

                                // Loads types and grounds for the complaint's integration and
                                // preselects its first laundry type and its reasons.
                                loadIntegrationTypes(
                                    complaint.serviceProviderIntegration.id!!,
                                    complaint.laundryTypes[0]
                                )

                                loadGrounds(
                                    complaint.serviceProviderIntegration.id!!,
                                    complaint.complaintReasons
                                )
                            }
                        }

                        is ApiState.Error -> {
                            postBoolean(false)
                            handleError(status.exception)
                        }

                        is ApiState.Loading -> {
                            postBoolean(true)
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }
}
