package de.elridor.dashboard.fragment.genericfeed

import app.filter2.FilterNodeItem
import app.serviceaction.GenericServiceAction
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.services.ServiceProviderIntegration

/**
 * State of the generic-service feed: the user's integrations and their actions, whether the user
 * may create actions, the chosen location filter and the notification timeline for the banner.
 * canManage is set once, for employees, and decides whether the inline create button has a label.
 */
data class GenericServiceFeedState(
    val canManage: Boolean = false,
    val integrations: List<ServiceProviderIntegration> = emptyList(),
    val actions: List<GenericServiceAction> = emptyList(),
    val canCreate: Boolean = false,
    val filter: FilterNodeItem? = null,
    val timeline: NotificationCollectionTimelineJson? = null,
) {
    fun notifications() = timeline
}
