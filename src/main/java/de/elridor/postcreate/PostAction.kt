/*
 * A closed set of actions. The data classes carry a payload such as a message id, content count,
 * start timestamp, URL or post id, while the objects are payload-free signals compared by
 * identity.
 */
package de.elridor.postcreate

sealed class PostAction {
    data class Toast2(val messageId: Int) : PostAction()
    data class PictureFromGallery(val contentCount: Int) : PostAction()

    data class SelectMediaFromCamera(val sessionStartedTimestamp: Long) : PostAction()
    data class SelectMediaFromGallery(val contentCount: Int, val sessionStartedTimestamp: Long) : PostAction()
    data class AddDocument(val sessionStartedTimestamp: Long) : PostAction()
    data class SelectMore(val sessionStartedTimestamp: Long) : PostAction()
    data class RecordAudio(val sessionStartedTimestamp: Long) : PostAction()

    object Cancel : PostAction()

    object Retake : PostAction()
    object Done : PostAction()
    object Close : PostAction()
    data class OpenImageEditor(val imageUrl: String) : PostAction()

    /**
     * Only eventName is required; the entity fields and extraParams default to null, and
     * extraParams accepts any type.
     */
    data class SendEvent(
        val eventName: String,
        val entityName: String? = null,
        val entityId: Long? = null,
        val extraParams: Any? = null
    ) : PostAction()

    object Discard : PostAction()
    object Dismiss : PostAction()

    data class FinishWithResult(val postId: Long) : PostAction()
}
