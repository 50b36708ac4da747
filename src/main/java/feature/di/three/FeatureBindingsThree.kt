/*
 * Each provider returns the instance Dagger passes in as its parameter. Dagger must therefore be
 * able to supply each implementation from elsewhere in the graph, and whoever asks for the
 * interface receives that same instance.
 */
package feature.di.three

import app.login.ForgotPasswordEmailPresenter
import app.login.ForgotPasswordEmailPresenterImpl
import app.login.interactor.ForgotPasswordEmailInteractor
import app.login.interactor.ForgotPasswordEmailInteractorImpl
import dagger.Module
import dagger.Provides

/**
 * Dagger module that supplies ForgotPasswordEmailInteractorImpl for ForgotPasswordEmailInteractor and ForgotPasswordEmailPresenterImpl for
 * ForgotPasswordEmailPresenter.
 */
@Module
class FeatureBindingsThree {

    @Provides
    fun bindInteractor(interactor: ForgotPasswordEmailInteractorImpl): ForgotPasswordEmailInteractor = interactor

    @Provides
    fun bindPresenter(presenter: ForgotPasswordEmailPresenterImpl): ForgotPasswordEmailPresenter = presenter
}
