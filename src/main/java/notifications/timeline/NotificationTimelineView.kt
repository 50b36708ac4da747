package notifications.timeline

import de.elridor.networking.models.services.ServiceProviderIntegration

/**
 * What the notification list screen does for its presenter: show loading, redraw the list or one
 * seen item, and open the screen that a tapped notification points at.
 */
interface NotificationTimelineView {

    fun openResidentProfile(residentId: Long?)

    fun openPost(postId: Long, commentId: Long?)

    fun openPostComment(postId: Long)

    fun openServiceAction(serviceProviderIntegration: ServiceProviderIntegration?, actionId: Long?, commentId: Long?)

    fun openServiceAction(integration: ServiceProviderIntegration?, actionId: Long?)

    fun openPendingPosts()

    fun openComplaint(feedbackId: Long?)

    fun openServiceComplaint(feedbackId: Long?, commentId: Long?)

    fun openNewsletter(newsletterId: Long?)

    fun showLoading()

    fun hideLoading()

    fun notifyDataChanged()

    fun notifyItemSeen(position: Int)

    fun markDataChanged()

    fun setActionEnabled(value: Boolean)
}
