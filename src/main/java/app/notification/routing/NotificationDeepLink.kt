/*
 * Turns notification payloads into a routing target for HomeScreenActivity and back. One
 * constructor reads extras from an Intent and the other reads a key-value map; both switch on
 * entityType and copy only the ids that type uses into shared fields. For VIDEO_CALL they build a
 * VideoRoom instead. toIntent writes those fields back under the same extra keys, and the Long
 * getters convert the stored id strings for callers that need numbers.
 */
package app.notification.routing

import android.content.Context
import android.content.Intent
import de.elridor.dashboard.view.HomeScreenActivity
import videoroom.VideoRoom

/**
 * Fields not used by the parsed entity type stay null.
 */
class NotificationDeepLink {
    var entityType: String? = null
        private set
    /**
     * Ids are kept as the raw strings from the payload. contentId, commentId and primaryId are
     * shared across entity types, so what they refer to depends on entityType.
     */
    private var contentId: String? = null
    private var commentId: String? = null
    private var residentId: String? = null
    private var primaryId: String? = null
    private var serviceProviderId: String? = null
    var callInfo: VideoRoom? = null
        private set
    /**
     * Set only when a VIDEO_CALL payload carries the interruption marker, in which case callInfo
     * stays null.
     */
    private var videoCallInterrupted: Boolean = false

    /**
     * A null intent, or an entityType outside the listed cases, leaves every field unset and
     * hasEntityType() false.
     */
    constructor(intent: Intent?) {
        if (intent != null) {
            when (val type = intent.getStringExtra("entityType")) {
                "STORY_COMMENT" -> {
                    entityType = type
                    contentId = intent.getStringExtra("storyId")
                    commentId = intent.getStringExtra("storyCommentId")
                }

                "VIDEO_CALL" -> {
                    // Looks for the interruption marker in the data string
                    val interrupted = intent.dataString?.contains("VIDEO_CALL_INTERRUPTED") == true
                    entityType = type
                    if (interrupted) {
                        videoCallInterrupted = true
                    } else {
                        // callerUserId is required: a missing extra throws on !!, and a
                        // non-numeric value makes toLong throw NumberFormatException. The token
                        // and room name are forced non-null the same way below.
                        val callerUserId = intent.getStringExtra("callerUserId")!!.toLong()
                        val receiverJwtToken = intent.getStringExtra("receiverJwtToken")
                        val roomName = intent.getStringExtra("roomName")
                        // First and last name are joined with one space, e.g. Ada and Lovelace
                        // become Ada Lovelace; toIntent splits them back on spaces.
                        val callerName = intent.getStringExtra("callerFirstName") + " " + intent.getStringExtra(
                            "callerLastName"
                        )
                        val callerUserProfileImage = intent.getStringExtra("callerUserProfileImage")
                        callInfo = VideoRoom(
                            receiverJwtToken!!,
                            roomName!!,
                            callerUserId,
                            callerName,
                            callerUserProfileImage,
                            false
                        )
                    }
                }

                "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT" -> {
                    entityType = type
                    primaryId = intent.getStringExtra("genericServiceProviderIntegrationActionId")
                    commentId = intent.getStringExtra("genericServiceProviderIntegrationActionCommentId")
                    serviceProviderId = intent.getStringExtra("serviceProviderId")
                }

                "STORY" -> {
                    // A STORY event that is still waiting for review is routed under its own type,
                    // and no storyId is read.
                    if (intent.getStringExtra("eventTimelineEventType") == "STORY_WAITING_FOR_REVIEW") {
                        entityType = "STORY_WAITING_FOR_REVIEW"
                    } else {
                        entityType = type
                        contentId = intent.getStringExtra("storyId")
                    }
                }

                "STORY_WAITING_FOR_REVIEW" -> entityType = "STORY_WAITING_FOR_REVIEW"
                "RESIDENT" -> {
                    entityType = type
                    residentId = intent.getStringExtra("residentId")
                }

                "NEWSLETTER" -> {
                    entityType = type
                    contentId = intent.getStringExtra("newsletterId")
                }

                "LAUNDRY_COMPLAINT_COMMENT" -> {
                    entityType = type
                    primaryId = intent.getStringExtra("laundryComplaintId")
                    commentId = intent.getStringExtra("laundryComplaintCommentId")
                }

                "LAUNDRY_COMPLAINT" -> {
                    entityType = type
                    primaryId = intent.getStringExtra("laundryComplaintId")
                }

                "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION" -> {
                    entityType = type
                    primaryId = intent.getStringExtra("genericServiceProviderIntegrationActionId")
                    serviceProviderId = intent.getStringExtra("serviceProviderId")
                }
            }
        }
    }

