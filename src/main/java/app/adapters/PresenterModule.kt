/*
 * Dagger module that binds InteractorImpl to Interactor and ContractPresenter to ContractMarker,
 * so injection sites receive the concrete instances.
 */
package app.adapters

import app.contract2.ContractMarker
import app.contract2.ContractPresenter
import dagger.Module
import dagger.Provides
import app.logout.interactor.Interactor
import app.logout.interactor.InteractorImpl

@Module
class PresenterModule {

    @Provides
    fun provideInteractor(interactor: InteractorImpl): Interactor = interactor

    @Provides
    fun providePresenter(presenter: ContractPresenter): ContractMarker = presenter
}
