/*
 * Injectable presenter that forwards its interactor, scheduler provider and CompositeDisposable to
 * BasePresenter and implements ServiceContract without adding members.
 */
package app.contract

import app.util.SchedulerProvider
import di.InteractorContract
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import presenter.base.BasePresenter

class TaskPresenter @Inject constructor(interactor: InteractorContract, schedulerProvider: SchedulerProvider, disposable: CompositeDisposable) :
    BasePresenter<Any, InteractorContract>(interactor, schedulerProvider, disposable),
    ServiceContract
