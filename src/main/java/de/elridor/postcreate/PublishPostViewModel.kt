/*
 * Drives the screen that creates or edits a post: it loads an existing draft or fresh recipient
 * data, tracks text, media and recipients, keeps a publish flag current, then saves the post and
 * queues its upload. The Orbit container holds the screen state, while the full resident list and
 * folder tree live in private fields. The state only receives derived views of them:
 * folder-grouped residents, the tree and its search-filtered copy. Each mutating intent first
 * updates those fields or the state, reduces, and then calls updateCanPublish, which recomputes
 * enableSave and contentChanged. Analytics events and navigation leave the container as PostAction
 * side effects.
 */
package de.elridor.postcreate

import android.webkit.URLUtil
import de.elridor.data.db.SyncStatus
import de.elridor.events.model.EventMediaType
import de.elridor.events.model.EventPublishSession
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.PostEntity
import de.elridor.networking.models.post.PostUploadType
import app.feed5.FeedRepository
import app.feed5.PostCreateOverview
import java.io.File
import java.time.Instant
import java.time.ZoneId
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.post2.CheckState
import app.post2.PostCreateLocation
import app.post2.PostCreateResident
import app.post2.PostCreateResidentNode
import app.post2.PostCreateState
import app.post2.PostMedia
import app.resources.BaseViewModel
import app.resources.ResourceIds3
import app.feed2.MediaUploadScheduler
import app.util.ThumbnailGenerator

