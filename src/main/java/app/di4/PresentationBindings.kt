/*
 * Maps implementations to the interfaces that callers depend on: each provider returns its
 * argument unchanged, typed as the interface.
 */
package app.di4

import app.feature2.SettingsContract
import app.feature2.SettingsPresenter
import profile3.UserProfileInteractor
import profile3.UserProfileRepository

class PresentationBindings {
    fun provideInteractor(interactor: UserProfileRepository): UserProfileInteractor {
        return interactor
    }

    fun providePresenter(presenter: SettingsPresenter): SettingsContract {
        return presenter
    }
}
