/*
 * Gives view models single-use events through LiveData and sorts errors by kind. Each event stream
 * is created lazily on the first read of its property. The post methods replace a stream's value
 * with a new OnceValue wrapper. handleError prints every stack trace, only logs connectivity
 * failures, and records all other throwables with Crashlytics.
 */
package app.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.util.OnceValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.networking.models.MissingInternetConnectionException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class BaseViewModel : ViewModel() {

    /**
     * objectEvents and intEvents have the same type but are separate streams, so observers of one
     * never see posts to the other.
     */
    private val objectEventStream = lazy { MutableLiveData<OnceValue<Int>>() }
    private val booleanEventStream = lazy { MutableLiveData<OnceValue<Boolean>>() }
    private val intEventStream = lazy { MutableLiveData<OnceValue<Int>>() }
    private val miscEventStream = lazy { MutableLiveData<OnceValue<String>>() }
    private val viewEventStream = lazy { MutableLiveData<OnceValue<View>>() }
    private val genericEventStream = lazy { MutableLiveData<OnceValue<Any>>() }

    val viewEvents: MutableLiveData<OnceValue<View>>
        get() = viewEventStream.value
    val objectEvents: MutableLiveData<OnceValue<Int>>
        get() = objectEventStream.value
    val genericEvents: MutableLiveData<OnceValue<Any>>
        get() = genericEventStream.value
    val booleanEvents: MutableLiveData<OnceValue<Boolean>>
        get() = booleanEventStream.value
    val intEvents: MutableLiveData<OnceValue<Int>>
        get() = intEventStream.value
    val miscEvents: MutableLiveData<OnceValue<String>>
        get() = miscEventStream.value

    fun handleError(throwable: Throwable, message: String? = null) {
        throwable.printStackTrace()
        when {
            // Connectivity problems are logged locally and are not recorded with Crashlytics.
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

    /**
     * Assigning value calls setValue, so these post methods must run on the main thread.
     */
    fun postView(view: View) {
        viewEvents.value = OnceValue<View>(view)
    }

    fun postBoolean(value: Boolean) {
        booleanEvents.value = OnceValue(value)
    }

    fun postInt(value: Int) {
        intEvents.value = OnceValue(value)
    }
}
