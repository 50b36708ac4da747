package feature.di.three

import app.login.ForgotPasswordEmailPresenter
import app.login.LoginPresenter
import app.login.interactor.LoginInteractor
import app.login.interactor.LoginInteractorImpl
import dagger.Module
import dagger.Provides

/**
 * Dagger module that supplies LoginInteractorImpl for LoginInteractor and LoginPresenter for
 * ForgotPasswordEmailPresenter.
 */
@Module
class FeatureBindingsThree {

    @Provides
    fun bindInteractor(interactor: LoginInteractorImpl): LoginInteractor = interactor

    @Provides
    fun bindPresenter(presenter: LoginPresenter): ForgotPasswordEmailPresenter = presenter
}
