/*
 * Requests a password reset for a user name and shows a loading indicator while the request runs.
 * The interactor call runs on the io scheduler, and its result arrives on the main scheduler. It
 * ends in onLoginSuccess or in handleError.
 */
package app.login

import app.login.interactor.ForgotPasswordEmailInteractor
import app.login.view.ForgotPasswordEmailView
import app.resources.Strings
import app.util.SchedulerProvider
import de.elridor.networking.models.NetworkingErrorCode
import de.elridor.networking.models.VoErrorResponse
import de.elridor.networking.models.VoRequestLogin
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

class ForgotPasswordEmailPresenterImpl(

  interactor: ForgotPasswordEmailInteractor,
  schedulerProvider: SchedulerProvider,
  disposable: CompositeDisposable

) : BasePresenter<ForgotPasswordEmailView, ForgotPasswordEmailInteractor>(interactor, schedulerProvider, disposable), PresenterContract {

  override fun handleError(error: Throwable) {
    // Invalid credentials get their own message instead of the generic handling
    if (VoErrorResponse.throwable(error).errorCodes.contains(NetworkingErrorCode.INVALID_CREDENTIALS)) {
      view?.showError(Strings.loginError)
    } else {
      super.handleError(error)
    }
  }

  override fun login(username: String?) {
    // Nothing is requested when no interactor is present; the subscription joins the composite so
    // it is disposed along with it.
    interactor?.let { passwordResetInteractor ->
      compositeDisposable.add(
        passwordResetInteractor.requestPasswordReset(VoRequestLogin(username!!))
          .subscribeOn(scheduler.ioScheduler)
          .observeOn(scheduler.mainScheduler)
          .doOnSubscribe { view?.showLoading() }
          .doOnTerminate { view?.hideLoading() }
          .subscribe(
            { view?.onLoginSuccess() }, { error -> handleError(error) }
          )
      )
    }
  }

}
