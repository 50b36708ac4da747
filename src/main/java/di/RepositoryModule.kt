/*
 * Builds the singleton repositories from the shared BackendApi, MyoDatabase and AppPreferences.
 * Some also take a PostStore, which HomeFeedModule binds, or a MediaUploadScheduler. The
 * constructors take these arguments in different orders, so each call here must match its class's
 * parameter order.
 */
package di

import app.api.BackendApi
import app.api2.AccountApi
import app.api2.IntegrationComplaintRepository
import app.api2.PostRepository2
import app.api2.ServiceActionRepository
import app.api2.UserServiceRepository
import app.feed2.MediaUploadScheduler
import app.timeline.PostStore
import dagger.Module
import dagger.Provides
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import javax.inject.Singleton

@Module
object RepositoryModule {

    /**
     * This binding has only the API as a dependency, so AccountApi gets no database or preference
     * access.
     */
    @Provides
    @Singleton
    fun provideRecipeRepository(api: BackendApi): AccountApi =
        AccountApi(api)

    @Provides
    @Singleton
    fun provideMealPlanRepository(
        api: BackendApi,
        myoDatabase: MyoDatabase,
        preferenceHelper: AppPreferences
    ): ServiceActionRepository =
        ServiceActionRepository(api, myoDatabase, preferenceHelper)

    /**
     * Preferences come before the database here, which is the reverse of ServiceActionRepository.
     * PostStore is the HomeFeedModule binding.
     */
    @Provides
    @Singleton
    fun provideHomeFeedRepository(
        api: BackendApi,
        preferenceHelper: AppPreferences,
        myoDatabase: MyoDatabase,
        homeFeedMapper: PostStore
    ): PostRepository2 =
        PostRepository2(
            api,
            preferenceHelper,
            myoDatabase,
            homeFeedMapper
        )

    @Provides
    @Singleton
    fun provideShoppingRepository(
        api: BackendApi,
        myoDatabase: MyoDatabase,
        preferenceHelper: AppPreferences
    ): IntegrationComplaintRepository =
        IntegrationComplaintRepository(api, myoDatabase, preferenceHelper)

    /**
     * The upload scheduler is passed last. It is scoped by its own provider, and this repository
     * keeps the instance it was built with.
     */
    @Provides
    @Singleton
    fun provideUploadRepository(
        api: BackendApi,
        preferenceHelper: AppPreferences,
        myoDatabase: MyoDatabase,
        uploadPostWorkerHelper: MediaUploadScheduler
	): UserServiceRepository =
        UserServiceRepository(
            api,
            preferenceHelper,
            myoDatabase,
            uploadPostWorkerHelper
        )
}
