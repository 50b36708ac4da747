/*
 * Defines the locally stored form of a post and maps stored posts with their media into the shapes
 * the create, feed and details screens use. PostEntity keeps sync bookkeeping alongside the
 * content; the PostAndMediaEntity mappers read its post and media fields and turn deviceCreatedOn
 * into wall-clock time in the device's default zone. The overview and details mappers resolve
 * tagged residents, nodes and author from AppPreferences rather than from the stored row.
 */
package de.elridor.networking.models.post

import app.feed5.PostCreateContentOverview
import app.feed5.PostCreateOverview
import app.model.PostContent
import app.model.PostContentMedia
import app.model.PostContentMediaFile
import app.model.PostOverview
import app.model.toResidentUserOverviewComment
import app.postdetails.PostDetails
import de.elridor.data.db.SyncStatus
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.toPostDetailsResident
import de.elridor.networking.models.toResidentUserOverview
import de.elridor.networking.models.toUserOverview
import java.time.Instant
import java.time.ZoneId
import node.NodeItem

/**
 * Fields declared var (postId, description, status, syncStatus, retry, sessionTimestamp,
 * allResidentsSelected) can change in place after creation; id defaults to 0 and deviceCreatedOn
 * to the moment of construction.
 */
data class PostEntity(
    val id: Long = 0,
    var postId: Long?,
    val type: PostUploadType,
    val contentType: String,
    var description: String,
    val taggedResidents: List<Long> = emptyList(),
    val nodeIds: List<Long> = emptyList(),
    val userId: Long,
    val deviceCreatedOn: Instant = Instant.now(),
    val isOffline: Boolean = false,
    var status: String?,
    var syncStatus: SyncStatus = SyncStatus.LOCAL,
    var retry: Int = 0,
    var sessionTimestamp: Long? = null,
    var allResidentsSelected: Boolean? = null
)

/**
 * Builds full and its single preview from identical values, so both refer to the same local path
 * and size; a null name becomes an empty string.
 */
fun ContentMediaEntity.toPostContentMedia(): PostContentMedia {
    return PostContentMedia(
        full = PostContentMediaFile(
            id,
            externalId,
            this.isComplete,
            "",
            "",
            this.sizeInBytes,
            this.name ?: "",
            this.path,
            null
        ),
        previews = listOf(
            PostContentMediaFile(
                id,
                externalId,
                this.isComplete,
                "",
                "",
                this.sizeInBytes,
                this.name ?: "",
                this.path,
                null
            )
        )
    )
}

fun ContentMediaEntity.toPostCreateContentMedia(): PostCreateContentOverview {
    return PostCreateContentOverview(
        name = this.name,
        id = this.id,
        externalId = this.externalId,
        url = this.path,
        thumbnailUrl = null,
        isComplete = this.isComplete,
        sizeInBytes = this.sizeInBytes,
    )
}

/**
 * isInternal is true only for PostUploadType.INTERNAL; every other type maps to false.
 */
fun PostAndMediaEntity.toPostCreateOverview(): PostCreateOverview {
    return PostCreateOverview(
        id = this.post.id,
        postId = this.post.postId,
        isInternal = this.post.type == PostUploadType.INTERNAL,
        contentType = this.post.contentType,
        description = this.post.description,
        status = this.post.status,
        content = this.media.map { it.toPostCreateContentMedia() },
        taggedResidents = this.post.taggedResidents,
        nodes = this.post.nodeIds,
        createdOn = this.post.deviceCreatedOn.atZone(ZoneId.systemDefault()).toLocalDateTime(),
        authorId = this.post.userId
    )
}

/**
 * Prefers the server postId and falls back to the local row id when none is set, e.g. postId null
 * and id 7 gives 7; a null status is reported as ACCEPTED and counts are left null.
 */
fun PostAndMediaEntity.toPostOverview(preferenceHelper: AppPreferences): PostOverview {
    return PostOverview(
        id = this.post.postId ?: this.post.id,
        time = this.post.deviceCreatedOn.atZone(ZoneId.systemDefault()).toLocalDateTime(),
        content = PostContent(
            description = this@toPostOverview.post.description,
            media = this@toPostOverview.media.map { it.toPostContentMedia() },
            type = this.post.contentType
        ),

        taggedResidents = this.post.taggedResidents.mapNotNull {
            // Looks up each tagged id in the stored residents list; ids without a match are
            // dropped by mapNotNull, and the rest keep the order of taggedResidents.
            preferenceHelper.getResidents().find { u -> u.id == it } ?.toResidentUserOverview() ?.toResidentUserOverviewComment()
        },

        nodes =  NodeItem.buildNodeItems(
            post.nodeIds,
            preferenceHelper.nodesHierarchy?.items,
            post.type.toString()
        ),

        type = post.type.toString(),
        status = post.status ?: "ACCEPTED",

        syncStatus = this.post.syncStatus,
        createdBy = preferenceHelper.userProfile?.toUserOverview(),
        counts = null

    )
}

/**
 * Same id, time, content, node and status rules as toPostOverview, but tagged residents become
 * PostDetails resident entries.
 */
fun PostAndMediaEntity.toPostDetails(preferenceHelper: AppPreferences): PostDetails {
    return PostDetails(
        id = this.post.postId ?: this.post.id,
        time = this.post.deviceCreatedOn.atZone(ZoneId.systemDefault()).toLocalDateTime(),
        content = PostContent(
            description = this@toPostDetails.post.description,
            media = this@toPostDetails.media.map { it.toPostContentMedia() },
            type = this.post.contentType
        ),

        taggedResidents = this.post.taggedResidents.mapNotNull {
            preferenceHelper.getResidents().find { u -> u.id == it }?.toPostDetailsResident()
        },

        nodes =  NodeItem.buildNodeItems(
            post.nodeIds,
            preferenceHelper.nodesHierarchy?.items,
            post.type.toString()
        ),

        type = post.type.toString(),
        status = post.status ?: "ACCEPTED",

        syncStatus = this.post.syncStatus,
        createdBy = preferenceHelper.userProfile?.toUserOverview(),
        counts = null
    )
}
