/*
 * Drives the forgot-password screen. It picks a web app address from a session value and sends a
 * reset email through the interactor on the IO scheduler, reporting progress and results to the
 * view on the main scheduler. The click handlers forward straight to view navigation.
 * resolveWebUrl must run before getWebUrl or openWebUrl, because webUrl is lateinit and reading it
 * earlier throws.
 */
package app.forgotpassword

import app.util.SchedulerProvider
import app.util.ServerUrls
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter
import views.ForgotPasswordView

class ForgotPasswordPresenter(
    interactor: ForgotPasswordInteractor?,
    scheduledProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<ForgotPasswordView, ForgotPasswordInteractor>(interactor, scheduledProvider,
    compositeDisposable), ForgotPasswordContract {
    /**
     * Written only by resolveWebUrl.
     */
    private lateinit var webUrl: String

    // Picks the web app matching the configured backend
    public override fun resolveWebUrl() {
        val baseUrl = session?.bearerToken
        // A value equal to backend 1 yields app 1 and backend 2 yields app 2. Anything else,
        // including a null session or token, falls back to app 0.
        webUrl = if (baseUrl == ServerUrls.backendUrlFor(1)) {
            ServerUrls.appUrlFor(1)
        } else if (baseUrl == ServerUrls.backendUrlFor(2)) {
            ServerUrls.appUrlFor(2)
        } else {
            ServerUrls.appUrlFor(0)
        }
    }

    public override fun requestPasswordReset(email: String) {
        // With no interactor nothing is sent, and the view never shows loading.
        val interactor = session ?: return
        disposables.add(
            interactor.sendResetEmail(email).subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doOnTerminate { view?.hideLoading() }
                .subscribe({
                    view?.onResetEmailSent()
                }) { throwable -> handleError(throwable) }
        )
    }

    override fun detachView() = onDetach()

    override fun getWebUrl(): String {
        return webUrl
    }

    public override fun openWebUrl() {
        view?.openUrl(webUrl)
    }

    override fun onBackClicked() {
        view?.navigateBack()
    }

    override fun onLoginClicked() {
        view?.openLogin()
    }

    override fun onSignUpClicked() {
        view?.openSignUp()
    }

    override fun onHelpClicked() {
        view?.openHelp()
    }
}
