/*
 * Keeps the screen's state in an Orbit container and turns each user action into an intent that
 * either reduces that state or posts a ViewEffect for the view. init sets the provider and the
 * employee flag and, for an edit, starts loading the action, which fills in the location, the
 * resident and the media type. Picking a location loads its residents. The add and remove methods
 * keep media and mediaType in step, falling back to "TEXT" when nothing is attached. onSendClicked
 * reads the provider, resident and attachments from the state, so it does nothing until init has
 * set a provider.
 */
package de.elridor.genericservice.create

import android.os.Parcelable
import app.api2.ServiceActionRepository
import app.api2.UserServiceRepository
import app.document.CheckState
import app.document.StoryDocument
import app.feed2.GenericActionUploadScheduler
import app.post.create.GenericServiceCreateActionState
import app.resources.BaseViewModel
import app.resources.ResourceIds
import app.resources.ResourceIds3
import app.serviceaction.GenericServiceAction
import app.serviceaction.GenericServiceActionContent
import attachment.MediaAttachment
import auth.repository.ApiState
import dagger.hilt.android.lifecycle.HiltViewModel
import de.elridor.R
import de.elridor.networking.interceptor.NotFoundException
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.genericservice.GenericActionUploadModel
import de.elridor.networking.models.post.PostCreateResidentItem
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.ServiceStoryMediaUploadModel
import de.elridor.networking.models.services.getReadableName
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * Creates a generic-service message, or edits an existing one. A new message is stored locally and
 * uploaded by UploadGenericActionWorker; an edit is sent at once. Employees pick the care home
 * (location) and optionally a resident of it; the media of one message are all of one type.
 */
