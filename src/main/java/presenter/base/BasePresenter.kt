package presenter.base

import android.util.Log
import app.base.UserSession
import app.feature.Permission
import app.resources.StringResources
import app.util.SchedulerProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.networking.interceptor.NotFoundException
import de.elridor.networking.models.MissingInternetConnectionException
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Base class for other presenters implementing the [BaseView] interface.
 */
abstract class BasePresenter(
    session: UserSession?,
    protected val scheduledProvider: SchedulerProvider,
    protected val compositeDisposable: CompositeDisposable
) : BaseView {

    protected var session: UserSession? = session
        private set

    var view: ui.base.BaseView? = null
        private set

    companion object {
        const val TAG = "BasePresenter"
    }

    override fun onDetach() {
        // dispose() (not clear()) leaves the container unusable: anything added after detach is
        // disposed at once, so this presenter cannot start work again.
        compositeDisposable.dispose() // dispose all calls before quit
        view = null
        session = null
    }

    open fun handleError(error: Throwable) {
        error.printStackTrace()

        // Only the last branch reports to Crashlytics; not-found and connectivity failures are
        // shown to the user and logged locally only.
        when (error) {
            is NotFoundException -> view?.showError(StringResources.errorNotFound)
            is MissingInternetConnectionException, is UnknownHostException, is SocketTimeoutException -> {
                view?.showError(StringResources.errorNoInternet)
                Log.e(TAG, "Missing internet connection", error)
            }
            else -> {
                view?.showError(StringResources.errorGeneric)
                FirebaseCrashlytics.getInstance().log("server: ${session?.getBearerToken()}")
                // The user ID is attached to the report only when a session with a user exists,
                // which is never the case after onDetach.
                session?.getUser()?.let {
                    FirebaseCrashlytics.getInstance().log("user ID: ${it.id}")
                    FirebaseCrashlytics.getInstance().setUserId(it.id.toString())
                }
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    override fun hasPermissions(vararg permissions: Permission): Boolean {
        // Without a session, as after onDetach, every permission check fails.
        return session?.hasPermissions(*permissions) ?: false
    }

    override fun attachView(view: ui.base.BaseView?) {
        this.view = view
    }
}