class PublishPostViewModel(
    private val postId: Long?,
    private val remotePostId: Long?,
    private val repository: FeedRepository,
    private val uploadPostWorkerHelper: MediaUploadScheduler,
    internal val thumbnailUtil: ThumbnailGenerator,
) : BaseViewModel(),
    ContainerHost<PostCreateState, PostAction> {
    /**
     * Session timestamp taken once at construction; it is attached to every publish event and
     * stored as sessionTimestamp on the saved post.
     */
    val startTime: Long = Instant.now().toEpochMilli()

    override val container: Container<PostCreateState, PostAction> =
        container(
            PostCreateState(
                isEmployee = repository.isEmployee(),
                isEditMode = postId != null,
                residentId = remotePostId,
            ),
        ) {
            // Reports the screen as shown, using the edit variant and the post id when postId is
            // present.
            postSideEffect(
                PostAction.SendEvent(
                    if (postId != null) "publish.edit.shown" else "publish.shown",
                    if (postId != null) "post" else null,
                    postId,
                    EventPublishSession(startTime),
                ),
            )
            loadMedia()
        }

    /**
     * Complete resident list used for selection; the state's residents is only the grouped,
     * search-filtered view that groupByFolder builds from it.
     */
    private var residents: List<PostCreateResident> = emptyList()
    /**
     * Complete folder tree; state.locations mirrors it and filteredLocations is derived from it by
     * filterFolders.
     */
    private var folders: List<PostCreateLocation> = emptyList()
    /**
     * Overview loaded in edit mode; updateCanPublish compares against it and publish reuses its
     * id, postId, createdOn and status.
     */
    internal var draft: PostCreateOverview? = null
    /**
     * Holds the last URL passed to setImageUrl, so attachMedia can find the media item it should
     * replace.
     */
    internal var text: String? = null

    private fun loadMedia() =
        intent {
            if (state.isEditMode) {
                // isEditMode was set from postId != null, so postId is present on this path.
                draft = repository.loadPostOverview(postId!!)
                val overview =
                    draft ?: run {
                        // With no stored overview there is nothing to edit, so the screen is
                        // dismissed and loading stops.
                        postSideEffect(PostAction.Dismiss)
                        return@intent
                    }

                // An external post without nodes is addressed to residents, otherwise to folders.
                if (!overview.isInternal && overview.nodes.isEmpty()) {
                    residents =
                        if (remotePostId != null) {
                            // With a remotePostId, the list is narrowed to that one resident,
                            // preselected; an unknown id leaves the list empty.
                            repository.findResidentById(remotePostId)?.let { resident -> listOf(resident.copy(selected = true)) }
                                ?: emptyList()
                        } else {
                            repository
                                .loadResidents()
                                .map { resident ->
                                    resident.copy(selected = overview.taggedResidents.contains(resident.id))
                                }
                        }
                } else {
                    folders = repository.loadNodeTree()
                    // updateSelection also selects each node's subtree and recalculates parent
                    // check states, so the tree ends up matching the draft's nodes.
                    overview.nodes.forEach { nodeId ->
                        folders = folders.updateSelection(nodeId, isSelected = true)
                    }
                }

                // LoadDraftReducer maps the draft's text, type, media and recipients.
                reduce { LoadDraftReducer(this@PublishPostViewModel).invoke(this).copy(locations = folders) }
            } else {
                // Create mode starts with nothing selected, except the single resident named by
                // remotePostId.
                residents =
                    if (remotePostId != null) {
                        repository.findResidentById(remotePostId)?.let { listOf(it.copy(selected = true)) } ?: emptyList()
                    } else {
                        repository.loadResidents()
                    }
                folders = repository.loadNodeTree()
                reduce {
                    state.copy(
                        residents = groupByFolder(state.searchQuery),
                        locations = folders,
                        filteredLocations = filterFolders(state.searchQuery),
                    )
                }
            }
        }

    init {
        if (postId != null) {
            uploadPostWorkerHelper.cancelUpload(postId)
        }
    }

    /**
     * Recomputes enableSave and contentChanged from the current state and the private lists; every
     * mutating intent calls it after its reduce.
     */
    internal fun updateCanPublish() =
        intent {
            val currentState = state
            // Internal or location-based posts are addressed through the folder tree; other posts
            // go to individual residents.
            val residentsSelected = if (currentState.isInternal || currentState.isLocationBased) {
                folders.collectSelected().isNotEmpty()
            } else {
                residents.isNotEmpty() && residents.any { it.selected }
            }
            // A TEXT post needs non-blank text; any other content type needs at least one media
            // item.
            val contentReady = when (currentState.contentType) {
                "TEXT" -> currentState.postText.isNotBlank()
                else -> currentState.content.isNotEmpty()
            }
            // In edit mode publishing additionally requires a change against the loaded draft.
            val canPublish = if (currentState.isEditMode) {
                contentReady && residentsSelected && run {
                    // Relies on draft having been set by loadMedia in edit mode.
                    val loadedDraft = draft!!
                    // Only leading and trailing whitespace is ignored: draft "Hi " against text
                    // "Hi" counts as unchanged.
                    val textChanged = currentState.postText.trim() != loadedDraft.description.trim()
                    // The URL lists are compared in order, so reordering the same media counts as
                    // a change.
                    val contentChanged = currentState.content.map { it.url } != loadedDraft.content.map { it.url }
                    val residentsChanged =
                        residents.filter { it.selected }.map { it.id }.sorted() != loadedDraft.taggedResidents.sorted()
                    val nodesChanged =
                        currentState.locations.collectSelected().map { it.id }.sorted() != loadedDraft.nodes.sorted()
                    textChanged || contentChanged || residentsChanged || nodesChanged
                }
            } else {
                contentReady && residentsSelected
            }
            // In create mode, having either content or a recipient is enough to mark the form as
            // changed.
            val hasChanges = if (currentState.isEditMode) canPublish else contentReady || residentsSelected
            reduce { state.copy(enableSave = canPublish, contentChanged = hasChanges) }
        }

    /**
     * Sets a whole subtree to one check state and collapses every node in it.
     */
    private fun List<PostCreateLocation>.selectRecursively(select: Boolean): List<PostCreateLocation> =
        map { location ->
            location.copy(
                children = location.children.selectRecursively(select),
                expanded = false,
                checkedState = if (select) CheckState.SELECTED else CheckState.UNSELECTED,
            )
        }

    /**
     * Returns a new tree in which targetId and its subtree take the given state, and its ancestors
     * get SELECTED, INDETERMINATE or UNSELECTED depending on their children.
     */
    private fun List<PostCreateLocation>.updateSelection(
        targetId: Long,
        isSelected: Boolean,
    ): List<PostCreateLocation> =
        map { location ->
            when {
                // The target itself is expanded when selected and collapsed when deselected.
                location.id == targetId -> {
                    location.copy(
                        children = location.children.selectRecursively(isSelected),
                        expanded = isSelected,
                        checkedState = if (isSelected) CheckState.SELECTED else CheckState.UNSELECTED,
                    )
                }

                // Only descends when the target is not a sibling at this level but lies under this
                // location; siblings of the target stay unchanged.
                targetId !in map { it.id } && targetId in location.getDescendants().map { it.id } -> {
                    val updatedChildren = location.copy(children = location.children.updateSelection(targetId, isSelected))
                    val newState = when {
                        // Example: children A SELECTED and B UNSELECTED give INDETERMINATE; a
                        // location with no children falls through to UNSELECTED.
                        updatedChildren.children.isNotEmpty() && updatedChildren.children.all { it.checkedState == CheckState.SELECTED } -> CheckState.SELECTED
                        updatedChildren.children.any { it.checkedState != CheckState.UNSELECTED } -> CheckState.INDETERMINATE
                        else -> CheckState.UNSELECTED
                    }
                    updatedChildren.copy(checkedState = newState)
                }

                else -> {
                    location
                }
            }
        }

    private fun List<PostCreateLocation>.collectSelected(): List<PostCreateLocation> =
        (this + this.flatMap { it.getDescendants() }).filter { it.isSelected }

    /**
     * Filters residents by a case-insensitive substring of fullName, groups them by node, and
     * gives each node key a check state based on its visible residents only.
     */
    internal fun groupByFolder(searchQuery: String): Map<PostCreateResidentNode, List<PostCreateResident>> {
        val filtered = if (searchQuery.isBlank()) residents else residents.filter { it.fullName.lowercase().contains(searchQuery.lowercase()) }
        val grouped = filtered.groupBy { it.node }
        return grouped.mapKeys { (node, list) ->
            val nodeState = if (list.all { it.selected }) {
                CheckState.SELECTED
            } else if (list.any { it.selected }) {
                CheckState.INDETERMINATE
            } else {
                CheckState.UNSELECTED
            }
            node.copy(checkedState = nodeState)
        }
    }

    /**
     * query must already be lowercase, as filterFolders provides it.
     */
    private fun List<PostCreateLocation>.filterRecursive(query: String): List<PostCreateLocation> =
        mapNotNull { location ->
            val nodeMatches = location.name.lowercase().contains(query)
            when {
                // A matching node is kept with its whole subtree unfiltered; a non-matching node
                // is kept only as a path to matching descendants, with its children filtered.
                nodeMatches -> location
                location.getDescendants().any { it.name.lowercase().contains(query) } ->
                    location.copy(children = location.children.filterRecursive(query))
                else -> null
            }
        }

    /**
     * A blank query returns the unfiltered tree.
     */
    internal fun filterFolders(searchQuery: String): List<PostCreateLocation> =
        if (searchQuery.isBlank()) {
            folders
        } else {
            folders.filterRecursive(searchQuery.lowercase())
        }

    /**
     * Reads the state outside an intent. IMAGE and DOCUMENT allow up to 10 items, AUDIO and VIDEO
     * allow one, and other types have no limit.
     */
    private fun canAddMedia(): Boolean =
        with(container.stateFlow.value) {
            when (contentType) {
                "IMAGE", "DOCUMENT" -> content.size < 10
                "AUDIO", "VIDEO" -> content.isEmpty()
                else -> true
            }
        }

    fun refreshDraft() =
        intent {
            reduce {
                state.copy(
                    residents = groupByFolder(state.searchQuery),
                    locations = folders,
                    filteredLocations = filterFolders(state.searchQuery),
                )
            }
        }

    fun setText(text: String) {
        // Writes postText on the current state object in place instead of going through reduce;
        // updateCanPublish then reads the new text.
        container.stateFlow.value.postText = text
        updateCanPublish()
    }

    fun trackTextFilled() =
        intent {
            postSideEffect(
                PostAction.SendEvent(
                    "publish.text.filled",
                    if (postId != null) "post" else null,
                    postId,
                    EventPublishSession(startTime),
                ),
            )
        }

    fun setImageUrl(imageUrl: String) =
        intent {
            // Remembers the URL being edited so attachMedia can swap in the edited media
            // afterwards.
            text = imageUrl
            postSideEffect(PostAction.OpenImageEditor(imageUrl))
        }

    fun addPostMedia(
        type: String,
        postMedia: PostMedia,
    ) = intent {
        // The incoming type overrides contentType for the whole post.
        reduce { state.copy(contentType = type, content = state.content + postMedia) }
        updateCanPublish()
    }

    fun removeMedia(mediaIndex: Int) =
        intent {
            // Converts the content type to the event's media name; any type other than AUDIO,
            // VIDEO or DOCUMENT is reported as photo.
            val contentType =
                when (state.contentType) {
                    "AUDIO" -> "audio"
                    "VIDEO" -> "video"
                    "DOCUMENT" -> "document"
                    else -> "photo"
                }
            postSideEffect(
                PostAction.SendEvent(
                    "publish.media-removed",
                    null,
                    null,
                    EventMediaType(contentType, startTime),
                ),
            )

            val currentMedia = state.content.toMutableList()
            // mediaIndex must be within content, otherwise removeAt throws.
            currentMedia.removeAt(mediaIndex)
            reduce { state.copy(content = currentMedia) }
            updateCanPublish()
        }

    fun attachMedia(postMedia: PostMedia) =
        intent {
            // Replaces every item whose url equals the remembered text; if none matches, content
            // is unchanged.
            reduce { state.copy(content = state.content.map { if (it.url == text) postMedia else it }) }
            updateCanPublish()
        }

    fun search(query: String) =
        intent {
            // Applies one query to both views, so the resident groups and the folder tree filter
            // together.
            reduce {
                state.copy(
                    searchQuery = query,
                    residents = groupByFolder(query),
                    filteredLocations = filterFolders(query),
                )
            }
        }

    fun selectAll(isSelect: Boolean) =
        intent {
            // Top-level folders expand when selecting, while every descendant is collapsed by
            // selectRecursively.
            folders =
                folders.map {
                    it.copy(
                        children = it.children.selectRecursively(isSelect),
                        expanded = isSelect,
                        checkedState = if (isSelect) CheckState.SELECTED else CheckState.UNSELECTED,
                    )
                }
            reduce { state.copy(locations = folders, filteredLocations = filterFolders(state.searchQuery)) }
            updateCanPublish()
        }

    fun setItemSelected(
        itemId: Long,
        isSelect: Boolean,
    ) = intent {
        // Only the resident's flag changes; groupByFolder then recomputes its node's check state.
        residents = residents.map { if (it.id == itemId) it.copy(selected = isSelect) else it }
        reduce { state.copy(residents = groupByFolder(state.searchQuery)) }
        updateCanPublish()
    }

    fun setAllItemsSelected(isSelect: Boolean) =
        intent {
            residents = residents.map { it.copy(selected = isSelect) }
            reduce { state.copy(residents = groupByFolder(state.searchQuery)) }
            updateCanPublish()
        }

    fun setFolderChildSelected(
        itemId: Long,
        isSelect: Boolean,
    ) = intent {
        // Selects or deselects every resident in the node with id itemId, including residents
        // hidden by the current search.
        residents = residents.map { if (it.node.id == itemId) it.copy(selected = isSelect) else it }
        reduce { state.copy(residents = groupByFolder(state.searchQuery)) }
        updateCanPublish()
    }

    fun setFolderSelected(
        itemId: Long,
        isSelect: Boolean,
    ) = intent {
        folders = folders.updateSelection(itemId, isSelect)
        reduce { state.copy(locations = folders, filteredLocations = filterFolders(state.searchQuery)) }
        updateCanPublish()
    }

    fun publish() =
        intent {
            // Recipients are exclusive: folder posts send only node ids, and resident posts send
            // only resident ids, leaving out id -1.
            val selectedNodes =
                if (state.isInternal || state.isLocationBased) {
                    folders.collectSelected().map { it.id }
                } else {
                    emptyList()
                }
            val selectedResidents =
                if (state.isInternal || state.isLocationBased) {
                    emptyList()
                } else {
                    residents.filter { it.selected && it.id != -1L }.map { it.id }
                }
            // The draft's createdOn is read as a local date-time in the system zone; without a
            // draft, the current instant is used.
            val createdTime = draft?.createdOn?.atZone(ZoneId.systemDefault())?.toInstant() ?: Instant.now()
            // Holds the draft's row id, or 0 without a draft; a zero id makes publish call
            // savePost instead of updatePost.
            val editedTime = draft?.id ?: 0L
            val editedPostId = draft?.postId
            val postEntity =
                PostEntity(
                    id = editedTime,
                    postId = editedPostId,
                    type = if (state.isInternal) PostUploadType.INTERNAL else PostUploadType.EXTERNAL,
                    contentType = state.contentType,
                    description = state.postText,
                    taggedResidents = selectedResidents,
                    nodeIds = selectedNodes,
                    userId = repository.getUserProfile()!!.id!!,
                    deviceCreatedOn = createdTime,
                    isOffline = !repository.isNetworkAvailable(),
                    status = if (state.isEditMode) draft!!.status else null,
                    syncStatus = if (state.isEditMode) (if (draft!!.postId != null) SyncStatus.UNSYNCED else SyncStatus.LOCAL) else SyncStatus.LOCAL,
                    sessionTimestamp = startTime,
                )

            if (selectedResidents.isNotEmpty()) {
                // Residents with id -1 are left out of both counts. The total comes from the
                // full resident list, independent of the current search query.
                postEntity.allResidentsSelected =
                    selectedResidents.size ==
                    residents
                        .filter { it.id != -1L }
                        .size
            }

            val contentEntities =
                state.content.map { media ->
                    ContentMediaEntity(
                        post = postEntity.id,
                        externalId = media.externalId,
                        path = media.url,
                        isComplete = media.externalId != null && URLUtil.isNetworkUrl(media.url),
                        sizeInBytes = (if ((media.size ?: 0L) > 0L) media.size else File(media.url).length()) ?: 0L,
                        name = media.name,
                        editModes = media.editModes,
                    )
                }
            val currentDraft = PostAndMediaEntity(postEntity, contentEntities)
            val savedPostId = if (postEntity.id != 0L) repository.updatePost(currentDraft) else repository.savePost(currentDraft)
            // Queues the upload for the saved row; the init block cancels any pending upload for
            // the edited post.
            uploadPostWorkerHelper.enqueueUpload(savedPostId)
            // In edit mode the caller gets back the post id the screen was opened with; in create
            // mode it gets the newly saved id.
            val resultPostId = if (state.isEditMode) postId!! else savedPostId
            postSideEffect(PostAction.FinishWithResult(resultPostId))
        }

    fun setItemSelection(
        itemId: Long,
        isSelect: Boolean,
    ) {
        // Flips expanded in place on a matching top-level entry of filteredLocations only; nested
        // locations are not searched and no reduce is issued.
        container.stateFlow.value.filteredLocations
            .firstOrNull { it.id == itemId }
            ?.let {
                it.expanded = isSelect
            }
    }

    fun trackRecordAudio() =
        intent {
            postSideEffect(PostAction.RecordAudio(startTime))
        }

    fun trackMediaPicked() =
        intent {
            // IMAGE checks the media limit and shows a toast instead of continuing when the limit
            // is reached.
            when (state.contentType) {
                "IMAGE" -> {
                    if (!canAddMedia()) {
                        postSideEffect(PostAction.Toast2(ResourceIds3.mediaLimitReached))
                        return@intent
                    }
                    postSideEffect(PostAction.Done)
                }

                "VIDEO" -> {
                    postSideEffect(PostAction.Retake)
                }

                else -> {
                    postSideEffect(PostAction.SelectMediaFromCamera(startTime))
                }
            }
        }

    fun trackMediaChooser() =
        intent {
            postSideEffect(PostAction.AddDocument(startTime))
        }

    fun trackMediaPreview() =
        intent {
            // For IMAGE, the gallery action receives the current item count once the limit check
            // passes.
            when (state.contentType) {
                "IMAGE" -> {
                    if (!canAddMedia()) {
                        postSideEffect(PostAction.Toast2(ResourceIds3.mediaLimitReached))
                        return@intent
                    }
                    postSideEffect(PostAction.PictureFromGallery(state.content.size))
                }

                "VIDEO" -> {
                    postSideEffect(PostAction.Close)
                }

                else -> {
                    postSideEffect(PostAction.SelectMediaFromGallery(state.content.size, startTime))
                }
            }
        }

    fun trackPublishStarted() =
        intent {
            postSideEffect(PostAction.SelectMore(startTime))
        }

    /**
     * Switches the post between internal and resident addressing, which changes the recipient
     * check in updateCanPublish and publish.
     */
    fun trackSelectAll(isSelect: Boolean) =
        intent {
            reduce { state.copy(isInternal = isSelect) }
            updateCanPublish()
        }
}
