/*
 * Exposes concrete objects under their interface types by returning each argument unchanged, so
 * callers hold only a ServiceActionInteractor or a RelativesPresenter.
 */
package app.binding2

import app.invitations.RelativeInviteRepository
import app.invitations.ServiceActionInteractor
import app.relatives2.RelativesListPresenter
import app.relatives2.RelativesPresenter

class ScreenBinder {
    fun bindInteractor(
        interactor: RelativeInviteRepository): ServiceActionInteractor {
        return interactor
    }

    fun bindPresenter(presenter: RelativesListPresenter): RelativesPresenter {
        return presenter
    }
}
