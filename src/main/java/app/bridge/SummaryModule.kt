/*
 * Binds two concrete implementations to their interface types by returning each argument
 * unchanged, so a caller asking for a CaregiverListPresenter or FeaturesSource gets the given
 * instance.
 */
package app.bridge

import caregiver.list.CaregiverListPresenter
import caregiver.list.CaregiverListPresenterImpl
import features.FeaturesRepository
import features.FeaturesSource

class SummaryModule {
    fun providePresenter(presenter: CaregiverListPresenterImpl): CaregiverListPresenter {
        return presenter;
    }

    fun provideInteractor(interactor: FeaturesRepository): FeaturesSource {
        return interactor;
    }
}
