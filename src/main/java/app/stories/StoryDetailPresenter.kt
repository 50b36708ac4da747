/*
 * Presents a notification item for a story: bindItem stores the id, attaches the view and reveals
 * buttons by permission, and selectItem deletes a post through the FeatureInteractor session.
 * Deletion runs on the IO scheduler and reports on the main scheduler. Its subscription joins the
 * composite disposable, so disposing the composite cancels it.
 */
package app.stories

import app.feature.Permission
import app.feed2.MediaUploadScheduler
import app.feed2.PostUploadScheduler
import app.posts.FeatureInteractor
import app.util.SchedulerProvider
import presenter.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import contract.NotificationItem

class StoryDetailPresenter(
        featureInteractor: FeatureInteractor?,
        scheduledProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable,
        private val uploadStoryWorkerHelper: MediaUploadScheduler,
        private val uploadFileWorkerHelper: PostUploadScheduler
) : BasePresenter<NotificationItem, FeatureInteractor>(featureInteractor, scheduledProvider, compositeDisposable), NotificationItemPresenter {

    /**
     * Casts the base view to NotificationItem; a null view stays null.
     */
    private val itemView get() = view as NotificationItem?

    private var storyId: Long? = null

    /**
     * Success confirms the deletion to the view; an error goes to handleError and the post stays.
     * Loading is hidden after either outcome.
     */
    override fun selectItem(itemId: Long) {
        // Copying session into a local val lets the is-check smart cast it.
        val session = this.session
        // Any other session does nothing: no loading is shown and no request is made.
        if (session is FeatureInteractor)
            compositeDisposable.add(
                    session.deletePost(itemId).subscribeOn(scheduledProvider.ioScheduler)
                            .observeOn(scheduler.mainScheduler).doOnSubscribe { view?.showLoading() }
                            .doAfterTerminate { view?.hideLoading() }.subscribe({
                                itemView?.onPostDeleteConfirmed(itemId)
                            }, {
                                handleError(it)
                            })
            )
    }

    override fun bindItem(itemView: NotificationItem, itemId: Long) {
        storyId = itemId
        this.attachView(itemView)

        // Each button appears only when hasPermissions grants its permission; nothing here hides a
        // button when permission is denied.
        if (hasPermissions(Permission.STORIES_UPDATE)) {
            itemView?.showSubmitButton()
        }

        if (hasPermissions(Permission.STORIES_DELETE)) {
            itemView?.showEditButton()
        }
    }

    companion object

}
