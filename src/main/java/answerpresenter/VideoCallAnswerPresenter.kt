package answerpresenter

import android.util.Log
import answerview.CallAnswerView
import app.remote.ApiHelper
import app.util.SchedulerProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.videocall.RegisterVideoCallAction
import de.elridor.networking.models.videocall.RegisterVideoCallActionRequest
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import videoroom.VideoRoom

/**
 * Presenter of the incoming-call screen: reports the callee's answer to the backend
 * (`POST /call/video/action`). The caller is the room's profile, the receiver the signed-in user.
 */
class VideoCallAnswerPresenter @Inject constructor(
    private val apiHelper: ApiHelper,
    private val preferenceHelper: AppPreferences,
    private val schedulerProvider: SchedulerProvider,
) {
    private val disposables = CompositeDisposable()
    private var view: CallAnswerView? = null
    private var videoRoom: VideoRoom? = null

    fun attachView(view: CallAnswerView, videoRoom: VideoRoom) {
        this.view = view
        this.videoRoom = videoRoom
    }

    fun detachView() {
        view = null
    }

    /**
     * Sent in the background; it is not cancelled when the screen closes, so a decline that
     * finishes the screen is still reported. Errors go to Crashlytics.
     */
    fun registerCallAction(action: RegisterVideoCallAction) {
        val room = videoRoom ?: return
        val userId = preferenceHelper.getUserProfile()?.id ?: return
        disposables.add(
            apiHelper.registerVideoCallAction(
                RegisterVideoCallActionRequest(room.roomName, room.profileId, userId, action)
            )
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribe({ Log.d(TAG, "call action $action sent") }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
        )
    }

    private companion object {
        const val TAG = "VideoCallAnswer"
    }
}
