/*
 * Loads a relative's related profiles once a view is attached, sorts callable ones first and shows
 * them, then turns a selected profile into an opened video room. attach must run first: it stores
 * the relative id that loadRelatives reads and the view both requests report to. Both requests run
 * on the IO scheduler, deliver on the main scheduler, show loading while active, send errors to
 * handleError and register their subscription in the shared disposables.
 */
package app.relatives

import app.model.profile.ProfileListItem
import contract.StartVideoCallPopupView as RelativeListView
import app.timeline.EmployeeProfileMapper
import app.util.SchedulerProvider
import app.videocall.VideoCallContract
import videoroom.VideoRoom
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

class RelativeListPresenter(
    contract: VideoCallContract?,
    scheduler: SchedulerProvider,
    disposables: CompositeDisposable,
    private val mapper: EmployeeProfileMapper
) : BasePresenter<RelativeListView, VideoCallContract>(contract, scheduler, disposables),
    RelativeListContract {

    private var relativeId: Long? = null
    var relatives: List<ProfileListItem> = arrayListOf()

    /**
     * The id is stored before loading because loadRelatives unwraps it, so a null id fails there.
     */
    override fun attach(view: RelativeListView, relativeId: Long?) {
        super.attachView(view)
        this.relativeId = relativeId
        loadRelatives()
    }

    private fun loadRelatives() {
        // With no session the whole chain is skipped: no loading indicator, no request, nothing
        // added to disposables.
        session?.fetchRelatives(relativeId!!)
            ?.map { mapper.toRelativeList(it) }
            ?.subscribeOn(scheduler.ioScheduler)
            ?.observeOn(scheduler.mainScheduler)
            ?.doOnSubscribe { view?.showLoading() }
            ?.doAfterTerminate { view?.hideLoading() }
            ?.subscribe(
                {
                    // Sorted in place, callable relatives first
                    it.sortWith(RelativeOrderComparator())
                    relatives = it
                    view?.showRelatives(relatives)
                },
                { handleError(it) }
            )
            ?.also { disposables.add(it) }
    }

    override fun onRelativeSelected(relative: ProfileListItem) {
        // Unlike loadRelatives, this requires a non-null session.
        session!!.requestVideoRoom(relative.id)
            .subscribeOn(scheduler.ioScheduler)
            .observeOn(scheduler.mainScheduler)
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.hideLoading() }
            .subscribe(
                {
                    // Room credentials come from the response, and profile details come from the
                    // selected item; a missing name becomes empty.
                    view?.openVideoRoom(
                        VideoRoom(
                            jwtCallerToken = it.jwtCallerToken,
                            roomName = it.roomName,
                            profileId = relative.id,
                            profileImageUrl = relative.imageUrl,
                            profileName = relative.name.orEmpty(),
                            isCallable = true,
                        )
                    )
                },
                { handleError(it) }
            )
            .also { disposables.add(it) }
    }
}
