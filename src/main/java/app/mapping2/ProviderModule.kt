/*
 * Dagger module that binds the Interactor and Presenter interfaces to InteractorImpl and
 * PresenterImpl, which Dagger builds and passes in.
 */
package app.mapping2

import dagger.Module
import dagger.Provides
import interactor.Interactor
import interactor.InteractorImpl
import presenter.Presenter
import presenter.PresenterImpl

@Module
class ProviderModule {

    @Provides
    fun provideInteractor(interactor: InteractorImpl): Interactor = interactor

    @Provides
    fun providePresenter(presenter: PresenterImpl): Presenter = presenter

}
