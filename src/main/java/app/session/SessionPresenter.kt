/*
 * Forwards the proceed action straight to the view's navigateNext without using the interactor or
 * any scheduler. When no view is attached, onProceed does nothing.
 */
package app.session

import app.session.interactor.SessionInteractor
import bh.GetStartedDialogView as SessionView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

class SessionPresenter(

  interactor: SessionInteractor?,
  schedulerProvider: SchedulerProvider,
  compositeDisposable: CompositeDisposable

) : BasePresenter<SessionView, SessionInteractor>(interactor, schedulerProvider, compositeDisposable), PresenterContract {

  override fun onProceed() {
    view?.navigateNext()
  }

  companion object

}
