/*
 * Starts a logout through LogoutHelper on the io scheduler and tells the view when it begins.
 * Completion is ignored, and errors go to handleError.
 */
package app.logout

import app.logout.interactor.Interactor
import app.logout.view.LogoutView
import app.util.LogoutHelper
import app.util.SchedulerProvider
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

class LogoutPresenter(

  interactor: Interactor?,
  schedulerProvider: SchedulerProvider,
  compositeDisposable: CompositeDisposable,
  private val logoutHelper: LogoutHelper

) : BasePresenter<LogoutView, Interactor>(interactor, schedulerProvider, compositeDisposable), PresenterContract {

  override fun logout() {
    logoutHelper.logout()
      .subscribeOn(scheduledProvider.ioScheduler)
      .doOnSubscribe { view!!.onLogoutStarted() }
      .subscribe(
        Action {}, Consumer { handleError(it) }
      )
  }

  companion object

}
