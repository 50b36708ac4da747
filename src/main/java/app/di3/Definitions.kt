/*
 * Declares one Koin module holding this package's definitions, grouped as storage, networking,
 * repositories, calls and ViewModels. Each lambda receives the resolving Scope as this and the
 * caller's parameters as it, and most entries pass both straight to a definition object's invoke.
 * Single entries run once per type and qualifier, and factory entries run on every lookup.
 * Dependencies are found by type and qualifier when resolved, so declaration order inside the
 * module does not matter. Every type asked for must be declared here or in another loaded module.
 */
package app.di3

import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The Koin module that registers the definitions of this package: single for shared objects,
 * factory where each lookup builds a new one, viewModel for ViewModels.
 */
object Definitions {

    val module = module {
        // ViewModel entries take per-screen values from it. The definition objects read them by
        // position, so callers must pass them in the order each one expects.
        viewModel { ImageEditViewModelDefinition(this, it) }
        viewModel { GalleryViewModelDefinition(this, it) }
        viewModel { PublishPostViewModelDefinition(this, it) }

        // Storage and preferences.
        single { SharedPreferencesDefinition(this, it) }
        single { EncryptedPrefsDefinition(this, it) }
        single { AppPreferencesProvider(this, it) }
        single { GsonDefinition(this, it) }
        single { DatabaseDefinition(this, it) }
        single { FileStorageDefinition(this, it) }
        single { ThumbnailGeneratorDefinition(this, it) }
        // Here get() resolves each parameter of the AppModule method by its declared type.
        single { AppModule.provideSchedulerProvider() }
        single { AppModule.provideLogcatExporter(androidContext()) }
        single { AppModule.provideDeviceInfo(androidContext(), get()) }
        single { AppModule.provideEventFactory(get(), get()) }
        single { AppModule.provideEventTracker(androidContext(), get(), get(), get()) }

        // Networking. The re-authentication client has no authenticator, so a refresh cannot
        // trigger another refresh; the unqualified client and Retrofit carry the token refresh.
        single { HttpCacheDefinition(this, it) }
        single { ConnectivityInterceptorFactory(this, it) }
        single { MutableUrlInterceptorFactory(this, it) }
        single { AuthenticationInterceptorFactory(this, it) }
        single { AppModule.createSessionInterceptor(get()) }
        // Built by the same call as DefaultOkHttp below. Only the qualifier keeps them as two
        // separate singletons, so lookups for either must pass its name, as ExoUtilProvider does
        // for DefaultOkHttp.
        single(named("ReAuthenticateOkHttp")) {
            AppModule.provideOkHttpClient(get(), get(), get(), get(), get())
        }
        single(named("DefaultOkHttp")) {
            AppModule.provideOkHttpClient(get(), get(), get(), get(), get())
        }
        single(named("ReAuthenticateRetrofit")) { ReAuthenticateRetrofitDefinition(this, it) }
        single { ReAuthenticateApiDefinition(this, it) }
        single { TokenAuthenticatorFactory(this, it) }
        // The unqualified OkHttpClient. A get<OkHttpClient>() without a name resolves this one,
        // not the two named clients.
        single<OkHttpClient> {
            AppModule.provideAuthenticatedOkHttpClient(get(), get(), get(), get(), get(), get())
        }
        single<Retrofit> { AppModule.provideRetrofit(get(), get(), get()) }
        single { AppModule.provideApi(get()) }
        single { app.network2.ServiceProviderApi(get()) }
        single { app.network2.ForgotPasswordNetworkDataSource(get()) }
        single { app.network2.RegistrationNetworkDataSource(get()) }
        single { NetworkMonitorDefinition(this, it) }
        single { MediaUploadSchedulerDefinition(this, it) }
        single { ExoUtilProvider(this, it) }

        // Repositories and data sources.
        single { AuthPrefsFactory.create(this, it) }
        single { AccountApiProvider(this, it) }
        single { KitchenNetworkDataSourceProvider(this, it) }
        single { NewsletterDataSourceDefinition(this, it) }
        single { NewsletterRepositoryDefinition(this, it) }
        single { FeedRepositoryProvider(this, it) }
        single { PushNotificationRepositoryDefinition(this, it) }
        single { PlannerPushNotificationRepositoryDefinition(this, it) }
        single { NotificationRepositoryDefinition(this, it) }
        single { NotificationTimelineDataSourceFactory(this, it) }
        single { RegistrationRepositoryProvider(this, it) }
        single { TermsRepositoryFactory(this, it) }
        single { ServicesInteractorDefinition(this, it) }
        single { ResetPasswordRepositoryDefinition(this, it) }
        single { DocumentUrlProviderDefinition(this, it) }
        single { DocumentsInteractorFactory(this, it) }
        single { LogSessionHandlerFactory(this, it) }
        single { StoryRepositoryProvider(this, it) }
        single { StoryNetworkDataSourceFactory(this, it) }
        single { TimelineRepositoryDefinition(this, it) }
        single { ServiceActionRepositoryProvider(this, it) }
        single { app.api2.PharmacyIntegrationRepository(get(), get()) }
        single { UserServiceRepositoryProvider(this, it) }
        single { ResidentNetworkDataSourceFactory(this, it) }
        // DocumentDownloaderDefinition takes the AccountApi from AccountApiProvider above and the
        // AppPreferences single, both by unqualified lookup.
        single { DocumentDownloaderDefinition(this, it) }
        single { UserNetworkDataSourceFactory(this, it) }
        single { PostRepositoryFactory(this, it) }
        single { VideoCallRegistrationRepositoryDefinition(this, it) }
        single { NodeNetworkDataSourceFactory(this, it) }
        single { PeoplePreferencesFactory(this, it) }
        single { SupportMailerProvider(this, it) }
        single { GestureUnlockTrackerDefinition(this, it) }
        // Declared as factory rather than single because InAppUpdateManagerFactory reads an
        // Activity from parameter 0. Each lookup must get an instance for the Activity it passes.
        factory { InAppUpdateManagerFactory(this, it) }

        // Calls.
        single { AudioSwitchProvider(this, it) }
        single { CallRoomProvider(this, it) }
        single { ParticipantViewStateHolderProvider(this, it) }

        // ViewModels.
        viewModel { LoginViewModelDefinition(this, it) }
        viewModel { RegistrationViewModelDefinition(this, it) }
        viewModel { ResetPasswordViewModelDefinition(this, it) }
        viewModel { TermsConditionsViewModelFactory(this, it) }
        viewModel { PushNotificationsViewModelFactory(this, it) }
        viewModel { CallViewModelFactory(this, it) }
        viewModel { HomeFeedViewModelFactory(this, it) }
        viewModel { PostViewModelFactory(this, it) }
        viewModel { NewsletterHistoryViewModelFactory(this, it) }
        viewModel { NewsletterViewModelFactory(this, it) }
        viewModel { HelpViewModelFactory(this, it) }
        viewModel { LogViewModelFactory(this, it) }
        // Destructures the first two parameters as title and url, so callers pass them in that
        // order. The third constructor argument comes from the scope.
        viewModel { (title: String, url: String) -> app.documents2.WebViewViewModel(title, url, get()) }
        viewModel { LogExportViewModelFactory(this, it) }
        viewModel { ServicesViewModelDefinition(this, it) }
        viewModel { DashboardViewModelFactory.create(this, it) }
        viewModel { CreateOrderViewModelDefinition(this, it) }
        viewModel { KitchenOrderSummaryViewModelFactory(this, it) }
        viewModel { KitchenMessageViewModelDefinition(this, it) }
        // KitchenOrderSummaryDeadlineViewModelFactory, like
        // KitchenOrderSummaryDetailsViewModelDefinition below, resolves KitchenRepository. This
        // module does not declare that type; KitchenDefinitions.module does, so that module must
        // be loaded alongside this one.
        viewModel { KitchenOrderSummaryDeadlineViewModelFactory.create(this, it) }
        viewModel { KitchenOverviewViewModelFactory(this, it) }
        viewModel { KitchenPreferencesViewModelDefinition(this, it) }
        viewModel { PharmacyChatViewModelFactory(this, it) }
        viewModel { KitchenOrderSummaryDetailsViewModelDefinition(this, it) }
        viewModel { ResidentOrderViewModelFactory(this, it) }
    }
}
