package app.contract2

import app.logout.interactor.Interactor
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter

/**
 * The presenter of the user profile screen (UserProfileActivity): it holds the screen and the
 * viewer's session for the permission checks; the profile itself is the fragment's work.
 */
class ContractPresenter(
    interactor: Interactor?,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<Any, Interactor>(interactor, schedulerProvider, compositeDisposable), ContractMarker
