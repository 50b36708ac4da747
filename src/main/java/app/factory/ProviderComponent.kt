package app.factory

import app.invite.RelativeInviteRepository
import app.invite.RemoteSource
import app.relatives4.RelativeListPresenter
import app.relatives4.RelativesPresenter

/**
 * Each method returns its argument unchanged, exposing the implementation under its interface
 * type: the relatives list of the resident profile and its repository.
 */
class ProviderComponent {
    fun provideRemoteSource(repository: RelativeInviteRepository): RemoteSource {
        return repository
    }

    fun provideRelativeListPresenter(presenter: RelativesPresenter): RelativeListPresenter {
        return presenter
    }
}
