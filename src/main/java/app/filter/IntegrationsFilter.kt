/*
 * Immutable parcelable set of filter criteria: feedback status, company node, location item and
 * integration type, each optional and defaulting to null.
 */
package app.filter

import android.os.Parcelable
import app.filter2.FilterNodeItem
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading, so every field type must itself be
 * parcelable.
 */
@Parcelize
data class IntegrationsFilter(
    val status: FeedbackStatus? = null,
    val company: NodeHierarchyJson? = null,
    val location: FilterNodeItem? = null,
    val serviceType: IntegrationType? = null
) : Parcelable
