package app.session

import bh.GetStartedDialogView

/**
 * Drives the "get started" prompt: the dialog attaches itself while its view exists and passes on
 * the confirm tap. Implemented by [SessionPresenter].
 */
interface GetStartedPresenter {
    fun attachView(view: GetStartedDialogView?)

    fun onDetach()

    fun detachView() = onDetach()

    fun onProceed()

    fun onConfirmClicked() = onProceed()
}

typealias PresenterContract = GetStartedPresenter
