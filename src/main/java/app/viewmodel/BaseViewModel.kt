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
    private val objectEventStream = lazy { y_2<OnceValue<Int>>() }
    private val booleanEventStream = lazy { y_2<OnceValue<Boolean>>() }
    private val intEventStream = lazy { y_2<OnceValue<Int>>() }
    private val miscEventStream = lazy { y_2<OnceValue<String>>() }
    private val viewEventStream = lazy { y_2<OnceValue<View>>() }
    private val genericEventStream = lazy { y_2<OnceValue<Any>>() }

    val viewEvents: y_2<OnceValue<View>>
        get() = viewEventStream.value
    val objectEvents: y_2<OnceValue<Int>>
        get() = objectEventStream.value
    val genericEvents: y_2<OnceValue<Any>>
        get() = genericEventStream.value
    val booleanEvents: y_2<OnceValue<Boolean>>
        get() = booleanEventStream.value
    val intEvents: y_2<OnceValue<Int>>
        get() = intEventStream.value
    val miscEvents: y_2<OnceValue<String>>
        get() = miscEventStream.value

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
            throwable is HttpException && throwable.code() == 503 -> {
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
        viewEvents.value = OnceValue<View>(view)
    }

    fun postBoolean(value: Boolean) {
        booleanEvents.value = OnceValue(value)
    }

    fun postInt(value: Int) {
        intEvents.value = OnceValue(value)
    }
}
