/*
 * Exposes the report interactor implementation and the profile edit presenter under the interface
 * types callers depend on, returning each argument as given.
 */
package app.conversion

import profile.edit.ProfileEditPresenter
import profile.edit.RegistrationEffect
import xk.ReportInteractor
import xk.ReportInteractorImpl

class ReportModule {

    fun provideInteractor(interactor: ReportInteractorImpl): ReportInteractor = interactor
    fun providePresenter(presenter: ProfileEditPresenter): RegistrationEffect = presenter
}
