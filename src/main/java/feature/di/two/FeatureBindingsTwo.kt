/*
 * Dagger module that binds SessionInteractor to SessionInteractorImpl and GetStartedPresenter to
 * SessionPresenter, returning each injected instance unchanged.
 */
package feature.di.two

import app.session.GetStartedPresenter
import app.session.SessionPresenter
import app.session.interactor.SessionInteractor
import app.session.interactor.SessionInteractorImpl
import dagger.Module
import dagger.Provides

@Module
class FeatureBindingsTwo {
    @Provides
    fun bindInteractor(interactor: SessionInteractorImpl): SessionInteractor = interactor

    @Provides
    fun bindPresenter(presenter: SessionPresenter): GetStartedPresenter = presenter
}
