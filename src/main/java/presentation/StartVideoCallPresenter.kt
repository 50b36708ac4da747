package presentation

import app.model.profile.ProfileListItem
import app.relatives.RelativeOrderComparator
import app.remote.ApiHelper
import app.resources.StringResources
import app.timeline.EmployeeProfileMapper
import app.util.SchedulerProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import contract.StartVideoCallPopupView
import de.elridor.networking.models.videocall.CreateVideoRoomRequest
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import videoroom.VideoRoom

/**
 * Loads the relatives of a resident for the video-call popup (`GET` relatives of the senior),
 * callable ones first, and creates a call room for the chosen relative (`POST /call/video/room`).
 */
class StartVideoCallPresenter @Inject constructor(
    private val apiHelper: ApiHelper,
    private val mapper: EmployeeProfileMapper,
    private val schedulerProvider: SchedulerProvider,
) {
    private val disposables = CompositeDisposable()
    private var view: StartVideoCallPopupView? = null

    fun attachView(view: StartVideoCallPopupView, userId: Long?) {
        this.view = view
        if (userId != null && userId >= 0) {
            loadRelatives(userId)
        }
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    private fun loadRelatives(userId: Long) {
        disposables.add(
            apiHelper.getRelativeListForSenior(userId)
                .map { response ->
                    mapper.toRelativeList(response).filterIsInstance<ProfileListItem>()
                        .sortedWith(RelativeOrderComparator())
                }
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showProgress() }
                .doAfterTerminate { view?.hideProgress() }
                .subscribe({ view?.showRelatives(it) }, ::handleError)
        )
    }

    fun onRelativeSelected(relative: ProfileListItem) {
        disposables.add(
            apiHelper.startVideoCall(CreateVideoRoomRequest(relative.id))
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showProgress() }
                .doAfterTerminate { view?.hideProgress() }
                .subscribe({
                    view?.onVideoRoomSelected(
                        VideoRoom(
                            jwtCallerToken = it.jwtCallerToken,
                            roomName = it.roomName,
                            profileId = relative.id,
                            profileName = relative.name,
                            profileImageUrl = relative.imageUrl,
                            isCallable = true,
                        )
                    )
                }, ::handleError)
        )
    }

    private fun handleError(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        view?.showError(StringResources.errorGeneric)
    }
}
