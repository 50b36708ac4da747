package notifications.timeline

import app.notification.model.NotificationItem

/**
 * Holds the loaded notification pages for the list screen and decides what a tap opens.
 */
interface ExternalPresenter {

    fun attachView(view: NotificationTimelineView)

    fun detachView()

    fun loadData()

    fun refresh()

    fun hasMorePages(): Boolean

    fun loadMore()

    fun itemCount(): Int

    fun itemAt(position: Int): NotificationItem

    fun onItemClicked(item: NotificationItem)

    /** True for an employee, who opens a resident's full profile, as a post's author link does; others get the user profile. */
    fun isResident(): Boolean
}
