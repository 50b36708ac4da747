/*
 * Dagger module binding view interfaces to presenter implementations, so injecting PeopleListView
 * or FeaturesView yields the injected PeoplePresenter or FeaturesPresenter instance.
 */
package app.presentation

import app.dashboard.people.PeopleListView
import app.dashboard.people.PeoplePresenter
import app.features.FeaturesPresenter
import app.features.FeaturesView
import dagger.Module
import dagger.Provides

@Module
class PresentationModule {
    @Provides
    fun providePresenter(presenter: PeoplePresenter): PeopleListView = presenter

    @Provides
    fun provideInteractor(interactor: FeaturesPresenter): FeaturesView = interactor
}
