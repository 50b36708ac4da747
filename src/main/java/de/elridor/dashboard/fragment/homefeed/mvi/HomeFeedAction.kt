/*
 * Defines the closed set of actions the home feed can receive; because the base class is sealed, a
 * `when` over an action can list every subtype and needs no else branch.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import app.document.StoryDocument
import app.feed2.UploadProgress
import app.filter2.FilterNodeItem
import app.model.ResidentUserOverview

sealed class HomeFeedAction {
    /**
     * Refresh carries no data, so it is a single shared object rather than a data class.
     */
    object Refresh : HomeFeedAction()
    data class DownloadDocument(val document: StoryDocument) : HomeFeedAction()

    data class OpenDocument(val document: StoryDocument) : HomeFeedAction()

    data class CreatePost(val residentId: Long?) : HomeFeedAction()

    /**
     * ListLoading and ShowLoader both carry only an in-progress flag; being separate subtypes lets
     * a handler tell them apart.
     */
    data class ListLoading(val inProgress: Boolean) : HomeFeedAction()

    data class SendEvent(val eventName: String, val entityName: String, val entityId: Long, val extraParams: Any?) : HomeFeedAction()

    data class ShowUserTypeFilter(val selectedUserType: String?) : HomeFeedAction()

    data class ShowNodeFilter(val selectedNode: FilterNodeItem?) : HomeFeedAction()

    data class InviteRelative(val resident: ResidentUserOverview) : HomeFeedAction()

    data class OpenPost(val id: Long, val position: Int) : HomeFeedAction()

    data class OpenPostOptions(val postId: Long, val isUserPost: Boolean, val residentId: Long?) : HomeFeedAction()
    data class OpenPendingPostOptions(val postId: Long) : HomeFeedAction()
    data class OpenNewsletter(val id: Long, val position: Int) : HomeFeedAction()

    data class UpdateUploadProgress(val uploadProgress: UploadProgress) : HomeFeedAction()
    data class ShowLoader(val inProgress: Boolean) : HomeFeedAction()
    data class ShowCommentCountAnimation(val postId: Long) : HomeFeedAction()

    /**
     * The message id defaults to null, so SnackbarError() can be built without an argument.
     */
    data class SnackbarError(val errorMessageId: Int? = null) : HomeFeedAction()
}
