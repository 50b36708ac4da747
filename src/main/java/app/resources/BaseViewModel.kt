/*
 * Gives view models a shared error handler. Connectivity failures are only logged, while every
 * other throwable is logged and also recorded in Crashlytics.
 */
package app.resources

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.networking.models.MissingInternetConnectionException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseViewModel : ViewModel() {

    fun handleError(throwable: Throwable, message: String? = null) {
        // A missing connection, an unresolved host and a timeout all count as network problems
        // here.
        if (
            throwable is MissingInternetConnectionException ||
            throwable is UnknownHostException ||
            throwable is SocketTimeoutException
        ) {
            Log.e("BaseVM", "Missing internet connection", throwable)
        } else {
            Log.e("BaseVM", "General Error", throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
