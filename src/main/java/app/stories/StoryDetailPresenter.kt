package app.stories

import app.feature.Permission
import app.feed2.PostUploadScheduler
import app.feed2.StoryUploadScheduler
import app.posts.FeatureInteractor
import app.util.SchedulerProvider
import presenter.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import app.storyview.NotificationItem

class StoryDetailPresenter(
        featureInteractor: FeatureInteractor?,
        scheduledProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable,
        private val uploadStoryWorkerHelper: StoryUploadScheduler,
        private val uploadFileWorkerHelper: PostUploadScheduler
) : BasePresenter<NotificationItem>(featureInteractor, scheduledProvider, compositeDisposable), NotificationItemPresenter {

    private var storyId: Long? = null

    /**
     * Success and error both call onUploadFinished, so the view is told the same way either way.
     * Loading is hidden after either outcome.
     */
    override fun selectItem(itemId: Long) {
        val session = this.session
        // Only a FeatureInteractor session subscribes. Otherwise nothing runs and the view gets no
        // callback.
        if (session is FeatureInteractor)
            compositeDisposable.add(
                    session.selectItem(itemId).subscribeOn(scheduler.ioScheduler)
                            .observeOn(scheduler.mainScheduler).doOnSubscribe { view?.showLoading() }
                            .doAfterTerminate { view?.hideLoading() }.subscribe({
                                view?.onUploadFinished(itemId)
                            }, {
                                view?.onUploadFinished(itemId)
                            })
            )
    }

    /**
     * The view is attached before the permission checks because both callbacks go through the
     * attached view.
     */
    override fun bindItem(itemView: NotificationItem, itemId: Long) {
        storyId = itemId
        this.attachView(itemView)

        if (hasPermissions(Permission.STORIES_UPDATE)) {
            view?.onStoryUpdated()
        }

        if (hasPermissions(Permission.STORIES_DELETE)) {
            view?.onStoryDeleted()
        }
    }

    companion object

}
