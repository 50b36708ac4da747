/*
 * Defines the closed set of actions a view can be told to perform: navigation, finishing with an
 * edit or delete result, video playback, document handling, upload progress and event reporting.
 * Because the class is sealed, a `when` over it can be exhaustive.
 */
package de.elridor.post.fragment.view

import app.document.StoryDocument
import app.feed2.UploadProgress

sealed class ViewAction {
    /**
     * Data-free actions are singletons, so equality checks and `when` matching work by identity.
     */
    object PulseLike : ViewAction()

    object ConfirmDiscardDrafts : ViewAction()

    data class EditPost(
        val postId: Long,
        val residentId: Long?,
        val isUserPost: Boolean
    ) : ViewAction()

    /**
     * Carries whether the post was edited alongside its id.
     */
    data class Finish(
        val postId: Long,
        val isPostEdited: Boolean,
    ) : ViewAction()

    data class FinishWithPostDeleted(val postId: Long) : ViewAction()

    data class OpenVideoPlayer(val url: String) : ViewAction()

    data class OpenProfile(
        val userId: Long,
        val role: String,
    ) : ViewAction()

    data class UpdateUploadProgress(val uploadProgress: UploadProgress) : ViewAction()

    data class OpenDocument(val document: StoryDocument) : ViewAction()

    data class DownloadDocument(val document: StoryDocument) : ViewAction()

    /**
     * `extraParams` is untyped and nullable, so its shape is left to whoever sends and handles the
     * event.
     */
    data class SendEvent(
        val eventName: String,
        val entityName: String,
        val entityId: Long,
        val extraParams: Any?
    ) : ViewAction()
}
