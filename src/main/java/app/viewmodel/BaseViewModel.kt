package app.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel as o0_2
import androidx.lifecycle.MutableLiveData as y_2
import app.util.OnceValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.networking.models.MissingInternetConnectionException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class BaseViewModel : o0_2() {

    /**
     * Each event stream is created only on the first access through its getter.
     */
    private val objectEvents = lazy { y_2<OnceValue<*>>() }
    private val booleanEvents = lazy { y_2<OnceValue<*>>() }
    private val intEvents = lazy { y_2<OnceValue<*>>() }
    private val miscEvents = lazy { y_2<OnceValue<*>>() }
    private val viewEvents = lazy { y_2<OnceValue<*>>() }
    private val genericEvents = lazy { y_2<OnceValue<*>>() }

    val getViewEvents: y_2<OnceValue<*>>
        get() = viewEvents.value
    val getObjectEvents: y_2<OnceValue<*>>
        get() = objectEvents.value
    val getGenericEvents: y_2<OnceValue<*>>
        get() = genericEvents.value
    val getBooleanEvents: y_2<OnceValue<*>>
        get() = booleanEvents.value
    val getIntEvents: y_2<OnceValue<*>>
        get() = intEvents.value
    val getMiscEvents: y_2<OnceValue<*>>
        get() = miscEvents.value

    /**
     * Connectivity failures are only logged. HTTP 503 and every other error are recorded with
     * Crashlytics. The stack trace is always printed first.
     */
    fun handleError(throwable: Throwable, message: String? = null) {
        throwable.printStackTrace()
        when {
            throwable is MissingInternetConnectionException || throwable is UnknownHostException || throwable is SocketTimeoutException -> {
                Log.e("BaseViewModel", "Missing internet connection", throwable)
            }
            throwable is HttpException && throwable.a() == 503 -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            else -> {
                message?.let { }
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun postView(view: View) {
        // Each post wraps the value in a new OnceValue and assigns it as the stream's value,
        // replacing the previous one.
        getViewEvents.value = OnceValue<View>(view)
    }

    fun postBoolean(value: Boolean) {
        getBooleanEvents.value = OnceValue(value)
    }

    fun postInt(value: Int) {
        getIntEvents.value = OnceValue(value)
    }
}
