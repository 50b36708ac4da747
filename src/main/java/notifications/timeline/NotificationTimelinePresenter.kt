/*
 * Runs the notification list screen: load and showPage fill the items page by page, and the view
 * reads them back through itemCount and itemAt. A tap first marks an unseen item as seen at the
 * server, then right away opens the screen for its event type without waiting for that request.
 * Refresh marks all events as seen and, only on success, reloads from page one. Each subscription
 * goes into the shared disposables and reports to the view on the main scheduler.
 */
package notifications.timeline

import app.base.UserSession
import app.integration.NotificationTimelineApi
import app.notification.model.NotificationItem
import app.timeline.NotificationTimelineMapper
import app.util.SchedulerProvider
import de.elridor.networking.models.NotificationCollectionTimelineJson
import de.elridor.networking.models.NotificationTimelineMakeAsSeenJson
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDateTime
import presenter.base.BasePresenter

/**
 * The notification list: loads the timeline page by page, marks a tapped event as seen at the
 * server and opens what it points at; refresh marks every event as seen and loads again.
 */
class NotificationTimelinePresenter(
    interactor: NotificationTimelineApi?,
    private val mapper: NotificationTimelineMapper,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<NotificationTimelineView, NotificationTimelineApi>(interactor, schedulerProvider, compositeDisposable),
    ExternalPresenter {

    /**
     * Pages in the order they were loaded; page 1 replaces the contents.
     */
    private val items = ArrayList<NotificationItem>()
    /**
     * True while a page request runs, which keeps hasMorePages false so scrolling cannot start a
     * second request.
     */
    private var loading = false
    private var currentPage = 0
    private var totalPages = 0

    override fun attachView(view: NotificationTimelineView) = super.attachView(view)

    override fun detachView() = onDetach()

    override fun loadData() = load(1)

    /**
     * With no interactor nothing happens; if marking fails, the list is not reloaded.
     */
    override fun refresh() {
        val api = interactor ?: return
        disposables.add(
            api.markAllAsSeen()
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .subscribe({
                    getView()?.markDataChanged()
                    load(1)
                }, { handleError(it) })
        )
    }

    /**
     * With page 2 of 3 loaded and no request running this is true; with 3 of 3 it is false.
     */
    override fun hasMorePages() = !loading && currentPage < totalPages

    /**
     * Does not check hasMorePages itself; callers are expected to.
     */
    override fun loadMore() = load(currentPage + 1)

    override fun itemCount() = items.size

    override fun itemAt(position: Int) = items[position]

    /**
     * True only when the session user's type is EMPLOYEE; false with no session user.
     */
    override fun isResident() = (getSession() as? UserSession)?.getUser()?.type == "EMPLOYEE"

    override fun onItemClicked(item: NotificationItem) {
        val api = interactor ?: return
        // Only unseen items are marked; navigation below runs without waiting for this request.
        if (item.seenOn == null) {
            disposables.add(
                api.markAsSeen(NotificationTimelineMakeAsSeenJson(listOf(item.notificationId)))
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .subscribe({
                        // The item is updated only after the server accepted it; if a reload
                        // replaced the list meanwhile, indexOf returns -1.
                        item.markSeenOn(LocalDateTime.now())
                        getView()?.notifyItemSeen(items.indexOf(item))
                        getView()?.markDataChanged()
                    }, { handleError(it) })
            )
        }
        // Without a view nothing opens, though the mark-as-seen request above still runs.
        val view = getView() ?: return
        // Unlisted event types open nothing, and the story events open nothing when postId is
        // null.
        when (item.eventType) {
            "STORY_CREATED" -> item.postId?.let { view.openPost(it, null) }
            "STORY_COMMENT_CREATED" -> item.postId?.let { view.openPost(it, item.authorIdValue) }
            "STORY_WAITING_FOR_REVIEW" -> view.openPendingPosts()
            "NEWSLETTER_CREATED" -> view.openNewsletter(item.storyId)
            "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_UPDATED" ->
                view.openServiceAction(api.getIntegration(item.replyId), item.feedbackId)
            "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_UPDATED" ->
                view.openServiceAction(api.getIntegration(item.replyId), item.feedbackId, item.authorIdValue)
            "LAUNDRY_COMPLAINT_CREATED", "LAUNDRY_COMPLAINT_STATUS_CHANGED" -> view.openComplaint(item.feedbackId)
            "LAUNDRY_COMPLAINT_COMMENT_CREATED" -> view.openServiceComplaint(item.feedbackId, item.authorIdValue)
            "RESIDENT_LINKED_TO_NODE" -> view.openResidentProfile(item.commentId)
        }
    }

    private fun load(page: Int) {
        val api = interactor ?: return
        // Set before subscribing, so hasMorePages turns false at once rather than when the request
        // starts.
        loading = true
        disposables.add(
            api.loadTimeline(page, PAGE_SIZE)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate {
                    // Runs after success and after error, so a failed page does not block further
                    // loads.
                    loading = false
                    getView()?.hideLoading()
                }
                .subscribe({ showPage(page, it) }, { handleError(it) })
        )
    }

    private fun showPage(page: Int, timeline: NotificationCollectionTimelineJson) {
        if (page == 1) items.clear()
        items += timeline.items.orEmpty().map { mapper.map(it) }
        // Without pagination both fall back to the requested page; for page 1 that gives 1 of 1,
        // so no more pages are offered.
        currentPage = timeline.pagination?.currentPage ?: page
        totalPages = timeline.pagination?.totalPages ?: page
        // The mark-all action is enabled only while unseen events remain; without metadata it is
        // disabled.
        getView()?.setActionEnabled((timeline.metadata?.unseenEvents ?: 0) > 0)
        getView()?.notifyDataChanged()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
