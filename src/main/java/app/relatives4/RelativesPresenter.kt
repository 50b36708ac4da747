/*
 * Lists and removes relatives for one id. attach stores the id and loads at once. loadRelatives
 * maps the remote list through the mapper before showing it, and deleteRelative saves the item,
 * then reloads on success. Both streams run on the IO scheduler, deliver on the main scheduler and
 * toggle loading. They are held in disposables so they end with the presenter.
 */
package app.relatives4

import app.invite.RemoteSource
import app.model.profile.ProfileListItem
import app.timeline.EmployeeProfileMapper
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

class RelativesPresenter(
    remoteSource: RemoteSource?,
    scheduledProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    private val mapper: EmployeeProfileMapper
) : BasePresenter<RelativeListView, RemoteSource>(remoteSource, scheduledProvider, compositeDisposable),
    RelativeListPresenter {

    private var relativeId: Long? = null

    public override fun getRelativeId(): Long {
        // -1 stands for an id not yet set.
        return relativeId ?: -1L
    }

    override fun attach(view: RelativeListView?, relativeId: Long?) {
        super.attachView(view)
        this.relativeId = relativeId
        loadRelatives()
    }

    override fun loadRelatives() {
        // With no interactor the chain is skipped. Otherwise a null relativeId makes !! throw, so
        // attach must supply an id.
        session?.loadById(relativeId!!)
            ?.map { relativeList -> mapper.toRelativeList(relativeList) }
            ?.subscribeOn(scheduler.ioScheduler)
            ?.observeOn(scheduler.mainScheduler)
            ?.doOnSubscribe { view?.showLoading() }
            ?.doAfterTerminate { view?.hideLoading() }
            ?.subscribe(
                { list -> view?.showRelatives(list) },
                { error -> handleError(error) }
            )
            ?.let { disposables.add(it) }
    }

    override fun deleteRelative(relativeProfile: ProfileListItem) {
        val interactor = session ?: return
        disposables.add(
            interactor.saveItem(relativeProfile)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe(
                    {
                        view?.onRelativeDeleted(relativeProfile)
                        // Reloading refreshes the shown list after the removal.
                        loadRelatives()
                    },
                    { error -> handleError(error) }
                )
        )
    }
}
