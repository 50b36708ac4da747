/*
 * Logs the user out in three steps: read the Firebase Messaging token, send it in a logout request
 * to the server, then clear local preferences and cancel scheduled media uploads. Reading the
 * token and calling the server are both deferred, so nothing runs until the returned Completable
 * is subscribed. Local cleanup runs after the chain ends, whether it completed or failed.
 */
package app.util

import android.os.AsyncTask
import android.util.Log
import app.feed2.MediaUploadScheduler
import app.remote.ApiHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.auth.LogoutUserRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LogoutHelper(
    private val preferenceHelper: AppPreferences,
    private val apiHelper: ApiHelper,
    private val uploadPostWorkerHelper: MediaUploadScheduler
) {

    companion object {
        private const val TAG = "LogoutHelper"
        
        // On a failed server logout the local FCM token is deleted.
        private fun logoutRequest(helper: LogoutHelper, firebaseToken: String): Completable =
            helper.apiHelper.logOut(LogoutUserRequest(firebaseToken))
                .doOnError {
                    FirebaseMessaging.getInstance().deleteToken()
                }
        
        private fun clearLocalSession(helper: LogoutHelper) {
            helper.preferenceHelper.clearCache()
            helper.uploadPostWorkerHelper.cancelAll()
        }
        
        private fun fetchFirebaseToken(): Single<String> {
            return Single.create<String> { emitter ->
                emitFirebaseToken(emitter)
            }
        }
        
        private fun emitFirebaseToken(emitter: SingleEmitter<String>) {
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener(AsyncTask.THREAD_POOL_EXECUTOR) { task ->
                    onTokenTaskComplete(emitter, task)
                }
        }
        
        private fun onTokenTaskComplete(
            emitter: SingleEmitter<String>,
            task: Task<String>
        ) {
            // A failed token task emits its exception as an error, which skips the server call;
            // cleanup in logout still runs.
            if (!task.isSuccessful) {
                Log.e(TAG, "${task.exception}")
                // Checking isDisposed keeps the code from emitting to a subscriber that has
                // already cancelled.
                if (!emitter.isDisposed) emitter.onError(task.exception!!)
                return
            }
            val token = task.result
            if (!emitter.isDisposed) emitter.onSuccess(token)
        }
    }

    private fun getFirebaseToken(): Single<String> =
        Single.defer { fetchFirebaseToken() }

    private fun logoutFromServer(firebaseToken: String): Completable =
        Completable.defer { logoutRequest(this, firebaseToken) }

    fun logout(): Completable {
        return getFirebaseToken()
            .flatMapCompletable { firebaseToken ->
                logoutFromServer(firebaseToken)
            }
            .doAfterTerminate {
                clearLocalSession(this)
            }
    }
}