@HiltViewModel
class GenericServiceCreateViewModel @Inject constructor(
    private val userRepository: UserServiceRepository,
    private val genericServiceRepository: ServiceActionRepository,
    private val uploadScheduler: GenericActionUploadScheduler,
) : BaseViewModel(), ContainerHost<GenericServiceCreateActionState, ViewEffect> {

    /**
     * Starts from the default GenericServiceCreateActionState, so provider is null until init
     * runs.
     */
    override val container = container<GenericServiceCreateActionState, ViewEffect>(GenericServiceCreateActionState())

    /** Facility nodes that have an integration of this provider; loaded once, on the first pick. */
    private val locations = mutableListOf<NodeHierarchyJson>()

    /**
     * Only the MediaAttachment entries of state.media count here; these are what onSendClicked
     * uploads and what removeDocument keeps.
     */
    private val attachments: List<MediaAttachment>
        get() = container.stateFlow.value.media.filterIsInstance<MediaAttachment>()

    fun init(integration: ServiceProviderIntegration, actionId: Long?) = intent {
        reduce {
            // The provider is stored before any loading, because loadAction, onCareHomeClicked and
            // onSendClicked all read it from the state.
            state.copy(provider = integration, isEmployee = userRepository.getAuthenticatedUser().isEmployee())
        }
        if (actionId != null) {
            // Runs as a separate intent, so the state above is already reduced when the load
            // begins.
            loadAction(integration, actionId)
        }
    }

    private fun loadAction(integration: ServiceProviderIntegration, actionId: Long) = intent {
        val response = genericServiceRepository.fetchActionId(actionId)
        if (response is ApiState.Success) {
            // A successful response without data leaves the screen unchanged, with no effect
            // posted.
            val data = response.data ?: return@intent
            val action = GenericServiceAction(
                actionId = data.id,
                residentId = data.resident?.id,
                residentName = data.resident?.fullName,
                residentPhoto = data.resident?.profileImage?.preview?.url,
                messageCreated = data.createdOn,
                commentSize = data.counts.comments.total,
                providerId = integration.id,
                providerCompany = integration.serviceProvider.name,
                providerCompanyPhoto = integration.serviceProvider.company?.image?.preview?.url,
                providerType = integration.serviceProvider.getReadableName(),
                providerName = data.createdBy?.getFullName(),
                providerPhoto = data.createdBy?.profileImage?.preview?.url,
                relativeName = data.createdBy?.getFullName(),
                relativePhoto = data.createdBy?.profileImage?.preview?.url,
                message = data.description,
                content = data.media?.map {
                    // A media item without a full file gets an empty url. Name and size are kept
                    // only for "APPLICATION" items, so only documents show them.
                    GenericServiceActionContent(
                        url = it.full?.url ?: "",
                        thumbnailUrl = it.previews.firstOrNull()?.url,
                        name = if (it.full?.type == "APPLICATION") it.full.originalFileName else null,
                        size = if (it.full?.type == "APPLICATION") it.full.sizeInBytes else null
                    )
                } ?: emptyList(),
                contentType = data.media?.firstOrNull()?.full?.type ?: "TEXT",
                nodeId = data.serviceProviderIntegration.nodeId,
                employee = data.createdBy?.type == "EMPLOYEE"
            )
            // mediaType comes from the first media item of the loaded action, so the camera and
            // gallery choices follow the kind of media already on it. The media list itself is not
            // filled from the action.
            reduce {
                state.copy(
                    action = action,
                    mediaType = action.contentType,
                    locationId = data.serviceProviderIntegration.nodeId,
                    residentId = data.resident?.id
                )
            }
        } else if (response is ApiState.Error) {
            // A missing action counts whether it shows as HTTP 404 or as a NotFoundException. The
            // toast is posted before Cancelled, so it appears before the screen closes. Any other
            // error only shows the generic dialog.
            if (response.getErrorCode() == 404 || response.exception is NotFoundException) {
                postSideEffect(ViewEffect.Toast(ResourceIds.ACTION_NOT_FOUND))
                postSideEffect(ViewEffect.Cancelled)
            } else {
                postSideEffect(ViewEffect.ErrorDialog(ResourceIds3.genericError))
            }
        }
    }

    fun onCareHomeClicked() = intent {
        // A failed profile fetch leaves the list empty, so the next click tries again. That click
        // still posts SelectLocation, with an empty list.
        if (locations.isEmpty()) {
            val providerId = state.provider?.serviceProvider?.id
            // These are the nodes of the enabled integrations of the current provider; facilities
            // keeps only tree nodes with these ids.
            val nodeIds = genericServiceRepository.getServiceProviderIntegrations()
                .filter { it.isEnabled && it.serviceProvider.id == providerId }
                .map { it.serviceProviderNode.id }
            val response = userRepository.fetchUserProfile()
            if (response is ApiState.Success) {
                val found = facilities(response.data?.items ?: emptyList(), nodeIds)
                // The check is repeated inside the lock, so two clicks loading at once add the
                // facilities only once.
                synchronized(locations) { if (locations.isEmpty()) locations.addAll(found) }
            }
        }
        postSideEffect(ViewEffect.SelectLocation(synchronized(locations) { locations.toList() }, state.locationId))
    }

    /** Facility nodes of the whole tree whose id is in nodeIds, parents ahead of their children. */
    private fun facilities(nodes: List<NodeHierarchyJson>, nodeIds: List<Long>): List<NodeHierarchyJson> {
        // Walks the tree depth-first and also searches below nodes that do not match. For example,
        // a non-facility root 1 with facility children 2 and 3, and nodeIds [3], gives [3].
        val result = mutableListOf<NodeHierarchyJson>()
        nodes.forEach { node ->
            if (node.isFacility && node.id in nodeIds) {
                result.add(node)
            }
            result.addAll(facilities(node.children ?: emptyList(), nodeIds))
        }
        return result
    }

    /**
     * A new location takes the provider's integration of that location and clears the resident;
     * the residents of the location are loaded for the resident list.
     */
    fun onLocationSelected(locationId: Long) = intent {
        val providerId = state.provider?.serviceProvider?.id
        // If no enabled integration of this provider exists at the location, the previous provider
        // is kept.
        val integration = genericServiceRepository.getServiceProviderIntegrations().firstOrNull {
            it.isEnabled && it.serviceProvider.id == providerId && it.serviceProviderNode.id == locationId
        }
        // The resident and the old list are cleared before the fetch, so residents of the previous
        // location are never offered for the new one.
        reduce {
            state.copy(
                provider = integration ?: state.provider,
                locationId = locationId,
                residentId = null,
                residents = emptyList()
            )
        }
        val response = userRepository.fetchPosts(locationId)
        if (response is ApiState.Success) {
            // Deleted entries and entries without an id are dropped, so the id!! below cannot
            // fail. A missing first name becomes "".
            val residents = response.data?.items?.filter { !it.isDeleted && it.id != null }?.map {
                PostCreateResidentItem(it.id!!, it.fullName, it.firstName ?: "", locationId).apply {
                    profileImage = it.profileImage?.preview?.url
                }
            } ?: emptyList()
            reduce { state.copy(residents = residents) }
        } else {
            postSideEffect(ViewEffect.ErrorDialog(ResourceIds3.genericError))
        }
    }

    /** Picking the chosen resident again clears the choice; a message need not name a resident. */
    fun onResidentClicked(residentId: Long?) = intent {
        // For example, with resident 5 chosen, clicking 5 gives null and clicking 7 gives 7.
        val selected = if (state.residentId == residentId) null else residentId
        // The items are changed in place. The list is then copied so the state holds a new list
        // and the change is seen as a new state.
        state.residents.forEach {
            it.state = if (it.residentId == selected) CheckState.CHECKED else null
        }
        reduce { state.copy(residentId = selected, residents = state.residents.toList()) }
    }

    fun onSelectMediaFromCameraClicked() = intent {
        // Photos can only be joined by more photos, so with photos the camera opens directly.
        postSideEffect(if (state.mediaType == "IMAGE") ViewEffect.OpenPhotoCamera else ViewEffect.ShowCameraDialog)
    }

    fun onSelectMediaFromGalleryClicked() = intent {
        postSideEffect(if (state.mediaType == "IMAGE") ViewEffect.OpenPhotoGallery else ViewEffect.ShowGalleryDialog)
    }

    fun onMoreAttachmentsClicked() = intent {
        postSideEffect(ViewEffect.ShowMoreAttachmentsDialog)
    }

    fun onAddDocumentClicked() = intent {
        postSideEffect(ViewEffect.OpenDocumentPicker)
    }

    fun onMediaRejected() = intent {
        // Media rejection is reported only as a video that is too long.
        postSideEffect(ViewEffect.ErrorDialog(R.string.video_too_long_create))
    }

    fun addImage(attachment: MediaAttachment) = addMedia("IMAGE", attachment, keep = true)

    fun addDocument(attachment: MediaAttachment) = addMedia("APPLICATION", attachment, keep = true)

    /**
     * keep is false for video and audio, so each new video or audio replaces whatever was attached
     * before; a message holds at most one.
     */
    fun addVideo(attachment: MediaAttachment) = addMedia("VIDEO", attachment, keep = false)

    fun addAudio(attachment: MediaAttachment) = addMedia("AUDIO", attachment, keep = false)

    /** Media of another type are replaced; keep adds to media of the same type instead. */
    private fun addMedia(type: String, attachment: MediaAttachment, keep: Boolean) = intent {
        // For example, media [img1] of type "IMAGE" plus addImage(img2) gives [img1, img2], while
        // addVideo(v) then gives [v] of type "VIDEO".
        val media: List<Parcelable> = if (keep && state.mediaType == type) state.media + attachment else listOf(attachment)
        reduce { state.copy(media = media, mediaType = type) }
    }

    fun removeImage(position: Int) = intent {
        // Removal is by index. A position outside the list leaves the media unchanged.
        val media = state.media.filterIndexed { index, _ -> index != position }
        reduce { state.copy(media = media, mediaType = if (media.isEmpty()) "TEXT" else state.mediaType) }
    }

    fun removeDocument(document: StoryDocument) = intent {
        // Every attachment whose path equals the document's url is removed. Entries that are not
        // MediaAttachment are dropped from media as well.
        val media = attachments.filter { it.path != document.url }
        reduce { state.copy(media = media, mediaType = if (media.isEmpty()) "TEXT" else state.mediaType) }
    }

    fun removeVideo() = clearMedia()

    fun removeAudio() = clearMedia()

    private fun clearMedia() = intent {
        reduce { state.copy(media = emptyList(), mediaType = "TEXT") }
    }

    /**
     * An edit is sent at once and closes the screen on success. A new message is stored and its
     * upload scheduled, then the screen closes.
     */
    fun onSendClicked(text: String) = intent {
        // Without a provider the send is ignored silently.
        val provider = state.provider ?: return@intent
        val model = GenericActionUploadModel(
            serviceProviderId = provider.id,
            residentId = state.residentId,
            description = text,
            media = attachments.map {
                // Each attachment goes as its local path with an empty externalId. All of them
                // share the single mediaType of the message.
                ServiceStoryMediaUploadModel(externalId = "", url = it.path ?: "", type = state.mediaType, name = it.name)
            },
            isEditMode = state.action != null
        )
        val action = state.action
        if (action != null) {
            // An edit sends no media, so only the text and resident are changed on the server.
            model.media = null
            when (genericServiceRepository.createServiceAction(model, action.actionId)) {
                is ApiState.Success -> postSideEffect(ViewEffect.Done)
                else -> postSideEffect(ViewEffect.ErrorDialog(ResourceIds3.genericError))
            }
        } else {
            when (val response = genericServiceRepository.queueActionUpload(model)) {
                is ApiState.Success -> {
                    // The value returned by the queue call is handed to the scheduler as an Int.
                    // Done is posted right after scheduling, not after the upload.
                    uploadScheduler.enqueueUpload(response.data.toInt())
                    postSideEffect(ViewEffect.Done)
                }
                else -> postSideEffect(ViewEffect.ErrorDialog(ResourceIds3.genericError))
            }
        }
    }
}
