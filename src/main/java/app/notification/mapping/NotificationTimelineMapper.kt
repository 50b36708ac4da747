/*
 * Turns one notification timeline JSON record into a NotificationItem by filling a builder. Fields
 * common to every event (id, author name, raw message, time, event type, seen time) are set first.
 * A branch on the event type then adds ids, media and an HTML message built from string resources
 * and HTML-escaped user text. A null seenOn (unseen) wraps the actor's name, or the newsletter
 * title, in <b> tags, while seen items show it plain. The action events also read AppPreferences
 * to pick a wording for relatives when the current user is an employee.
 */
package app.notification.mapping

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.notification.model.NotificationItem
import app.resources.ResourceIds
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.NotificationTimelineJson
import de.elridor.networking.models.services.getName

/**
 * Maps timeline records for the app.timeline mapper interface. The context is used only to load
 * resource strings, and also by getName for the complaint status. The preferences are queried only
 * for isEmployee() in the action branches.
 */
class NotificationTimelineMapper(
    private val context: Context,
    private val preferences: AppPreferences,
) : app.timeline.NotificationTimelineMapper {
    /**
     * Escapes user text before it is placed in HTML messages, so a name such as "A<b>" cannot add
     * markup. For example, "A&B" becomes "A&amp;B". A null value is turned into the text "null" by
     * toString() before encoding, so null fields never throw here.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())
    /**
     * DefaultLocale covers the String.format call in the RESIDENT_LINKED_TO_NODE branch, which
     * formats with the device's default locale. StringFormatInvalid covers the getString calls
     * that pass format arguments to the resource templates.
     */
    @SuppressLint("DefaultLocale", "StringFormatInvalid")
    override fun map(item: NotificationTimelineJson): NotificationItem {
        // The builder is seeded with item.id!!, so a record without an id throws before any other
        // field is read. The author name and comment message below are passed raw. Only the HTML
        // message built later goes through htmlText.
        NotificationItem.NotificationItemBuilder
            .newBuilder(item.id!!)
            .withAuthorName(item.data?.createdBy?.fullName)
            .withCommentMessage(item.data?.message)
            .withCommentTime(item.createdOn)
            .withPostMedia(item.eventType)
            .withSeenOn(item.seenOn)
            .apply {
                // Each branch may add message, ids and media to the same builder. An unmatched
                // event type reaches the else branch, so the item is built with only the common
                // fields set above and no message.
                when (item.eventType) {
                    "STORY_CREATED" -> {
                        // Seen items get the creator's name as plain text. Unseen items (seenOn ==
                        // null) get it in bold. The four message forms in this branch differ only
                        // in that bold wrapper and in whether the description is present.
                        if (item.seenOn != null) {
                            // The long form is chosen when the description has at least one
                            // character. Null or "" gives the short form with no description text.
                            if (!item.data?.content?.description.isNullOrEmpty()) {
                                // The parts are joined with no separator between the template
                                // string and the description. For example, name "Ann", template T,
                                // description "Hi" and suffix X give "Ann THiX", so any spacing or
                                // quoting must come from the resource strings.
                                withMessage(
                                    "${htmlText(item.data?.createdBy?.fullName)} ${context.resources.getString(
                                        ResourceIds.storyCreatedWithTextMessage
                                    )}" +
                                        htmlText(item.data?.content?.description)
                                        + context.resources.getString(ResourceIds.messageSuffix)
                                )
                            } else {
                                // The short form is the escaped name, a single space, then the
                                // storyCreatedMessage string, e.g. "Ann T".
                                withMessage(
                                    htmlText(item.data?.createdBy?.fullName) +
                                        " ${context.resources.getString(ResourceIds.storyCreatedMessage)}"
                                )
                            }
                        } else {
                            // Unseen forms mirror the seen ones above, with the name wrapped as
                            // <b>name</b>. For example, "Ann" with description "Hi" gives
                            // "<b>Ann</b> THiX".
                            if (!item.data?.content?.description.isNullOrEmpty()) {
                                withMessage(
                                    "<b>${htmlText(item.data?.createdBy?.fullName)}</b> ${context.resources.getString(
                                        ResourceIds.storyCreatedWithTextMessage
                                    )}" +
                                        htmlText(item.data?.content?.description)
                                        + context.resources.getString(ResourceIds.messageSuffix)
                                )
                            } else {
                                withMessage(
                                    "<b>${htmlText(item.data?.createdBy?.fullName)}</b>"
                                        + " ${context.resources.getString(ResourceIds.storyCreatedMessage)}",
                                )
                            }
                        }
                        // For a created story, the post id is the id of the record's data object
                        // itself.
                        withPostId(item.data?.id)
                        // content!! throws when data or content is null, so every STORY_CREATED
                        // record must carry content. This runs before the TEXT check below, so
                        // that check never sees a null content.
                        withMediaType(item.data?.content!!.type)
                        // This is the nullable String.equals extension, so a null type is simply
                        // not equal to "TEXT" and takes the media branch.
                        if (item.data?.content?.type.equals("TEXT")) {
                            withMedia(null)
                        } else {
                            // media[0] throws when a non-TEXT story has no media; no previews gives
                            // no media url.
                            withMedia(item.data?.content!!.media[0].previews.firstOrNull()?.url)
                        }
                    }
                    // ---------------
                    // NEWSLETTERS ||
                    // ---------------
                    "NEWSLETTER_CREATED" -> {
                        // Newsletters set a story id from data.id rather than a post id.
                        withStoryId(item.data?.id)
                        // The == true comparison turns a null media list into false, so the media
                        // calls run only for a non-empty list. They take both type and url from
                        // the first preview of the first media entry. If that entry has no
                        // previews, both are passed as null.
                        if (item.data?.media?.isNotEmpty() == true) {
                            withMediaType(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.type)
                            withMedia(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.url)
                        }
                        // Newsletter messages insert the escaped title into the
                        // newsletterCreatedMessage template as its one format argument. No creator
                        // name is used. Unseen items wrap the title in <b> tags.
                        if (item.seenOn != null) {
                            withMessage(
                                context.getString(
                                    ResourceIds.newsletterCreatedMessage,
                                    htmlText(item.data?.content?.title)
                                )
                            )
                        } else {
                            withMessage(
                                context.getString(
                                    ResourceIds.newsletterCreatedMessage,
                                    "<b>${htmlText(item.data?.content?.title)}</b>"
                                )
                            )
                        }
                        // content!! throws when content is null, even after the data.media block
                        // has run. When content media is non-empty, these calls come after the
                        // data.media ones and pass the fixed type "IMAGE", together with the first
                        // preview url of the first content media entry. That url may be null.
                        if (item.data?.content!!.media.isNotEmpty()) {
                            withMediaType("IMAGE")
                            withMedia(item.data?.content?.media?.firstOrNull()?.previews?.firstOrNull()?.url)
                        }
                    }
                    "STORY_COMMENT_CREATED" -> {
                        // Message layout is name, space, template, escaped comment text, suffix,
                        // with no space before the comment. For example, unseen "Ann" commenting
                        // "Nice" gives "<b>Ann</b> TNiceX".
                        if (item.seenOn != null) {
                            withMessage(
                                htmlText(item.data?.createdBy?.fullName) +
                                    " ${context.resources.getString(
                                        ResourceIds.storyCommentCreatedMessage
                                    )}" +
                                    htmlText(item.data?.message) +
                                    context.resources.getString(ResourceIds.messageSuffix)
                            )
                        } else {
                            withMessage(
                                "<b>${htmlText(item.data?.createdBy?.fullName)}</b>" +
                                    " ${context.resources.getString(
                                        ResourceIds.storyCommentCreatedMessage
                                    )}" +
                                    htmlText(item.data?.message) +
                                    context.resources.getString(ResourceIds.messageSuffix),
                            )
                        }
                        // For a story comment, the post id comes from the parent story and the
                        // author id from data.id.
                        withPostId(item.data?.story?.id)
                        withAuthorId(item.data?.id)
                        // story!! throws when data or story is null. The media type is set from
                        // the story content, even when it is null.
                        withMediaType(item.data?.story!!.content.type)
                        // Only non-TEXT stories get media. TEXT leaves media unset rather than
                        // calling withMedia(null) as STORY_CREATED does. A null type is not equal
                        // to "TEXT", so it reaches media[0], which throws when the media list is
                        // empty; no previews gives no media url.
                        if (!item.data?.story?.content?.type.equals("TEXT")) {
                            withMedia(item.data?.story!!.content.media[0].previews.firstOrNull()?.url)
                        }
                    }
                    "STORY_WAITING_FOR_REVIEW" -> {
                        // Review notices carry only a post id and a message, with no media.
                        withPostId(item.data?.id)
                        if (item.seenOn != null) {
                            // The name sits between two resource strings, with a space on each
                            // side. For example, start S, name "Ann" and end E give "S Ann E" when
                            // seen and "S <b>Ann</b> E" when unseen.
                            withMessage("${context.resources.getString(ResourceIds.storyReviewMessageStart)} ${htmlText(item.data?.createdBy?.fullName)} " + context.resources.getString(ResourceIds.storyReviewMessageEnd))
                        } else {
                            withMessage("${context.resources.getString(ResourceIds.storyReviewMessageStart)} <b>${htmlText(item.data?.createdBy?.fullName)}</b> " + context.resources.getString(ResourceIds.storyReviewMessageEnd))
                        }
                    }
                    // ---------------
                    // GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED ||
                    // ---------------
                    "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED" -> {
                        // Comment events on an action link to the action via actionId, keep the
                        // comment's own data.id as author id, and pass the service provider id as
                        // reply id.
                        withFeedbackId(item.data?.actionId)
                        withAuthorId(item.data?.id)
                        withReplyId(item.data?.serviceProviderId)
                        // The media block is the same as in the newsletter branch. Null media
                        // counts as empty, and type and url both come from the first preview of
                        // the first entry.
                        if (item.data?.media?.isNotEmpty() == true) {
                            withMediaType(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.type)
                            withMedia(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.url)
                        }
                        if (item.seenOn != null) {
                            // The relative wording needs both a creator of type "RELATIVE" and
                            // isEmployee() returning true. Because && short-circuits, preferences
                            // are consulted only for relative creators. Any other case, including
                            // a null creator type, uses the general template.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                // This template takes three arguments: creator name, the action's
                                // tagged resident (actionTaggedResident), and the comment text.
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionCommentCreatedMessage,
                                        htmlText(item.data?.createdBy?.fullName),
                                        htmlText(item.data?.actionTaggedResident?.fullName),
                                        htmlText(item.data?.message),
                                    )
                                )
                            } else {
                                // The general template takes only the creator name and the comment
                                // text, with no resident.
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionCommentCreatedMessage,
                                        htmlText(item.data?.createdBy?.fullName),
                                        htmlText(item.data?.message)
                                    )
                                )
                            }
                        } else {
                            // Unseen comments repeat the two cases above, with only the creator
                            // name wrapped in <b>. The resident name and message stay plain.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionCommentCreatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                        htmlText(item.data?.actionTaggedResident?.fullName),
                                        htmlText(item.data?.message),
                                    )
                                )
                            } else {
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionCommentCreatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                        htmlText(item.data?.message),
                                    )
                                )
                            }
                        }
                    }
                    "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED" -> {
                        // For a created action, data.id is used as feedback id, with the service
                        // provider id as reply id.
                        withFeedbackId(item.data?.id)
                        withReplyId(item.data?.serviceProviderId)
                        if (item.data?.media?.isNotEmpty() == true) {
                            withMediaType(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.type)
                            withMedia(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.url)
                        }
                        if (item.seenOn != null) {
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                // The description is quoted only when it has a non-whitespace
                                // character. For example, "Broken tap" becomes "\"Broken tap\"",
                                // while null, "" or "  " give "", so the template's slot is left
                                // empty. This uses isNullOrBlank, unlike the isNullOrEmpty checks
                                // elsewhere.
                                val description =
                                    if (!item.data?.description.isNullOrBlank()) "\"${htmlText(item.data?.description)}\"" else ""
                                // The relative template gets creator name, taggedResident (not
                                // actionTaggedResident as in comment events), and the possibly
                                // empty quoted description.
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionCreatedMessage,
                                        htmlText(item.data?.createdBy?.fullName),
                                        htmlText(item.data?.taggedResident?.fullName),
                                        description,
                                    )
                                )
                            } else {
                                // The same description rule applies, passed with only the creator
                                // name to actionCreatedMessage.
                                val description =
                                    if (!item.data?.description.isNullOrBlank()) "\"${htmlText(item.data?.description)}\"" else ""
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionCreatedMessage,
                                        htmlText(item.data?.createdBy?.fullName),
                                        description,
                                    )
                                )
                            }
                        } else {
                            // Unseen variants build the description the same way and bold only the
                            // creator name.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                val description =
                                    if (!item.data?.description.isNullOrBlank()) "\"${htmlText(item.data?.description)}\"" else ""
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionCreatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                        htmlText(item.data?.taggedResident?.fullName),
                                        description,
                                    )
                                )
                            } else {
                                val description =
                                    if (!item.data?.description.isNullOrBlank()) "\"${htmlText(item.data?.description)}\"" else ""
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionCreatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                        description,
                                    )
                                )
                            }
                        }
                    }
                    "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_UPDATED" -> {
                        // Updates are built like ACTION_CREATED, but the templates carry no
                        // description.
                        withFeedbackId(item.data?.id)
                        withReplyId(item.data?.serviceProviderId)
                        if (item.data?.media?.isNotEmpty() == true) {
                            withMediaType(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.type)
                            withMedia(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.url)
                        }
                        if (item.seenOn != null) {
                            // The relative update template takes the creator and taggedResident
                            // names, while the general one takes only the creator name.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionUpdatedMessage,
                                        htmlText(item.data?.createdBy?.fullName),
                                        htmlText(item.data?.taggedResident?.fullName)
                                    )
                                )
                            } else {
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionUpdatedMessage,
                                        htmlText(item.data?.createdBy?.fullName)
                                    )
                                )
                            }
                        } else {
                            // Unseen updates differ only by the <b> wrapper around the creator
                            // name.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionUpdatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                        htmlText(item.data?.taggedResident?.fullName),
                                    )
                                )
                            } else {
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionUpdatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                    )
                                )
                            }
                        }
                    }
                    "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_UPDATED" -> {
                        // Comment updates keep the same ids as comment creation: actionId as
                        // feedback id, data.id as author id, and service provider id as reply id.
                        withFeedbackId(item.data?.actionId)
                        withAuthorId(item.data?.id)
                        withReplyId(item.data?.serviceProviderId)
                        if (item.data?.media?.isNotEmpty() == true) {
                            withMediaType(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.type)
                            withMedia(item.data?.media?.firstOrNull()?.previews?.firstOrNull()?.url)
                        }
                        if (item.seenOn != null) {
                            // Unlike comment creation, no comment text is passed. The relative
                            // template gets creator and actionTaggedResident names, and the
                            // general template gets only the creator.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionCommentUpdatedMessage,
                                        htmlText(item.data?.createdBy?.fullName),
                                        htmlText(item.data?.actionTaggedResident?.fullName)
                                    )
                                )
                            } else {
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionCommentUpdatedMessage,
                                        htmlText(item.data?.createdBy?.fullName)
                                    )
                                )
                            }
                        } else {
                            // Unseen comment updates bold the creator name only.
                            if (item.data?.createdBy?.type == "RELATIVE" && preferences.isEmployee()) {
                                withMessage(
                                    context.getString(
                                        ResourceIds.relativeActionCommentUpdatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>",
                                        htmlText(item.data?.actionTaggedResident?.fullName)
                                    )
                                )
                            } else {
                                withMessage(
                                    context.getString(
                                        ResourceIds.actionCommentUpdatedMessage,
                                        "<b>${htmlText(item.data?.createdBy?.fullName)}</b>"
                                    )
                                )
                            }
                        }
                    }
                    // ---------------
                    // LAUNDRY_COMPLAINT_CREATED ||
                    // ---------------
                    "LAUNDRY_COMPLAINT_CREATED" -> {
                        // Laundry complaints set a feedback id and a message, with no media.
                        withFeedbackId(item.data?.id)
                        if (item.seenOn != null) {
                            // The test here is the reverse of STORY_CREATED. A null or empty
                            // description gives the short form "name T", and any other value gives
                            // name, template, description and suffix joined as "name TdescX".
                            if (item.data?.description.isNullOrEmpty()) {
                                withMessage(
                                    htmlText(item.data?.createdBy?.fullName) +
                                        " ${context.resources.getString(
                                            ResourceIds.complaintCreatedMessage
                                        )}"
                                )
                            } else {
                                withMessage(
                                    htmlText(item.data?.createdBy?.fullName) +
                                        " ${context.resources.getString(
                                            ResourceIds.complaintCreatedWithTextMessage
                                        )}" +
                                        htmlText(item.data?.description) +
                                        context.resources.getString(ResourceIds.messageSuffix)
                                )
                            }
                        } else {
                            // Unseen complaint messages use the same two forms, with the name as
                            // <b>name</b>.
                            if (item.data?.description.isNullOrEmpty()) {
                                withMessage(
                                    "<b>${htmlText(item.data?.createdBy?.fullName)}</b>" +
                                        " ${context.resources.getString(
                                            ResourceIds.complaintCreatedMessage
                                        )}"
                                )
                            } else {
                                withMessage(
                                    "<b>${htmlText(item.data?.createdBy?.fullName)}</b>" +
                                        " ${context.resources.getString(
                                            ResourceIds.complaintCreatedWithTextMessage
                                        )}" +
                                        htmlText(item.data?.description) +
                                        context.resources.getString(ResourceIds.messageSuffix)
                                )
                            }
                        }
                    }

                    // ---------------
                    // LAUNDRY_COMPLAINT_COMMENT_CREATED ||
                    // ---------------
                    "LAUNDRY_COMPLAINT_COMMENT_CREATED" -> {
                        // Complaint comments link to the complaint through laundryComplaintId and
                        // use data.id as author id.
                        withFeedbackId(item.data?.laundryComplaintId)
                        withAuthorId(item.data?.id)
                        // Layout is name, space, template, escaped comment, suffix. For example,
                        // "Ann" and "Done" give "Ann TDoneX" when seen.
                        if (item.seenOn != null) {
                            withMessage(
                                htmlText(item.data?.createdBy?.fullName) +
                                    " ${context.resources.getString(
                                        ResourceIds.complaintCommentCreatedMessage
                                    )}" +
                                    htmlText(item.data?.message) +
                                    context.resources.getString(ResourceIds.messageSuffix)
                            )
                        } else {
                            withMessage(
                                "<b>${htmlText(item.data?.createdBy?.fullName)}</b>" +
                                    " ${context.resources.getString(
                                        ResourceIds.complaintCommentCreatedMessage
                                    )}" +
                                    htmlText(item.data?.message) +
                                    context.resources.getString(ResourceIds.messageSuffix),
                            )
                        }
                    }

                    "LAUNDRY_COMPLAINT_STATUS_CHANGED" -> {
                        // The status change message names updatedBy rather than createdBy.
                        withFeedbackId(item.data?.id)
                        if (item.seenOn != null) {
                            // status!! throws when data or status is null. The status text comes
                            // from getName(context) and is concatenated as returned, while only
                            // the name goes through htmlText.
                            withMessage(
                                htmlText(item.data?.updatedBy?.fullName) +
                                    " ${context.resources.getString(
                                        ResourceIds.complaintStatusChangedMessage
                                    )}" +
                                    item.data?.status!!.getName(context) +
                                    context.resources.getString(ResourceIds.messageSuffix)
                            )
                        } else {
                            // The unseen form differs only by bolding the updater's name.
                            withMessage(
                                "<b>${htmlText(item.data?.updatedBy?.fullName)}</b>" +
                                    " ${context.resources.getString(
                                        ResourceIds.complaintStatusChangedMessage
                                    )}" +
                                    item.data?.status!!.getName(context) +
                                    context.resources.getString(ResourceIds.messageSuffix)
                            )
                        }
                    }

                    "RESIDENT_LINKED_TO_NODE" -> {
                        // The resident's fullName() result is escaped and formatted into
                        // notificationsResidentMessage with String.format. The result of whichever
                        // withMessage call runs is kept as builder.
                        val builder = if (item.seenOn != null) {
                            withMessage(
                                String.format(
                                    context.resources.getString(ResourceIds.notificationsResidentMessage),
                                    htmlText(item.data?.resident?.fullName())
                                )
                            )
                        } else {
                            withMessage(
                                String.format(
                                    context.resources.getString(ResourceIds.notificationsResidentMessage),
                                    "<b>${htmlText(item.data?.resident?.fullName())}</b>",
                                )
                            )
                        }
                        // The comment id is set to the linked resident's id on that returned
                        // value. A missing resident passes null.
                        builder.withCommentId(item.data?.resident?.id)
                    }

                    else -> {
                        // no-op
                    }
                }
            }.let {
                // apply returns the builder chain's receiver, and this return exits map with the
                // built NotificationItem once the branch above has run.
                return it.build()
            }
    }
}