    constructor(data: Map<String, Any>) {
        // Each cast to String? accepts null or a String and throws ClassCastException if the map
        // holds another type under that key.
        when (val type = data["entityType"] as String?) {
            "STORY_COMMENT" -> {
                entityType = type
                contentId = data["storyId"] as String?
                commentId = data["storyCommentId"] as String?
            }

            "VIDEO_CALL" -> {
                // The Intent constructor searches dataString, but this one checks whether any
                // value anywhere in the map exactly equals the marker.
                val interrupted = data.any { it.value == "VIDEO_CALL_INTERRUPTED" }
                entityType = type
                if (interrupted) {
                    videoCallInterrupted = true
                } else {
                    // Here a missing callerUserId gives null, and the failure only comes at the !!
                    // when VideoRoom is built.
                    val callerUserId = (data["callerUserId"] as String?)?.toLong()
                    val receiverJwtToken = data["receiverJwtToken"] as String?
                    val roomName = data["roomName"] as String?
                    val callerName = data["callerFirstName"].toString() + " " + data["callerLastName"]
                    val callerUserProfileImage = data["callerUserProfileImage"] as String?
                    callInfo = VideoRoom(
                        receiverJwtToken!!,
                        roomName!!,
                        callerUserId!!,
                        callerName,
                        callerUserProfileImage,
                        false
                    )
                }
            }

            "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT" -> {
                entityType = type
                primaryId = data["genericServiceProviderIntegrationActionId"] as String?
                commentId = data["genericServiceProviderIntegrationActionCommentId"] as String?
                serviceProviderId = data["serviceProviderId"] as String?
            }

            "STORY" -> {
                // The value is compared with equals, so only a String exactly matching the marker
                // selects the review route.
                if (data["eventTimelineEventType"] == "STORY_WAITING_FOR_REVIEW") {
                    entityType = "STORY_WAITING_FOR_REVIEW"
                } else {
                    entityType = type
                    contentId = data["storyId"] as String?
                }
            }

            "RESIDENT" -> {
                entityType = type
                residentId = data["residentId"] as String?
            }

            "NEWSLETTER" -> {
                entityType = type
                contentId = data["newsletterId"] as String?
            }

            "LAUNDRY_COMPLAINT_COMMENT" -> {
                entityType = type
                primaryId = data["laundryComplaintId"] as String?
                commentId = data["laundryComplaintCommentId"] as String?
            }

            "LAUNDRY_COMPLAINT" -> {
                entityType = type
                primaryId = data["laundryComplaintId"] as String?
            }

            "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION" -> {
                entityType = type
                primaryId = data["genericServiceProviderIntegrationActionId"] as String?
                serviceProviderId = data["serviceProviderId"] as String?
            }
        }
    }

    /**
     * The Intent always targets HomeScreenActivity; for a null or unlisted entityType it carries
     * no extras. For every type except VIDEO_CALL, the keys written here match what the Intent
     * constructor reads, so parsing the result gives back the same type and ids.
     */
    fun toIntent(context: Context): Intent {
        val intent = Intent(context, HomeScreenActivity::class.java)
        when (entityType) {
            "STORY" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("storyId", contentId)
            }

            "STORY_COMMENT" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("storyId", contentId)
                intent.putExtra("storyCommentId", commentId)
            }

            "STORY_WAITING_FOR_REVIEW" -> intent.putExtra("entityType", entityType)
            "NEWSLETTER" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("newsletterId", contentId)
            }

            "RESIDENT" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("residentId", residentId)
            }

            "LAUNDRY_COMPLAINT" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("laundryComplaintId", primaryId)
            }

            "LAUNDRY_COMPLAINT_COMMENT" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("laundryComplaintId", primaryId)
                intent.putExtra("laundryComplaintCommentId", commentId)
            }

            "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("genericServiceProviderIntegrationActionId", primaryId)
                intent.putExtra("serviceProviderId", serviceProviderId)
            }

            "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT" -> {
                intent.putExtra("entityType", entityType)
                intent.putExtra("genericServiceProviderIntegrationActionId", primaryId)
                intent.putExtra("genericServiceProviderIntegrationActionCommentId", commentId)
                intent.putExtra("serviceProviderId", serviceProviderId)
            }

            "VIDEO_CALL" -> {
                intent.putExtra("entityType", entityType)
                // callInfo is only filled for a non-interrupted VIDEO_CALL, so it must be set
                // before this branch runs. callerUserId is written as a string because the Intent
                // constructor parses it back with toLong.
                intent.putExtra("callerUserId", callInfo!!.callerUserId.toString())
                intent.putExtra("receiverJwtToken", callInfo!!.jwtCallerToken)
                intent.putExtra("roomName", callInfo!!.roomName)
                intent.putExtra("callerUserProfileImage", callInfo!!.callerUserProfileImage)
                // Splitting on single spaces keeps only the first and last pieces: Anna Maria
                // Rossi gives Anna and Rossi, and a one-word name fills both extras with that same
                // word.
                intent.putExtra("callerFirstName", callInfo!!.callerName.split(" ").first())
                intent.putExtra("callerLastName", callInfo!!.callerName.split(" ").last())
            }
        }
        return intent
    }

    fun isVideoCallInterrupted(): Boolean {
        return videoCallInterrupted
    }

    fun hasEntityType(): Boolean {
        return entityType != null
    }

    /**
     * Each Long getter needs its field to be filled for the current entityType. A null field
     * throws on !!, and a non-numeric string throws NumberFormatException.
     */
    fun getContentId(): Long {
        return contentId!!.toLong()
    }

    fun getCommentId(): Long {
        return commentId!!.toLong()
    }

    fun getResidentId(): Long {
        return residentId!!.toLong()
    }

    fun getPrimaryId(): Long {
        return primaryId!!.toLong()
    }

    fun getServiceProviderId(): Long {
        return serviceProviderId!!.toLong()
    }

    /**
     * Uses residentId for RESIDENT and contentId for the story and newsletter types, and returns 0
     * for any other type. toInt keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    fun getContentIdInt(): Int {
        return when (entityType) {
            "NEWSLETTER", "STORY_COMMENT", "STORY" -> getContentId().toInt()
            "RESIDENT" -> getResidentId().toInt()
            else -> 0
        }
    }

}
