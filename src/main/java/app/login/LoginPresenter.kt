package app.login

import app.login.interactor.LoginInteractor
import app.login.view.ForgotPasswordEmailView as LoginView
import app.resources.Strings
import app.util.SchedulerProvider
import de.elridor.networking.models.NetworkingErrorCode
import de.elridor.networking.models.VoErrorResponse
import de.elridor.networking.models.VoRequestLogin
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

class LoginPresenter(

  interactor: LoginInteractor,
  schedulerProvider: SchedulerProvider,
  disposable: CompositeDisposable

) : BasePresenter<LoginView, LoginInteractor>(interactor, schedulerProvider, disposable), PresenterContract {

  override fun handleError(error: Throwable) {
    // Invalid credentials get their own message instead of the generic handling
    if (VoErrorResponse.throwable(error).errorCodes.contains(NetworkingErrorCode.INVALID_CREDENTIALS)) {
      view?.showError(Strings.loginError)
    } else {
      super.handleError(error)
    }
  }

  override fun login(username: String?) {
    // Without an interactor, login does nothing: no loading indicator and no request.
    interactor?.let { loginInteractor ->
      // Added to compositeDisposable, so clearing it cancels a running request. A null username
      // throws before subscribing. Loading is hidden on both success and error.
      compositeDisposable.add(
        loginInteractor.login(VoRequestLogin(username!!))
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
