/*
 * Drives a detail screen for one service-provider action and its comments as an Orbit MVI
 * container holding GenericServiceActionState. Each public method launches an intent that calls
 * ServiceActionRepository. On a Success result the intent reduces a copied state, and outcomes for
 * the UI (toast, dismiss, deletion, edit progress) go out as Event2 side effects.
 * loadGenericServiceAction must run first: addComment returns early while no action is loaded, and
 * it reads the stored provider integration for company fields. None of these methods sets
 * dataChanged back to false, so a caller can tell that something was modified.
 */
package de.elridor.genericservice.detail

import app.api2.ServiceActionRepository
import app.api2.UserServiceRepository
import app.feature.Permission
import app.media.GenericServiceActionState
import app.media.GenericServiceComment
import app.resources.BaseViewModel
import app.resources.ResourceIds
import app.serviceaction.GenericServiceAction
import app.serviceaction.GenericServiceActionContent
import auth.repository.ApiState
import de.elridor.networking.interceptor.NotFoundException
import de.elridor.networking.models.genericservice.GenericActionCommentRequest
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getReadableName
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class GenericServiceDetailViewModel(
  private val userRepository: UserServiceRepository,
  private val genericServiceRepository: ServiceActionRepository
) : BaseViewModel(), ContainerHost<GenericServiceActionState, Event2> {

  /**
   * The initial state is a default GenericServiceActionState; the state has no action until a load
   * succeeds.
   */
  override val container: Container<GenericServiceActionState, Event2> = container(GenericServiceActionState())

  /**
   * The action and its comments are fetched one after the other, and the state changes only when
   * both succeed and the action data is non-null. If the action succeeds but the comments fail,
   * nothing is reduced and no event is posted.
   */
  fun loadGenericServiceAction(
    serviceProviderIntegration: ServiceProviderIntegration,
    actionId: Long,
    dataChanged: Boolean = false
  ) = intent {
    val actionState = genericServiceRepository.fetchActionId(actionId)
    val comments = genericServiceRepository.getActionComments(actionId)
    if (actionState is ApiState.Success && comments is ApiState.Success) {
      val actionData = actionState.data
      if (actionData != null) {
        // Only "APPLICATION" media get a file name and size. A missing full file gives an empty
        // url, and the thumbnail is the first preview or null.
        val media = actionData.media
          ?.map {
            GenericServiceActionContent(
              url = it.full?.url ?: "",
              thumbnailUrl = it.previews.firstOrNull()?.url,
              name = if (it.full?.type == "APPLICATION") it.full.originalFileName else null,
              size = if (it.full?.type == "APPLICATION") it.full.sizeInBytes else null
            )
          }
        val serviceProviderIntegrationData = serviceProviderIntegration
        // contentType is the first media item's type, or "TEXT" when there is no media. Both the
        // relative and provider fields come from createdBy, and employee is true only when
        // createdBy's type is "EMPLOYEE".
        val action = GenericServiceAction(
          actionId = actionData.id,
          residentId = actionData.resident?.id,
          residentName = actionData.resident?.fullName,
          residentPhoto = actionData.resident?.profileImage?.preview?.url,
          messageCreated = actionData.createdOn,
          commentSize = actionData.counts.comments.total,
          providerCompany = serviceProviderIntegrationData.serviceProvider.name,
          providerCompanyPhoto = serviceProviderIntegrationData.serviceProvider.company?.image?.preview?.url,
          providerType = serviceProviderIntegrationData.serviceProvider.getReadableName(),
          relativeName = actionData.createdBy?.getFullName(),
          relativePhoto = actionData.createdBy?.profileImage?.preview?.url,
          providerName = actionData.createdBy?.getFullName(),
          providerPhoto = actionData.createdBy?.profileImage?.preview?.url,
          message = actionData.description,
          contentType = actionData.media?.firstOrNull()?.full?.type ?: "TEXT",
          content = media ?: listOf(),
          nodeId = actionData.serviceProviderIntegration.nodeId,
          employee = actionData.createdBy?.type == "EMPLOYEE"
        )
        val actionComments = comments.data.map {
          val comment = GenericServiceComment(
            id = it.id,
            relativeName = it.author?.fullName,
            relativePhoto = it.author?.profileImage?.preview?.url,
            providerCompany = serviceProviderIntegrationData.serviceProvider.name,
            providerCompanyPhoto = serviceProviderIntegrationData.serviceProvider.company?.image?.preview?.url,
            providerName = it.author?.fullName,
            providerPhoto = it.author?.profileImage?.preview?.url,
            residentName = action.residentName,
            createdById = it.author?.id,
            created = it.createdOn,
            message = it.message,
            isEmployee = it.author?.type == "EMPLOYEE"
          )
          // The comment's author is compared with the current profile for every comment. A
          // matching author marks the comment both unread and selected. Otherwise it is selected
          // only with delete permission and a deletable comment; for example, author id 7 against
          // profile id 3 with both conditions true gives selected but not unread. A null profile
          // id also matches a comment whose author id is null.
          val currentUserProfileId = userRepository.getUserProfile()?.id
          if (currentUserProfileId == it.author?.id) {
            comment.isUnread = true
            comment.isSelected = true
          } else if (canDeleteComments() && it.isDeletable) {
            comment.isSelected = true
          }
          return@map comment
        }
        // canEditAction holds only when the action's creator id equals the current profile id.
        // dataChanged is ORed with the old value, so a reload never clears an earlier change.
        reduce {
          state.copy(
            action = action,
            comments = actionComments,
            canComment = userRepository.hasAllPermissions(
              Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENTS_CREATE,
            ),
            canEditAction = actionData.createdBy?.id == userRepository.getUserProfile()?.id,
            serviceProviderIntegration = serviceProviderIntegrationData,
            dataChanged = dataChanged || state.dataChanged,
          )
        }
      }
    } else if (actionState is ApiState.Error) {
      // Only a 404 code or a NotFoundException produces the not-found toast; any other error
      // leaves the state and events untouched.
      if (actionState.getErrorCode() == 404 || actionState.exception is NotFoundException) {
        postSideEffect(Event2.Toast(ResourceIds.ACTION_NOT_FOUND))
      }
    }
  }

  fun addComment(commentMessage: String) = intent {
    val action = state.action ?: return@intent
    val response = genericServiceRepository.addActionComment(action.actionId, GenericActionCommentRequest(commentMessage))
    if (response is ApiState.Success) {
      // Dismiss is posted before the comment list is rebuilt.
      postSideEffect(Event2.Dismiss)
      val newComments = state.comments.toMutableList()
      val actionComment = response.data!!
      val newComment = GenericServiceComment(
        id = actionComment.id,
        relativeName = actionComment.author?.fullName,
        relativePhoto = actionComment.author?.profileImage?.preview?.url,
        providerCompany = state.serviceProviderIntegration?.serviceProvider?.name,
        providerCompanyPhoto = state.serviceProviderIntegration?.serviceProvider?.company?.image?.preview?.url,
        providerName = actionComment.author?.fullName,
        providerPhoto = actionComment.author?.profileImage?.preview?.url,
        residentName = state.action?.residentName,
        createdById = actionComment.author?.id,
        created = actionComment.createdOn,
        message = actionComment.message,
        isEmployee = actionComment.author?.type == "EMPLOYEE"
      )
      // Applies the same unread and selection rules as loading, so a comment added by the current
      // user shows as unread and selected.
      val currentUserProfileId = userRepository.getUserProfile()?.id
      if (currentUserProfileId == actionComment.author?.id) {
        newComment.isUnread = true
        newComment.isSelected = true
      } else if (canDeleteComments() && actionComment.isDeletable) {
        newComment.isSelected = true
      }
      // Inserting at index 0 puts the new comment at the top of the list.
      newComments.add(0, newComment)
      reduce {
        state.copy(comments = newComments, dataChanged = true)
      }
    }
  }

  /**
   * The comment is removed by equality with the passed object, and only the first equal entry
   * goes. If none matches, the list keeps its contents but dataChanged still becomes true.
   */
  fun removeComment(genericServiceComment: GenericServiceComment) = intent {
    if (genericServiceRepository.deleteActionComment(genericServiceComment.id) is ApiState.Success) {
      val newComments = state.comments.toMutableList()
      newComments.remove(genericServiceComment)
      reduce {
        state.copy(comments = newComments, dataChanged = true)
      }
    }
  }

  fun deleteAction(actionId: Long) = intent {
    if (genericServiceRepository.deleteAction(actionId) is ApiState.Success) {
      // Marked as changed, so the screen that the ActionDeleted event closes returns RESULT_OK.
      reduce { state.copy(dataChanged = true) }
      postSideEffect(Event2.ActionDeleted(actionId))
    }
  }

  /**
   * The in-progress event is posted as true before the repository call and as false after it,
   * whatever the result, keyed by the comment id.
   */
  fun editComment(genericServiceComment: GenericServiceComment) = intent {
    val comment = genericServiceComment
    val anchorId = comment.id

    // ✅ indicate loading
    postSideEffect(Event2.CommentEditInProgress(anchorId, inProgress = true))

    val newMessage = comment.downloadUrl!!
    val request = GenericActionCommentRequest(newMessage)
    val editCommentResponse = genericServiceRepository.deleteActionComment(anchorId, request)

    // ✅ stop loading
    postSideEffect(Event2.CommentEditInProgress(anchorId, inProgress = false))

    if (editCommentResponse is ApiState.Success) {
      val newComments = state.comments.toMutableList()
      // first throws when no comment in the current state has this id, for example when the
      // comment was removed while the call was running.
      val updatedComment = newComments.first { it.id == genericServiceComment.id }
      updatedComment.message = genericServiceComment.downloadUrl!!
      updatedComment.downloadUrl = null
      // The found comment is shown again and its downloadUrl is cleared; dataChanged is left as it
      // was.
      updatedComment.isHidden = false
      reduce {
        state.copy(comments = newComments)
      }
    }
  }

  /**
   * Delete permission is checked on each call, and it decides selection for comments not written
   * by the current user.
   */
  private fun canDeleteComments() = userRepository.hasAllPermissions(
    Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENTS_DELETE,
  )
}
