/*
 * Holds one notification's data as nullable fields around a required notificationId, filled either
 * through the per-field setters or through the nested NotificationItemBuilder. The builder
 * collects values with chained with-calls, and build() creates a fresh item and copies each
 * collected value into it through the setters, so any value never given to the builder stays null
 * on the item. Most fields are readable from outside through public properties with private
 * setters. commentMessage, authorName, mediaType and postMedia have no getter and show up only in
 * toString.
 */
package app.notification.model

import java.time.LocalDateTime

/**
 * notificationId is the only value fixed at construction; every other field starts null and
 * changes only through this class's own setter methods.
 */
class NotificationItem(val notificationId: Long) {
    var message: String? = null
        private set
    /**
     * No getter exists for this field, so outside code sees it only in the toString text.
     */
    private var commentMessage: String? = null
    private var authorName: String? = null
    /**
     * Kept private and read from outside through authorIdValue, with setAuthorId as its only
     * writer.
     */
    private var authorId: Long? = null
    var postId: Long? = null
        private set
    /**
     * Nothing in this class assigns postMedia, so it stays null on every item; build() routes the
     * builder's postMedia into eventType instead.
     */
    private var postMedia: String? = null
    var commentTime: LocalDateTime? = null
        private set
    var eventType: String? = null
        private set
    var commentId: Long? = null
        private set
    var feedbackId: Long? = null
        private set
    var replyId: Long? = null
        private set
    var storyId: Long? = null
        private set
    var media: String? = null
        private set
    var seenOn: LocalDateTime? = null
        private set
    private var mediaType: String? = null

    /**
     * Read-only view of the private authorId.
     */
    val authorIdValue: Long?
        get() = authorId

    /**
     * Explicit setter for the private authorId; build() calls it along with the other setters.
     */
    fun setAuthorId(authorId: Long?) {
        this.authorId = authorId
    }

    fun setAuthorName(authorName: String?) {
        this.authorName = authorName
    }

    fun setCommentMessage(commentMessage: String?) {
        this.commentMessage = commentMessage
    }

    fun setCommentTime(commentTime: LocalDateTime?) {
        this.commentTime = commentTime
    }

    fun setEventType(eventType: String?) {
        this.eventType = eventType
    }

    fun setFeedbackId(feedbackId: Long?) {
        this.feedbackId = feedbackId
    }

    fun setMedia(media: String?) {
        this.media = media
    }

    fun setMediaType(mediaType: String?) {
        this.mediaType = mediaType
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setStoryId(storyId: Long?) {
        this.storyId = storyId
    }

    fun setPostId(postId: Long?) {
        this.postId = postId
    }

    fun setCommentId(commentId: Long?) {
        this.commentId = commentId
    }

    /**
     * setSeenOn and markSeenOn both assign seenOn in the same way, and passing null clears it.
     */
    fun setSeenOn(seenOn: LocalDateTime?) {
        this.seenOn = seenOn
    }

    fun markSeenOn(seenOn: LocalDateTime?) {
        this.seenOn = seenOn
    }

    fun setReplyId(replyId: Long?) {
        this.replyId = replyId
    }

    /**
     * Prints the id and eleven fields, leaving out authorId, commentId, replyId and storyId; null
     * values print as the text null, e.g. message='null'.
     */
    override fun toString(): String {
        return "NotificationItem{" +
                "id=" + notificationId +
                ", message='" + message + '\'' +
                ", commentMessage='" + commentMessage + '\'' +
                ", authorName='" + authorName + '\'' +
                ", postId=" + postId +
                ", postMedia='" + postMedia + '\'' +
                ", commentTime=" + commentTime +
                ", feedbackId=" + feedbackId +
                ", media='" + media + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", eventType='" + eventType + '\'' +
                ", seenOn=" + seenOn +
                '}'
    }

    /**
     * The private constructor makes newBuilder the only entry point, so the notification id is
     * fixed before any other value. The builder keeps its own copy of each field and is tied to no
     * item until build() runs.
     */
    class NotificationItemBuilder private constructor(private val notificationId: Long) {
        companion object {
            fun newBuilder(notificationId: Long): NotificationItemBuilder {
                return NotificationItemBuilder(notificationId)
            }
        }

        private var message: String? = null
        private var commentMessage: String? = null
        private var authorName: String? = null
        private var authorId: Long? = null
        private var postId: Long? = null
        private var postMedia: String? = null
        private var commentTime: LocalDateTime? = null
        private var commentId: Long? = null
        private var feedbackId: Long? = null
        private var replyId: Long? = null
        private var storyId: Long? = null
        private var media: String? = null
        private var seenOn: LocalDateTime? = null
        private var mediaType: String? = null

        /**
         * Each with-method stores one value, overwriting any earlier call for the same field, and
         * returns this so calls chain, e.g. newBuilder(5).withMessage(m).withPostId(9).build().
         */
        fun withAuthorName(authorName: String?): NotificationItemBuilder {
            this.authorName = authorName
            return this
        }

        fun withAuthorId(authorId: Long?): NotificationItemBuilder {
            this.authorId = authorId
            return this
        }

        fun withCommentMessage(commentMessage: String?): NotificationItemBuilder {
            this.commentMessage = commentMessage
            return this
        }

        fun withCommentTime(commentTime: LocalDateTime?): NotificationItemBuilder {
            this.commentTime = commentTime
            return this
        }

        fun withPostMedia(postMedia: String?): NotificationItemBuilder {
            this.postMedia = postMedia
            return this
        }

        fun withFeedbackId(feedbackId: Long?): NotificationItemBuilder {
            this.feedbackId = feedbackId
            return this
        }

        fun withMedia(media: String?): NotificationItemBuilder {
            this.media = media
            return this
        }

        fun withMediaType(mediaType: String?): NotificationItemBuilder {
            this.mediaType = mediaType
            return this
        }

        fun withMessage(message: String?): NotificationItemBuilder {
            this.message = message
            return this
        }

        fun withStoryId(storyId: Long?): NotificationItemBuilder {
            this.storyId = storyId
            return this
        }

        fun withPostId(postId: Long?): NotificationItemBuilder {
            this.postId = postId
            return this
        }

        fun withCommentId(commentId: Long?): NotificationItemBuilder {
            this.commentId = commentId
            return this
        }

        fun withSeenOn(seenOn: LocalDateTime?): NotificationItemBuilder {
            this.seenOn = seenOn
            return this
        }

        fun withReplyId(replyId: Long?): NotificationItemBuilder {
            this.replyId = replyId
            return this
        }

        /**
         * Every call makes a new item, so one builder can produce several independent items from
         * the same values. Each setter targets a different field, so the order of these calls does
         * not change the result.
         */
        fun build(): NotificationItem {
            val notificationItem = NotificationItem(notificationId)
            notificationItem.setAuthorName(authorName)
            notificationItem.setCommentMessage(commentMessage)
            notificationItem.setCommentTime(commentTime)
            // The builder's post media value ends up as the item's event type
            notificationItem.setEventType(postMedia)
            notificationItem.setMedia(media)
            notificationItem.setMediaType(mediaType)
            notificationItem.setMessage(message)
            notificationItem.setPostId(postId)
            notificationItem.setSeenOn(seenOn)
            notificationItem.setCommentId(commentId)
            notificationItem.setFeedbackId(feedbackId)
            notificationItem.setAuthorId(authorId)
            notificationItem.setReplyId(replyId)
            notificationItem.setStoryId(storyId)
            return notificationItem
        }
    }
}
