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

    fun isResident(): Boolean
}
