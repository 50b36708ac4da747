/*
 * Turns the completion of a Play services Task that yields the FCM token into the result of a
 * suspended coroutine. The continuation is resumed once, with the token on success or with null on
 * failure. A failure is logged and recorded to Crashlytics first.
 */
package app.network

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FcmTokenCallback(
    private val continuation: Continuation<String?>,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.e(
                "JWTAuthenticator",
                "Error fetching FCM token",
                task.exception
            )
            // A failed task may carry no exception, so a fallback Exception is created to give
            // recordException a non-null value.
            val exception = task.exception ?: Exception("Error fetching FCM token")
            FirebaseCrashlytics.getInstance().recordException(exception)
            continuation.resume(null)
        } else {
            continuation.resume(task.result)
        }
    }
}
