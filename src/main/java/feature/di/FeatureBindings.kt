/*
 * Dagger module that binds ProfileDataSource to VideoCallRepositoryImpl and ProfileFeedContract to
 * ProfileFeedPresenter by returning the injected instance unchanged.
 */
package feature.di

import app.profile.ProfileFeedContract
import app.profile.ProfileFeedPresenter
import dagger.Module
import dagger.Provides
import videocall.ProfileDataSource
import videocall.VideoCallRepositoryImpl

@Module
class FeatureBindings {

    @Provides
    fun bindInteractor(interactor: VideoCallRepositoryImpl): ProfileDataSource = interactor

    @Provides
    fun bindPresenter(presenter: ProfileFeedPresenter): ProfileFeedContract = presenter
}
