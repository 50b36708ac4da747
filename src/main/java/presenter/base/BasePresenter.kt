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
 * Base class for other presenters implementing the [BaseView] interface. [V] is the screen the
 * presenter drives, [S] the session or interactor it reads its data from.
 */
abstract class BasePresenter<V, S>(
    session: S?,
    protected val scheduledProvider: SchedulerProvider,
    protected val compositeDisposable: CompositeDisposable
) : BaseView {

    @get:JvmName("sessionOrNull")
    protected var session: S? = session
        private set

    @get:JvmName("viewOrNull")
    var view: V? = null
        private set

    /** The session under the name the interactor-based presenters use. */
    protected val interactor: S? get() = session

    @get:JvmName("schedulerValue")
    protected val scheduler: SchedulerProvider get() = scheduledProvider

    @get:JvmName("disposablesValue")
    protected val disposables: CompositeDisposable get() = compositeDisposable

    fun getScheduler(): SchedulerProvider = scheduledProvider

    fun getDisposables(): CompositeDisposable = compositeDisposable

    /** The same members under the names the m-prefixed presenters use. */
    protected val mSession: S? get() = session

    protected val mSchedulerProvider: SchedulerProvider get() = scheduledProvider

    protected val mCompositeDisposable: CompositeDisposable get() = compositeDisposable

    fun getSession(): S? = session

    fun getView(): V? = view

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
        val view = view as? ui.base.BaseView
        val session = session as? UserSession

        // Only the last branch reports to Crashlytics; not-found and connectivity failures are
        // shown to the user and logged locally only.
        when (error) {
            is NotFoundException -> view?.showNotFound(StringResources.errorNotFound)
            is MissingInternetConnectionException, is UnknownHostException, is SocketTimeoutException -> {
                view?.showError(StringResources.errorNoInternet)
                Log.e(TAG, "Missing internet connection", error)
            }
            else -> {
                view?.showError(StringResources.errorGeneric)
                FirebaseCrashlytics.getInstance().log("server: ${session?.sessionInfo}")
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
        val session = session as? UserSession
        // Without a session, as after onDetach, every permission check fails.
        return session?.hasPermissions(*permissions) ?: false
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: ui.base.BaseView?) {
        this.view = view as V?
    }

    /** Attaches a screen typed as this presenter's own view, which need not be a ui.base.BaseView. */
    open fun attachView(view: V?) {
        this.view = view
    }
}
