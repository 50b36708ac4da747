/*
 * Dagger module that binds the logout Interactor to InteractorImpl and PresenterContract to
 * LogoutPresenter by returning the injected instances.
 */
package newsletter.di

import app.logout.LogoutPresenter
import app.logout.PresenterContract
import app.logout.interactor.Interactor
import app.logout.interactor.InteractorImpl
import dagger.Module
import dagger.Provides

@Module
class NewsletterBindings {

    @Provides
    fun bindInteractor(interactor: InteractorImpl): Interactor = interactor

    @Provides
    fun bindPresenter(presenter: LogoutPresenter): PresenterContract = presenter
}
