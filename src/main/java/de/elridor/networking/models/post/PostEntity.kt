package de.elridor.networking.models.post

import de.elridor.data.db.SyncStatus
import java.time.Instant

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
