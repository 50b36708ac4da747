/*
 * Converts a decoded story item into three app models: a create-flow overview, a details view and
 * a feed overview. Each conversion uses the device creation time when present and falls back to
 * createdOn. The details and feed conversions also resolve node ids against the node hierarchy
 * from preferences, when preferences are passed.
 */
@file:JvmName("StoryItemJsonKt")

package de.elridor.networking.models

import de.elridor.data.db.SyncStatus
import de.elridor.data.local.prefs.AppPreferences
import app.feed5.PostCreateContentOverview
import app.feed5.PostCreateOverview
import app.model.PostOverview
import app.model.toResidentUserOverviewComment
import node.NodeItem
import app.postdetails.PostDetails

/**
 * isInternal is true only when type equals INTERNAL exactly. Tagged residents whose id is null are
 * dropped, so this list can be shorter than taggedResidents.
 */
public fun StoryItemJson.toPostCreateOverview(): PostCreateOverview {
    // A media entry without a full file still yields an item with id 0, an empty url, size 0 and
    // isComplete false. Its thumbnail is the first preview's url, or null when there are no
    // previews.
    return PostCreateOverview(
        null,
        postId = this.id,
        isInternal = this.type == "INTERNAL",
        contentType = this.content.type,
        description = this.content.description,
        status = this.status,
        content = this.content.media.map { contentMediaJson ->
            PostCreateContentOverview(
                id = contentMediaJson.full?.id ?: 0L,
                externalId = contentMediaJson.full?.externalId,
                name = contentMediaJson.full?.originalFileName,
                url = contentMediaJson.full?.url ?: "",
                thumbnailUrl = contentMediaJson.previews.firstOrNull()?.url,
                isComplete = contentMediaJson.full?.isComplete ?: false,
                sizeInBytes = contentMediaJson.full?.sizeInBytes ?: 0L
            )
        },
        taggedResidents = this.taggedResidents.mapNotNull { it.id },
        nodes = this.nodeIds,
        createdOn = this.deviceCreatedOn ?: this.createdOn,
        // -1 when the creator or its id is unknown
        authorId = this.createdBy?.id ?: -1,
    )
}

/**
 * Without preferences, buildNodeItems gets a null hierarchy. syncStatus is always SYNCED, whatever
 * the input.
 */
public fun StoryItemJson.toPostDetails(preferenceHelper: AppPreferences? = null): PostDetails {
    return PostDetails(
        id = this.id,
        time = this.deviceCreatedOn ?: this.createdOn,
        content = this.content.toPostContent(),
        taggedResidents = this.taggedResidents.map { it.toPostDetailsResident() },
        nodes = NodeItem.buildNodeItems(this.nodeIds, preferenceHelper?.getNodesHierarchy()?.items, this.type),
        type = this.type,
        status = this.status,
        syncStatus = SyncStatus.SYNCED,
        createdBy = this.createdBy?.toUserOverview(),
        counts = this.counts.toPostCounts(),
    )
}

/**
 * Builds the same fields as toPostDetails, except that each tagged resident goes through
 * toResidentUserOverview and then its comment form.
 */
public fun StoryItemJson.toPostOverview(preferenceHelper: AppPreferences? = null): PostOverview {
    return PostOverview(
        id = this.id,
        time = this.deviceCreatedOn ?: this.createdOn,
        content = this.content.toPostContent(),
        taggedResidents = this.taggedResidents.map { it.toResidentUserOverview().toResidentUserOverviewComment() },
        nodes = NodeItem.buildNodeItems(this.nodeIds, preferenceHelper?.getNodesHierarchy()?.items, this.type),
        type = this.type,
        status = this.status,
        syncStatus = SyncStatus.SYNCED,
        createdBy = this.createdBy?.toUserOverview(),
        counts = this.counts.toPostCounts(),
    )
}
