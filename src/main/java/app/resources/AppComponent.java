/*
 * Builds the application's object graph by hand. Builder creates AppComponentImpl, whose
 * initialize() assigns one SwitchingProvider per binding id, numbered 0 to 44. Most of these are
 * wrapped so that each shared object is built on its first get() and reused afterwards. The nested
 * builders at the end create the service, activity-retained, activity, fragment and ViewModel
 * components, and each keeps a reference to the root. Network objects form two OkHttp/Retrofit
 * chains over one cache and the same interceptors, and the token authenticator of the authorized
 * chain calls a service built on the plain chain. Screens are injected field by field with the
 * shared analytics sender and, where they have one, a presenter built new for each injection.
 * @HiltViewModel classes are created through a per-request ViewModel component, and upload workers
 * through a map of assisted factories keyed by class name.
 */
package app.resources;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsEventSender;
import app.account.AccountPresenter;
import app.api.BackendApi;
import app.api.MobileApiService;
import app.api.MyoApiService;
import app.api2.AccountApi;
import app.api2.IntegrationComplaintRepository;
import app.api2.ServiceActionRepository;
import app.api2.UserServiceRepository;
import app.di2.ApiHelperProvider;
import app.di2.BackendApiProvider;
import app.di2.TokenAuthenticatorProvider;
import app.di2.ConnectivityInterceptorProvider;
import app.di2.ForgotPasswordApiProvider;
import app.di2.NetworkModule;
import app.di2.OkHttpClientBaseProvider;
import app.di2.OkHttpClientProvider;
import app.di2.AuthenticationInterceptorProvider;
import app.di2.MutableUrlInterceptorProvider;
import app.di2.ReAuthenticateApiProvider;
import app.di2.RetrofitBaseProvider;
import app.di2.RetrofitProvider;
import app.di2.SessionInterceptorProvider;
import app.employee.EmployeeProfileMembersInjector;
import app.feed2.GenericUploadBus;
import app.feed2.MediaUploadScheduler;
import app.feed2.PostUploadScheduler;
import app.feed4.FeedFragmentMembersInjector;
import app.firebase.injection.MyoFirebaseMessagingServiceInjectorModule;
import app.genericservice.ListFragmentBinder;
import app.home.injection.HomeScreenActivityInjectorModule;
import app.network.AuthenticationInterceptor;
import app.network.MutableUrlInterceptor;
import app.network.NetworkConnectivityInterceptor;
import app.network.SessionInterceptor;
import app.network.TokenAuthenticator;
import app.remote.ApiHelper;
import app.remote.ApiRepository;
import app.serviceprovider.ServiceProviderIntegrationStatus;
import app.util.ComplaintUploader;
import app.util.DeviceInfo;
import app.util.DeviceInfoProvider;
import app.util.DocumentDownloader;
import app.util.FileStorage;
import app.util.FileStorageProvider;
import app.util.LogoutHelper;
import app.util.MediaPipelineProvider;
import app.util.MediaRepositoryProvider;
import app.util.MediaStoreProvider;
import app.util.SchedulerProvider;
import app.util.ServiceFactory;
import app.util.SessionDependencies;
import app.util.SessionProvider;
import app.util.TusStoreProvider;
import app.util.UploadQueueProvider;
import baseinjection.BaseActivityInjector;
import baseinjection.BaseDialogFragmentInjector;
import baseinjection.BaseFragmentInjector;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import de.elridor.MyoApplication;
import de.elridor.audiorecording.view.AudioRecordingActivityInjector;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterViewModel;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterViewModel;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.HomeFeedNodesFilterActivity;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterFragment;
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.HomeFeedUserTypeFilterActivity;
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterFragment;
import de.elridor.data.db.MyoDatabase;
import de.elridor.data.local.prefs.AppPreferences;
import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialogViewModel;
import de.elridor.firebase.services.MyoFirebaseMessagingService;
import de.elridor.genericservice.list.GenericServiceListViewModel;
import de.elridor.networking.upload.worker.UploadFileWorker;
import de.elridor.networking.upload.worker.UploadGenericActionWorker;
import de.elridor.networking.upload.worker.UploadIntegrationComplaintWorker;
import de.elridor.networking.upload.worker.UploadMediaWorker;
import de.elridor.networking.upload.worker.UploadPostWorker;
import de.elridor.networking.upload.worker.UploadStoryWorker;
import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterViewModel;
import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragmentViewModel;
import de.elridor.utils.MediaCaptureActivityInjector;
import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver;
import de.elridor.utils.notifications.HeadsUpNotificationService;

import de.elridor.audiorecording.view.AudioRecordingActivity;
import de.elridor.base.view.BaseActivity;
import de.elridor.countrycode.CountryCodeActivity;
import de.elridor.countrycode.fragment.CountryCodeFragment;
import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedFragment;
import de.elridor.dashboard.fragment.people.relatives.view.RelativesFragment;
import de.elridor.dashboard.fragment.people.seniors.view.SeniorsFragment;
import de.elridor.dashboard.fragment.people.view.PeopleFragment;
import de.elridor.dashboard.fragment.settings.logoutdialog.view.LogoutDialogFragment;
import de.elridor.dashboard.fragment.settings.view.SettingsFragment;
import de.elridor.dashboard.view.HomeScreenActivity;
import de.elridor.dialog.document.DownloadDocumentFragmentDialog;
import de.elridor.dialog.post.actions.PendingPostActionsFragmentDialog;
import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialog;
import de.elridor.dialog.service.status.StatusSelectFragmentDialog;
import de.elridor.dialog.view.ErrorDialog;
import de.elridor.dialog.view.ProgressDialog;
import de.elridor.employeeprofile.EmployeeProfileActivity;
import de.elridor.employeeprofile.fragment.dialog.CrownDialogFragment;
import de.elridor.employeeprofile.fragment.view.EmployeeProfileFragment;
import de.elridor.genericservice.create.GenericServiceCreateActivity;
import de.elridor.genericservice.create.GenericServiceCreateFragment;
import de.elridor.genericservice.detail.GenericServiceDetailActivity;
import de.elridor.genericservice.detail.GenericServiceDetailFragment;
import de.elridor.genericservice.detail.GenericServiceEditDialogFragment;
import de.elridor.genericservice.list.GenericServiceListActivity;
import de.elridor.genericservice.list.GenericServiceListFragment;
import de.elridor.getstarted.GetStartedActivity;
import de.elridor.getstarted.fragment.GetStartedFragment;
import de.elridor.inviterelative.InviteRelativeActivity;
import de.elridor.kitchen.KitchenActivity;
import de.elridor.residentprofile.kitchen.KitchenResidentActivity;
import de.elridor.likedby.PostReactionsActivity;
import de.elridor.likedby.fragment.PostReactionsFragment;
import de.elridor.login.getstarteddialog.view.GetStartedDialogFragment;
import de.elridor.login.view.LoginActivity;
import de.elridor.newsletter.NewsletterDetailsActivity;
import de.elridor.notifications.fragment.NotificationFragment;
import de.elridor.notifications.view.NotificationActivity;
import de.elridor.password.ForgotPasswordActivity;
import de.elridor.password.fragment.email.view.ForgotPasswordEmailFragment;
import de.elridor.password.fragment.username.view.ForgotPasswordUsernameFragment;
import de.elridor.pdf.PdfViewerActivity;
import de.elridor.pdf.fragment.view.PdfViewerFragment;
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment;
import de.elridor.post.savecommentdialog.view.CancelCommentChanges;
import de.elridor.postcreate.PostCreateFragment;
import de.elridor.provideritegrationinfo.ServiceInfoActivity;
import de.elridor.resetpassword.view.ResetPasswordActivity;
import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity;
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragment;
import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity;
import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterFragment;
import de.elridor.serviceproviderintegrationpicker.ServiceIntegrationPickerActivity;
import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragment;
import de.elridor.splashscreen.view.SplashScreenActivity;
import de.elridor.story.zoomable_image.ZoomableImageActivity;
import de.elridor.storycreate.cameradialog.view.AttachmentCameraDialogFragment;
import de.elridor.storycreate.gallerydialog.view.AttachmentGalleryDialogFragment;
import de.elridor.storycreate.moreattachmentdialog.MoreAttachmentDialogFragment;
import de.elridor.storycreate.savestorydialog.view.SaveStoryDialogFragment;
import de.elridor.storycreate.view.StoryCreateActivity;
import de.elridor.usereditprofile.fragment.view.UserEditProfileFragment;
import de.elridor.usereditprofile.imagedialog.view.AttachmentPhotoDialogFragment;
import de.elridor.usereditprofile.savedialog.view.SaveDialogFragment;
import de.elridor.usereditprofile.view.UserEditProfileActivity;
import de.elridor.userprofile.fragment.dialog.UserProfileEditFragmentAction;
import de.elridor.userprofile.fragment.view.UserProfileFragment;
import de.elridor.userprofile.view.UserProfileActivity;
import de.elridor.utils.MediaCaptureActivity;
import de.elridor.utils.views.editcomment.EditCommentDialogFragment;
import de.elridor.videocall.answer.fragment.view.VideoCallAnswerFragment;
import de.elridor.videocall.answer.view.VideoCallAnswerActivity;
import de.elridor.videocall.call.view.VideoCallActivity;
import de.elridor.videocall.popuplist.StartVideoCallPopupActivity;
import de.elridor.videocall.popuplist.fragment.view.StartVideoCallPopupFragment;
import de.elridor.welcome.WelcomeActivity;
import de.elridor.welcome.fragment.view.WelcomeFragment;

import deeplink.DeepLinkContract;
import deeplink.DeepLinkPresenter;

import di.AppModule;
import di.DatabaseModule;
import di.PreferenceModule;
import di.RepositoryModule;
import di.HomeFeedModule;
import app.api2.PostRepository2;
import app.notification.mapping.PostDataSource;
import app.util.ThumbnailGenerator;
import de.elridor.likedby.fragment.PostReactionsFragmentViewModel;

import impression.ImpressionModule;

import io.reactivex.disposables.CompositeDisposable;
import io.tus.android.client.TusPreferencesURLStore;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import presenter.AudioRecordingPresenterImpl;

import retrofit2.Retrofit;

import user.settings.UserSettingsPresenter;
import user.settings.UserSettingsPresenterImpl;

/**
 * Root of the dependency graph, in place of the component Dagger generates for the application.
 * The service, activity-retained, activity, fragment and ViewModel components are created from it
 * through the nested builder classes. They all read this root's scoped providers rather than
 * keeping their own copies.
 */
public abstract class AppComponent {

  /**
   * Each call starts a separate Builder, and each built component has its own singletons. Two
   * built components would not share preferences, database, HTTP clients or analytics sender, so
   * the app holds on to just one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the application context module can be supplied from outside. The other modules have no
   * setters here, so build() always creates them with their no-argument constructors.
   */
  public static final class Builder {

    private AppModule appModule;

    /**
     * The only required module. build() throws IllegalStateException if
     * applicationContextModule(...) was never called, because the Context of case 5 is derived
     * from it.
     */
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private ServiceFactory serviceFactory;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a missing module shows up at the call
     * site rather than later at build(). Returns this for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in defaults for the optional modules, then checks the required one. A second build()
     * on the same builder reuses the modules already stored in these fields but creates a new
     * AppComponentImpl, so none of the singletons of the first component are shared.
     */
    public GlideComponentBase build() {
      if (appModule == null) {
        appModule = new AppModule();
      }
      // The defaults above it do not read applicationContextModule, so checking it between them
      // changes nothing about their order.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      if (serviceFactory == null) {
        serviceFactory = new ServiceFactory();
      }
      // The constructor only stores the five modules and wires providers, so no preference,
      // database or network object exists yet when build() returns.
      return new AppComponentImpl(appModule, applicationContextModule, databaseModule, networkModule, serviceFactory);
    }
  }

  /**
   * Holds every application-wide binding. The Provider fields are raw and are filled in by
   * initialize(). Their values are cast at each use.
   */
  private static final class AppComponentImpl extends GlideComponentBase {

    /**
     * Case 0: the AppPreferences built from the plain preferences, the encrypted preferences and
     * Gson. Nearly every other binding reads it, mostly through SwitchingProvider.prefs().
     */
    private Provider preferencesProvider;

    /**
     * Case 1: plain SharedPreferences over the application context. Only case 0 reads it.
     */
    private Provider sharedPreferencesProvider;

    /**
     * Case 2: the encrypted preferences over the application context. Like case 1, only case 0
     * consumes it.
     */
    private Provider encryptedPreferencesProvider;

    /**
     * Case 3: the one Gson from AppModule. It is shared by the preferences, the analytics sender
     * and both Retrofit instances.
     */
    private Provider gsonProvider;

    /**
     * Case 4: the object MediaStoreProvider builds from the context, preferences, scheduler,
     * database and file storage. The application receives it as a ComplaintUploader.
     */
    private Provider complaintUploaderProvider;

    /**
     * Case 5: the Context that AppModule derives from the Application held by
     * ApplicationContextModule. Every case that needs a context reaches it through
     * SwitchingProvider.context().
     */
    private Provider contextProvider;

    /**
     * Case 6: the database from DatabaseModule. It is created on the first get() from any path,
     * not when the component is constructed.
     */
    private Provider databaseProvider;

    /**
     * Case 7: the FileStorage over context and preferences. Workers, thumbnail generators, audio
     * recording and media capture all receive this one instance.
     */
    private Provider fileStorageProvider;

    /**
     * Case 8: the binding MediaPipelineProvider builds from preferences and device info. Only the
     * analytics sender of case 12 reads it.
     */
    private Provider analyticsEventBuilderProvider;

    /**
     * Case 9: DeviceInfo over context and preferences. Only case 8 reads it.
     */
    private Provider deviceInfoProvider;

    /**
     * Case 10: whatever AppModule.provideSessionManager() returns. Every presenter, receiver and
     * repository that asks for a SchedulerProvider gets this value.
     */
    private Provider schedulerProvider;

    /**
     * Case 11: the TUS URL store over the context. Four upload workers receive it as a
     * TusPreferencesURLStore: file, generic action, integration complaint and media.
     */
    private Provider tusStoreProvider;

    /**
     * Case 12: the AnalyticsEventSender. It is read through analyticsTracker() rather than
     * directly.
     */
    private Provider analyticsEventSenderProvider;

    /**
     * Case 13: the only provider left unwrapped. Each get() calls
     * AppModule.provideCompositeDisposable() again. The two presenters built in
     * ActivityComponentImpl take their disposable from here, while fragment presenters construct
     * theirs inline.
     */
    private Provider compositeDisposableProvider;

    /**
     * Case 14: the okhttp3.Cache looked up in Koin. Koin must be started, and must hold a Cache,
     * before either HTTP client is first built.
     */
    private Provider cacheProvider;

    /**
     * Case 15: NetworkConnectivityInterceptor over the context. Cases 19 and 23 receive this same
     * instance.
     */
    private Provider connectivityInterceptorProvider;

    /**
     * Case 16: MutableUrlInterceptor over the preferences. Both clients get it.
     */
    private Provider mutableUrlInterceptorProvider;

    /**
     * Case 17: AuthenticationInterceptor over the preferences. Both clients get it.
     */
    private Provider authenticationInterceptorProvider;

    /**
     * Case 18: SessionInterceptor over the preferences. Both clients get it.
     */
    private Provider sessionInterceptorProvider;

    /**
     * Case 19: the client without a token authenticator, over the shared cache and the four
     * interceptors.
     */
    private Provider okHttpClientBaseProvider;

    /**
     * Case 20: Retrofit over the case 19 client, with Gson and the preferences.
     */
    private Provider retrofitBaseProvider;

    /**
     * Case 21: the MobileApiService that the re-authenticate provider creates on the case 20
     * Retrofit. The token authenticator and three of the upload workers (file, generic action and
     * media) call it.
     */
    private Provider mobileApiServiceProvider;

    /**
     * Case 22: TokenAuthenticator over the context, the preferences and the case 21 service.
     */
    private Provider tokenAuthenticatorProvider;

    /**
     * Case 23: the authorized client. It has the same cache and interceptors as case 19 plus the
     * case 22 authenticator.
     */
    private Provider okHttpClientProvider;

    /**
     * Case 24: Retrofit over the case 23 client. Cases 25 and 26 create their services on it.
     */
    private Provider retrofitProvider;

    /**
     * Case 25: BackendApi on the case 24 Retrofit. The repositories of cases 28, 33 to 35 and 44
     * and three workers call through it.
     */
    private Provider backendApiProvider;

    /**
     * Case 26: the MyoApiService that the forgot-password provider creates on the case 24
     * Retrofit. Only case 27 reads it.
     */
    private Provider myoApiServiceProvider;

    /**
     * Case 27: ApiHelper over an ApiRepository around the case 26 service. Most presenters, the
     * receiver and the messaging service use it.
     */
    private Provider apiHelperProvider;

    /**
     * Case 28: AccountApi from RepositoryModule over BackendApi. Only case 29 reads it.
     */
    private Provider accountApiProvider;

    /**
     * Case 29: the DocumentDownloader that SessionProvider builds from AccountApi and preferences.
     * Five screens share it.
     */
    private Provider documentDownloaderProvider;

    /**
     * Case 30: one GenericUploadBus for the app. The generic action worker, the generic list
     * fragment and the generic feed fragment therefore hold the same instance.
     */
    private Provider genericUploadBusProvider;

    /**
     * Case 31: MediaUploadScheduler over the context. It is shared by cases 35 to 37 and the post
     * action dialog.
     */
    private Provider mediaUploadSchedulerProvider;

    /**
     * Case 32: PostUploadScheduler over the context. The story worker and the post action dialog
     * read it.
     */
    private Provider postUploadSchedulerProvider;

    /**
     * Case 33: ServiceActionRepository over BackendApi, database and preferences. Generic service
     * view models read it.
     */
    private Provider serviceActionRepositoryProvider;

    /**
     * Case 34: IntegrationComplaintRepository over the same three inputs as case 33. Most
     * complaint view models read it.
     */
    private Provider integrationComplaintRepositoryProvider;

    /**
     * Case 35: UserServiceRepository over BackendApi, preferences, database and the media upload
     * scheduler.
     */
    private Provider userServiceRepositoryProvider;

    /**
     * Case 36: the SessionDependencies built by UploadQueueProvider. Only the deep-link presenter
     * reads it.
     */
    private Provider sessionDependenciesProvider;

    /**
     * Case 37: the LogoutHelper built by MediaRepositoryProvider. The deep-link presenter and the
     * log-out dialog presenter share it.
     */
    private Provider logoutHelperProvider;

    /**
     * Cases 38 to 43: one assisted factory per upload worker class. Each is registered in
     * workerFactories() under that class's fully qualified name.
     */
    private Provider uploadFileWorkerFactoryProvider;

    private Provider uploadGenericActionWorkerFactoryProvider;

    private Provider uploadIntegrationComplaintWorkerFactoryProvider;

    private Provider uploadMediaWorkerFactoryProvider;

    private Provider uploadPostWorkerFactoryProvider;

    private Provider uploadStoryWorkerFactoryProvider;

    /**
     * Case 44: PostRepository2 from the home-feed repository provider, with a mapper over
     * PostDataSource. Two view models read it: post reactions and pending post actions.
     */
    private Provider postRepository2Provider;

    /**
     * Set by the field initializer before the constructor body runs, so initialize() can already
     * hand it to every SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final ServiceFactory serviceFactory;

    private final DatabaseModule databaseModule;

    private final NetworkModule networkModule;

    /**
     * Stores the modules first and only then calls initialize(). SwitchingProvider.get() reads
     * appModule, databaseModule, networkModule, serviceFactory and applicationContextModule off
     * this object, so they must be in place before any provider can run.
     */
    private AppComponentImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, NetworkModule networkModuleParam, ServiceFactory serviceFactoryParam) {
      applicationContextModule = applicationContextModuleParam;
      appModule = appModuleParam;
      serviceFactory = serviceFactoryParam;
      databaseModule = databaseModuleParam;
      networkModule = networkModuleParam;
      // Only wires providers. No binding is built until some provider's get() is first called.
      initialize();
    }

    /**
     * Each field gets a SwitchingProvider whose id picks a case in SwitchingProvider.get(). Every
     * binding here is a singleton (DoubleCheck) except the composite disposable, which is new for
     * each presenter, and the worker factories, which hold nothing but the reference back to this
     * component (SingleCheck).
     */
    private void initialize() {
      // The order of these assignments is free, because each SwitchingProvider reads its sibling
      // fields only inside get(). For example, id 0 needs contextProvider (id 5), which is
      // assigned five lines later but is set long before id 0 is first resolved.
      preferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      encryptedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      gsonProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      complaintUploaderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      contextProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      // DoubleCheck locks on the first get(), so two threads asking for the database at once still
      // receive one instance. Without the wrapper, provideDatabase would be called on every
      // request.
      databaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      fileStorageProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      analyticsEventBuilderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      schedulerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      tusStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      analyticsEventSenderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      // Because this provider is not wrapped, every caller of compositeDisposableProvider.get()
      // gets the result of a fresh provideCompositeDisposable() call, so one screen disposing its
      // disposable leaves the others untouched.
      compositeDisposableProvider = new SwitchingProvider(appComponentImpl, 13);
      // The cache and the four interceptors are shared by both OkHttp clients.
      cacheProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      connectivityInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      mutableUrlInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      authenticationInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      sessionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      // Plain chain (19, 20, 21): the re-authentication API the token authenticator calls. It has
      // no authenticator itself, so a refresh never waits on another refresh.
      okHttpClientBaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      retrofitBaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
      mobileApiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      // Authorized chain (22 to 27): every other API goes through the client with the token
      // authenticator.
      tokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
      okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
      retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      backendApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      myoApiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      apiHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      accountApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      documentDownloaderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      genericUploadBusProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
      mediaUploadSchedulerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
      postUploadSchedulerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
      serviceActionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
      integrationComplaintRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 34));
      userServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
      sessionDependenciesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 36));
      logoutHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 37));
      // SingleCheck memoizes without locking. Two racing threads may each build a factory, and
      // both factories read the same providers of this component.
      uploadFileWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 38));
      uploadGenericActionWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 39));
      uploadIntegrationComplaintWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 40));
      uploadMediaWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 41));
      uploadPostWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 42));
      uploadStoryWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 43));
      // Ids need not follow field order. Each id must match exactly one case in
      // SwitchingProvider.get(), or get() throws AssertionError on first use.
      postRepository2Provider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 44));
    }

    /**
     * The one AnalyticsEventSender of this graph; every screen, worker and the application get it.
     */
    private AnalyticsEventSender analyticsTracker() {
      // The cast is needed because the Provider fields are raw. The first call builds the context,
      // Gson, scheduler and case 8, and case 8 in turn builds device info and the preferences.
      return (AnalyticsEventSender) analyticsEventSenderProvider.get();
    }

    /**
     * Wraps the worker map in HiltWorkerFactory. The raw Map cast is what lets the raw Provider
     * values pass as the factory's generic parameter. Each call builds a new map and a new
     * factory, and inject(MyoApplication) calls it once.
     */
    @SuppressWarnings("unchecked")
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) workerFactories());
    }

    /**
     * Keys are the fully qualified worker class names that WorkManager hands to the factory. If a
     * worker class is renamed or moved without updating its key, HiltWorkerFactory finds no entry
     * and returns null for that class.
     */
    private Map<String, Provider> workerFactories() {
      // The expected size 6 matches the six entries. Guava's build() throws
      // IllegalArgumentException on a duplicate key, so registering one worker class twice would
      // fail as soon as the application is injected.
      return ImmutableMap.<String, Provider>builderWithExpectedSize(6)
          .put("de.elridor.networking.upload.worker.UploadFileWorker", uploadFileWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadGenericActionWorker", uploadGenericActionWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadIntegrationComplaintWorker",
              uploadIntegrationComplaintWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadMediaWorker", uploadMediaWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadPostWorker", uploadPostWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadStoryWorker", uploadStoryWorkerFactoryProvider).build();
    }

    /**
     * Injection must precede MyoApplication.onCreate: it reads all four fields there.
     */
    @Override
    public void inject(MyoApplication application) {
      // The first preference lookup builds cases 0, 1, 2, 3 and 5, since cases 1 and 2 each need
      // the context.
      MyoApplicationFieldInjector.injectPreferenceHelper(application, (AppPreferences) preferencesProvider.get());
      // This get() also builds the scheduler, the database and the file storage (cases 10, 6 and
      // 7), so the database singleton exists from application injection onward.
      MyoApplicationFieldInjector.injectMediaCleanup(application, (ComplaintUploader) complaintUploaderProvider.get());
      // Builds case 12 and with it cases 8 and 9. After this line every later tracker injection
      // returns the same sender without further work.
      MyoApplicationFieldInjector.injectEvents(application, analyticsTracker());
      // The factory only captures the provider map. No assisted factory or worker is created until
      // WorkManager asks for a worker class.
      MyoApplicationFieldInjector.injectWorkerFactory(application, hiltWorkerFactory());
    }

    /**
     * The heads-up call receiver gets the shared preferences, ApiHelper and scheduler provider.
     */
    @Override
    public void injectHeadsUpNotificationActionReceiver(HeadsUpNotificationActionReceiver receiver) {
      // These are direct field writes, so the three fields must stay non-private and non-final.
      receiver.preferenceHelper = (AppPreferences) preferencesProvider.get();
      // On first use the ApiHelper lookup builds cases 14 to 24, 26 and 27: both HTTP chains, but
      // not BackendApi.
      receiver.apiHelper = (ApiHelper) apiHelperProvider.get();
      receiver.schedulerProvider = (SchedulerProvider) schedulerProvider.get();
    }

    /**
     * Read by the Glide module, which runs outside any injected class.
     */
    @Override
    public AppPreferences getPrefs() {
      // Returns the same AppPreferences instance the injected classes get, because case 0 is
      // DoubleCheck-wrapped.
      return (AppPreferences) preferencesProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set leaves Hilt's default behavior for this fragment context option unchanged.
      return ImmutableSet.of();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder per call. It must be given a Service before build(), or build()
      // throws.
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder per call. Each retained component built from it has its own
      // lifecycle provider but shares every singleton of this root.
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    // Creates the binding selected by id.
    private static final class SwitchingProvider implements Provider {

      private final AppComponentImpl appComponent;

      /**
       * Selects the case in get(). initialize() assigns the ids 0 to 44, and get() has a case for
       * every one of them.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      /**
       * Goes through the DoubleCheck wrapper, so every case receives the single AppPreferences
       * even though this provider memoizes nothing itself.
       */
      private AppPreferences prefs() {
        return (AppPreferences) appComponent.preferencesProvider.get();
      }

      /**
       * Reads case 5 through its wrapper, so all cases share one Context.
       */
      private Context context() {
        return (Context) appComponent.contextProvider.get();
      }

      /**
       * Reading the database through its wrapper means the first case that needs it also triggers
       * its creation.
       */
      private MyoDatabase database() {
        return (MyoDatabase) appComponent.databaseProvider.get();
      }

      /**
       * Builds a new object on every call. Memoization comes only from the DoubleCheck or
       * SingleCheck wrapper applied in initialize().
       */
      @Override
      public Object get() {
        // Cases never call one another directly. Each resolves its inputs through the root's
        // wrapped providers, so scoping carries through the graph: case 19 reads cacheProvider and
        // gets the one Cache from case 14 however many clients ask.
        switch (id) {
          case 0:
            // Reads cases 1, 2 and 3. Cases 1 and 2 each reach case 5, so the first preference
            // request builds five bindings.
            return PreferenceModule.INSTANCE.providePreferenceHelper(
                (SharedPreferences) appComponent.sharedPreferencesProvider.get(),
                (EncryptedSharedPreferences) appComponent.encryptedPreferencesProvider.get(),
                (Gson) appComponent.gsonProvider.get());
          case 1:
            return PreferenceModule.INSTANCE.provideSharedPreferences(context());
          case 2:
            return PreferenceModule.INSTANCE.provideSecurePreferences(context());
          case 3:
            return appComponent.appModule.provideGson();
          case 4:
            return MediaStoreProvider.provide(appComponent.serviceFactory, context(), prefs(),
                (SchedulerProvider) appComponent.schedulerProvider.get(), database(),
                (FileStorage) appComponent.fileStorageProvider.get());
          // The Application comes out of ApplicationContextModule and is passed through
          // AppModule.provideContext. The builder's required module ends up here.
          case 5:
            return appComponent.appModule.provideContext(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    appComponent.applicationContextModule));
          case 6:
            // Runs once, on the first request for databaseProvider. Application injection triggers
            // that request through case 4.
            return appComponent.databaseModule.provideDatabase(context());
          case 7:
            return FileStorageProvider.provide(appComponent.serviceFactory, context(), prefs());
          case 8:
            // Reads device info (case 9), which itself reads the context and the preferences.
            return MediaPipelineProvider.provide(appComponent.serviceFactory, prefs(),
                (DeviceInfo) appComponent.deviceInfoProvider.get());
          case 9:
            return DeviceInfoProvider.provide(appComponent.serviceFactory, context(), prefs());
          case 10:
            return appComponent.appModule.provideSessionManager();
          case 11:
            return TusStoreProvider.provide(appComponent.serviceFactory, context());
          case 12:
            // The analytics sender is constructed directly rather than through a module. All four
            // of its inputs are singletons.
            return new AnalyticsEventSender(context(), (Gson) appComponent.gsonProvider.get(),
                (AnalyticsEventBuilder) appComponent.analyticsEventBuilderProvider.get(),
                (SchedulerProvider) appComponent.schedulerProvider.get());
          case 13:
            return appComponent.appModule.provideCompositeDisposable();
          case 14:
            // OkHttp allows one Cache per directory: these clients share the one the Koin clients use.
            return org.koin.java.KoinJavaComponent.get(okhttp3.Cache.class);
          case 15:
            return ConnectivityInterceptorProvider.provideConnectivityInterceptor(appComponent.networkModule, context());
          case 16:
            return MutableUrlInterceptorProvider.provideMutableUrlInterceptor(appComponent.networkModule, prefs());
          case 17:
            return AuthenticationInterceptorProvider.provideAuthenticationInterceptor(appComponent.networkModule, prefs());
          case 18:
            return SessionInterceptorProvider.provideSessionInterceptor(appComponent.networkModule, prefs());
          case 19:
            // Shares the cache and all four interceptors with case 23 but passes no authenticator,
            // so requests on this chain do not trigger a token refresh.
            return OkHttpClientBaseProvider.provideOkHttpClientBase(appComponent.networkModule,
                (Cache) appComponent.cacheProvider.get(),
                (NetworkConnectivityInterceptor) appComponent.connectivityInterceptorProvider.get(),
                (MutableUrlInterceptor) appComponent.mutableUrlInterceptorProvider.get(),
                (AuthenticationInterceptor) appComponent.authenticationInterceptorProvider.get(),
                (SessionInterceptor) appComponent.sessionInterceptorProvider.get());
          case 20:
            // Takes the preferences besides the client and Gson. Case 24 receives the same three
            // kinds of input, but with the authorized client.
            return RetrofitBaseProvider.provideRetrofitBase(appComponent.networkModule,
                (OkHttpClient) appComponent.okHttpClientBaseProvider.get(), (Gson) appComponent.gsonProvider.get(),
                prefs());
          case 21:
            // Built on the plain Retrofit of case 20, so calls through this service skip the token
            // authenticator.
            return ReAuthenticateApiProvider.provideReAuthenticateApi(appComponent.networkModule,
                (Retrofit) appComponent.retrofitBaseProvider.get());
          case 22:
            // Holds the case 21 service. Building this authenticator builds cases 19 to 21 and,
            // with them, the cache and interceptors.
            return TokenAuthenticatorProvider.provideTokenAuthenticator(appComponent.networkModule, context(), prefs(),
                (MobileApiService) appComponent.mobileApiServiceProvider.get());
          case 23:
            // The authorized client has the same inputs as case 19 plus the case 22 authenticator.
            // Both clients therefore point at one Cache and the same interceptor instances.
            return OkHttpClientProvider.provideOkHttpClient(appComponent.networkModule,
                (Cache) appComponent.cacheProvider.get(),
                (NetworkConnectivityInterceptor) appComponent.connectivityInterceptorProvider.get(),
                (MutableUrlInterceptor) appComponent.mutableUrlInterceptorProvider.get(),
                (AuthenticationInterceptor) appComponent.authenticationInterceptorProvider.get(),
                (SessionInterceptor) appComponent.sessionInterceptorProvider.get(),
                (TokenAuthenticator) appComponent.tokenAuthenticatorProvider.get());
          case 24:
            return RetrofitProvider.provideRetrofit(appComponent.networkModule,
                (OkHttpClient) appComponent.okHttpClientProvider.get(), (Gson) appComponent.gsonProvider.get(),
                prefs());
          case 25:
            // BackendApi and the case 26 service are created on the same authorized Retrofit.
            return BackendApiProvider.provideBackendApi(appComponent.networkModule,
                (Retrofit) appComponent.retrofitProvider.get());
          case 26:
            return ForgotPasswordApiProvider.provideForgotPasswordApi(appComponent.networkModule,
                (Retrofit) appComponent.retrofitProvider.get());
          case 27:
            // The ApiRepository is created inline but only once, because this case is
            // DoubleCheck-wrapped. No other binding can obtain that repository.
            return ApiHelperProvider.provideApiHelper(appComponent.networkModule,
                new ApiRepository((MyoApiService) appComponent.myoApiServiceProvider.get()));
          case 28:
            // Reads BackendApi, so the first AccountApi request builds the authorized chain up to
            // case 25.
            return RepositoryModule.INSTANCE.provideRecipeRepository((BackendApi) appComponent.backendApiProvider.get());
          case 29:
            // Needs AccountApi, so the first DocumentDownloader request builds cases 28 and 25 and
            // the authorized chain behind them.
            return SessionProvider.provide(appComponent.serviceFactory, (AccountApi) appComponent.accountApiProvider.get(),
                prefs());
          case 30:
            // Takes no dependencies. Only the DoubleCheck wrapper in initialize() makes this bus
            // shared between the worker and the fragments.
            return new GenericUploadBus();
          case 31:
            return new MediaUploadScheduler(context());
          case 32:
            return new PostUploadScheduler(context());
          case 33:
            // Cases 33 and 34 take the same three inputs in the same order: BackendApi, database,
            // preferences.
            return RepositoryModule.INSTANCE.provideMealPlanRepository((BackendApi) appComponent.backendApiProvider.get(),
                database(), prefs());
          case 34:
            return RepositoryModule.INSTANCE.provideShoppingRepository((BackendApi) appComponent.backendApiProvider.get(),
                database(), prefs());
          case 35:
            // Unlike cases 33 and 34, it also takes the media upload scheduler and passes the
            // preferences before the database.
            return RepositoryModule.INSTANCE.provideUploadRepository((BackendApi) appComponent.backendApiProvider.get(),
                prefs(), database(), (MediaUploadScheduler) appComponent.mediaUploadSchedulerProvider.get());
          case 36:
            // Reads ApiHelper and BackendApi-free inputs only, so building it needs the case 27
            // chain but not case 25.
            return UploadQueueProvider.provide(appComponent.serviceFactory, prefs(),
                (SchedulerProvider) appComponent.schedulerProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get(),
                (MediaUploadScheduler) appComponent.mediaUploadSchedulerProvider.get(), database());
          case 37:
            // Like case 36 it takes the ApiHelper and the media upload scheduler, but neither the
            // scheduler provider nor the database.
            return MediaRepositoryProvider.provide(appComponent.serviceFactory, prefs(),
                (ApiHelper) appComponent.apiHelperProvider.get(),
                (MediaUploadScheduler) appComponent.mediaUploadSchedulerProvider.get());
          case 38:
            // The returned factory is held by SingleCheck. HiltWorkerFactory calls create() for
            // each worker run, which builds a new worker with that run's context and parameters
            // and reads the singletons again each time.
            return new WorkerAssistedFactory<UploadFileWorker>() {
              @Override
              public UploadFileWorker create(Context context, WorkerParameters parameters) {
                // Uses the plain-chain MobileApiService of case 21, not the ApiHelper of the
                // authorized chain.
                return new UploadFileWorker(context, parameters, prefs(),
                    (TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (MobileApiService) appComponent.mobileApiServiceProvider.get(),
                    (FileStorage) appComponent.fileStorageProvider.get(), database());
              }
            };
          case 39:
            return new WorkerAssistedFactory<UploadGenericActionWorker>() {
              @Override
              public UploadGenericActionWorker create(Context context, WorkerParameters parameters) {
                // The only worker given the GenericUploadBus. It is the same instance the generic
                // list and feed fragments receive.
                return new UploadGenericActionWorker(context, parameters, prefs(),
                    (TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (MobileApiService) appComponent.mobileApiServiceProvider.get(), database(),
                    (BackendApi) appComponent.backendApiProvider.get(),
                    (GenericUploadBus) appComponent.genericUploadBusProvider.get());
              }
            };
          case 40:
            return new WorkerAssistedFactory<UploadIntegrationComplaintWorker>() {
              @Override
              public UploadIntegrationComplaintWorker create(Context context, WorkerParameters parameters) {
                // Receives the analytics sender through analyticsTracker(), like the media, post
                // and story workers.
                return new UploadIntegrationComplaintWorker(context, parameters, prefs(),
                    (TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (MobileApiService) appComponent.mobileApiServiceProvider.get(), database(),
                    (BackendApi) appComponent.backendApiProvider.get(), appComponent.analyticsTracker());
              }
            };
          case 41:
            return new WorkerAssistedFactory<UploadMediaWorker>() {
              @Override
              public UploadMediaWorker create(Context context, WorkerParameters parameters) {
                // Reads BackendApi (authorized chain) and MobileApiService (plain chain), so
                // creating this worker requires both chains.
                return new UploadMediaWorker(context, parameters, prefs(),
                    (TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (BackendApi) appComponent.backendApiProvider.get(),
                    (MobileApiService) appComponent.mobileApiServiceProvider.get(),
                    (FileStorage) appComponent.fileStorageProvider.get(), database(), appComponent.analyticsTracker());
              }
            };
          case 42:
            return new WorkerAssistedFactory<UploadPostWorker>() {
              @Override
              public UploadPostWorker create(Context context, WorkerParameters parameters) {
                // The post and story workers go through ApiHelper instead of the raw service
                // interfaces.
                return new UploadPostWorker(context, parameters, prefs(),
                    (ApiHelper) appComponent.apiHelperProvider.get(), database(), appComponent.analyticsTracker());
              }
            };
          case 43:
            return new WorkerAssistedFactory<UploadStoryWorker>() {
              @Override
              public UploadStoryWorker create(Context context, WorkerParameters parameters) {
                // The only worker that receives the PostUploadScheduler.
                return new UploadStoryWorker(context, parameters, prefs(),
                    (ApiHelper) appComponent.apiHelperProvider.get(), database(),
                    (PostUploadScheduler) appComponent.postUploadSchedulerProvider.get(),
                    appComponent.analyticsTracker());
              }
            };
          case 44:
            // Builds a PostDataSource and a ThumbnailGenerator inline. Because of the DoubleCheck
            // wrapper they exist once, inside this repository's mapper.
            return RepositoryModule.INSTANCE.provideHomeFeedRepository((BackendApi) appComponent.backendApiProvider.get(),
                prefs(), database(), HomeFeedModule.INSTANCE.provideHomeFeedMapper(new PostDataSource(context(),
                    new ThumbnailGenerator((FileStorage) appComponent.fileStorageProvider.get()), prefs())));
          default:
            // Reached only for an id without a case. Adding a provider field means adding a case
            // with the same id, or its first get() throws.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-scoped component. It has no providers of its own. Everything it injects comes from the
   * application component.
   */
  private static final class ServiceComponentImpl extends ViewComponentBase {

    /**
     * Every injection in this component reads the root's providers through this reference.
     */
    private final AppComponentImpl appComponent;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    /**
     * Same three fields as the heads-up receiver: the shared preferences, the shared ApiHelper and
     * the scheduler provider.
     */
    @Override
    public void injectMyoFirebaseMessagingService(MyoFirebaseMessagingService service) {
      // The ApiHelper lookup on the next line builds both HTTP chains if nothing has requested
      // ApiHelper yet.
      MyoFirebaseMessagingServiceInjectorModule.injectPrefs(service, (AppPreferences) appComponent.preferencesProvider.get());
      MyoFirebaseMessagingServiceInjectorModule.injectTokenRepository(service, (ApiHelper) appComponent.apiHelperProvider.get());
      MyoFirebaseMessagingServiceInjectorModule.injectNotifier(service, (SchedulerProvider) appComponent.schedulerProvider.get());
    }

    @Override
    public void inject(HeadsUpNotificationService service) {
    }
  }

  private static final class ActivityRetainedComponentImpl extends ActivityComponentBase {

    /**
     * One lifecycle per retained component, created lazily on the first
     * getActivityRetainedLifecycle() call.
     */
    private final Provider provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      // DoubleCheck gives every caller of this retained component the same
      // ActivityRetainedLifecycle instance.
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new Provider() {
        @Override
        public Object get() {
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
              .provideActivityRetainedLifecycle();
        }
      });
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the Provider field is raw.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here shares this retained component and its lifecycle,
      // together with the root singletons.
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponentImpl);
    }
  }

  /**
   * One component per ViewModel creation request. Its providers are not memoized, so each get()
   * builds a new ViewModel; keeping it across configuration changes is the ViewModelStore's job.
   * It serves the @HiltViewModel classes; the other view models come from Koin.
   */
  private static final class ViewModelComponentImpl implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    private final AppComponentImpl appComponent;

    /**
     * The handle of the ViewModel this component was built for. Every entry below that takes a
     * SavedStateHandle uses this one, so each ViewModel gets the handle of its own request.
     */
    private final SavedStateHandle savedStateHandle;

    private ViewModelComponentImpl(AppComponentImpl appComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.savedStateHandle = savedStateHandleParam;
    }

    /**
     * Each call returns the singleton of case 34, so all complaint view models share one
     * repository.
     */
    private IntegrationComplaintRepository integrationComplaintRepository() {
      return (IntegrationComplaintRepository) appComponent.integrationComplaintRepositoryProvider.get();
    }

    private UserServiceRepository userServiceRepository() {
      // Each call returns the singleton of case 35, so every view model that needs user services
      // shares one repository.
      return (UserServiceRepository) appComponent.userServiceRepositoryProvider.get();
    }

    /**
     * Keys are the view model classes; they must be the classes getViewModelKeys() in
     * ActivityComponentImpl names.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a fresh map on every call. The lambdas defer construction until Hilt asks for a
      // given class. The expected size 7 is only a capacity hint, and the builder grows to hold
      // all 18 entries. A repeated key would make build() throw IllegalArgumentException. The
      // create view models for integration complaints and generic services each get their own
      // upload scheduler over the application context.
      return ImmutableMap.<Class<?>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(7)
          .put(CaregiverComplaintFeedFilterViewModel.class,
              () -> new CaregiverComplaintFeedFilterViewModel(integrationComplaintRepository()))
          .put(de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel.class,
              () -> new de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel(integrationComplaintRepository(),
                  userServiceRepository(), savedStateHandle))
          .put(de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel.class,
              () -> new de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel(
                  integrationComplaintRepository(), userServiceRepository()))
          .put(de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel.class,
              () -> new de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel(
                  userServiceRepository(), integrationComplaintRepository(), savedStateHandle,
                  new app.feed2.IntegrationComplaintUploadScheduler((Context) appComponent.contextProvider.get())))
          .put(de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel.class,
              () -> new de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel(integrationComplaintRepository(),
                  userServiceRepository()))
          .put(de.elridor.genericservice.create.GenericServiceCreateViewModel.class,
              () -> new de.elridor.genericservice.create.GenericServiceCreateViewModel(userServiceRepository(),
                  (ServiceActionRepository) appComponent.serviceActionRepositoryProvider.get(),
                  new app.feed2.GenericActionUploadScheduler((Context) appComponent.contextProvider.get())))
          .put(de.elridor.genericservice.detail.GenericServiceDetailViewModel.class,
              () -> new de.elridor.genericservice.detail.GenericServiceDetailViewModel(userServiceRepository(),
                  (ServiceActionRepository) appComponent.serviceActionRepositoryProvider.get()))
          .put(de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedViewModel.class,
              () -> new de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedViewModel(userServiceRepository(),
                  (ServiceActionRepository) appComponent.serviceActionRepositoryProvider.get()))
          .put(ComplaintFeedCompanyFilterViewModel.class,
              () -> new ComplaintFeedCompanyFilterViewModel(integrationComplaintRepository()))
          .put(ComplaintFeedServiceTypeFilterViewModel.class,
              () -> new ComplaintFeedServiceTypeFilterViewModel(savedStateHandle, integrationComplaintRepository()))
          .put(FeedbackActionsFragmentDialogViewModel.class,
              () -> new FeedbackActionsFragmentDialogViewModel(integrationComplaintRepository(),
                  userServiceRepository(), savedStateHandle))
          .put(GenericServiceListViewModel.class,
              () -> new GenericServiceListViewModel(userServiceRepository(),
                  (ServiceActionRepository) appComponent.serviceActionRepositoryProvider.get()))
          .put(HomeFeedNodesFilterViewModel.class,
              () -> new HomeFeedNodesFilterViewModel(savedStateHandle, userServiceRepository()))
          .put(ServiceIntegrationPickerFragmentViewModel.class,
              () -> new ServiceIntegrationPickerFragmentViewModel(userServiceRepository()))
          .put(PostReactionsFragmentViewModel.class,
              () -> new PostReactionsFragmentViewModel(savedStateHandle,
                  (PostRepository2) appComponent.postRepository2Provider.get()))
          .put(de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel.class,
              () -> new de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel(userServiceRepository(), savedStateHandle))
          .put(de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel.class,
              () -> new de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel(userServiceRepository()))
          .put(de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel.class,
              () -> new de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel(
                  (PostRepository2) appComponent.postRepository2Provider.get(), userServiceRepository()))
          .build();
    }

    /**
     * No view model here is built with assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }
  }

  /**
   * One component per activity instance.
   */
  private static final class ActivityComponentImpl extends AppComponentBase {

    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Created together with the activity component, so each activity instance has its own
     * ImpressionModule for userSettingsPresenter().
     */
    private final ImpressionModule impressionModule = new ImpressionModule();

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    private SchedulerProvider schedulerProvider() {
      // Returns the case 10 singleton.
      return (SchedulerProvider) appComponent.schedulerProvider.get();
    }

    private CompositeDisposable compositeDisposable() {
      // Asks the unwrapped case 13 provider, so each presenter built below gets the result of its
      // own provideCompositeDisposable() call.
      return (CompositeDisposable) appComponent.compositeDisposableProvider.get();
    }

    /**
     * A new presenter for each splash screen, over an AccountPresenter session and the shared
     * log-in and log-out helpers.
     */
    private DeepLinkContract deepLinkPresenter() {
      // Every call creates a new DeepLinkPresenter and AccountPresenter. Only the preferences,
      // ApiHelper, session dependencies and log-out helper are shared with the rest of the app.
      return new DeepLinkPresenter(
          new AccountPresenter<>((AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get()),
          schedulerProvider(), compositeDisposable(),
          (SessionDependencies) appComponent.sessionDependenciesProvider.get(),
          (LogoutHelper) appComponent.logoutHelperProvider.get());
    }

    /**
     * The home screen's presenter, bound by ImpressionModule over the integration status source.
     */
    private UserSettingsPresenter userSettingsPresenter() {
      // The interactor is built over a new ServiceProviderIntegrationStatus and passed through
      // provideInteractor. The presenter is then wrapped by providePresenter from the same module
      // instance.
      return impressionModule.providePresenter(new UserSettingsPresenterImpl(
          impressionModule.provideInteractor(new ServiceProviderIntegrationStatus(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          schedulerProvider(), compositeDisposable()));
    }

    /**
     * The view model classes this activity's fragments may ask Hilt for.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // A fragment's request for a class missing from these keys goes to the default factory, even
      // if getHiltViewModelMap() has an entry for it. The list holds the same 18 classes as that
      // map, and 7 is only a capacity hint.
      return ImmutableMap.<Class<?>, Boolean>builderWithExpectedSize(7)
          .put(CaregiverComplaintFeedFilterViewModel.class, true)
          .put(de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel.class, true)
          .put(de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel.class, true)
          .put(de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel.class, true)
          .put(de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel.class, true)
          .put(de.elridor.genericservice.create.GenericServiceCreateViewModel.class, true)
          .put(de.elridor.genericservice.detail.GenericServiceDetailViewModel.class, true)
          .put(de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedViewModel.class, true)
          .put(ComplaintFeedCompanyFilterViewModel.class, true)
          .put(ComplaintFeedServiceTypeFilterViewModel.class, true)
          .put(FeedbackActionsFragmentDialogViewModel.class, true)
          .put(GenericServiceListViewModel.class, true)
          .put(HomeFeedNodesFilterViewModel.class, true)
          .put(ServiceIntegrationPickerFragmentViewModel.class, true)
          .put(PostReactionsFragmentViewModel.class, true)
          .put(de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel.class, true)
          .put(de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel.class, true)
          .put(de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel.class, true)
          .build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hilt uses the key set to route each requested class either to a ViewModel component or to
      // the default factory. Each call creates a new ViewModel component builder over the root.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilderImpl(appComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call. Each ViewModel component built from it gets its own
      // SavedStateHandle.
      return new ViewModelComponentBuilderImpl(appComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component along, so every fragment of the activity shares its
      // ViewModel key set.
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void inject(BaseActivity activity) {
      // Every activity below that calls BaseActivityInjector receives the one analytics sender
      // from case 12.
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(KitchenActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectKitchenResidentActivity(KitchenResidentActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void onCountryCodeSelected(CountryCodeActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(InviteRelativeActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectIntegrationComplaintsActivity(IntegrationComplaintsActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectCaregiverIntegrationComplaintFilterActivity(CaregiverIntegrationComplaintFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(AudioRecordingActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      // A new presenter for each injection. It takes no dependencies from the graph.
      AudioRecordingActivityInjector.injectViewModel(activity, new AudioRecordingPresenterImpl());
      // The same FileStorage singleton the upload workers and media capture use.
      AudioRecordingActivityInjector.injectStorage(activity, (FileStorage) appComponent.fileStorageProvider.get());
    }

    /**
     * The presenter as app.adapters.PresenterModule binds it: a ContractPresenter over the log-out
     * session interactor.
     */
    @Override
    public void inject(UserProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      // The module is created per injection, and only its two provide methods are called.
      app.adapters.PresenterModule module = new app.adapters.PresenterModule();
      // The presenter's CompositeDisposable is constructed here rather than taken from
      // compositeDisposable(), and no other object receives it.
      activity.presenter = module.providePresenter(new app.contract2.ContractPresenter(
          module.provideInteractor(new app.logout.interactor.InteractorImpl(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          schedulerProvider(), new CompositeDisposable()));
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      // A new deep-link presenter for each splash activity instance, so a recreated activity gets
      // a new presenter too.
      splashinjection.SplashScreenActivityInjector.injectPresenter(activity, deepLinkPresenter());
    }

    @Override
    public void injectResetPassword(ResetPasswordActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectZoomableImageActivity(ZoomableImageActivity activity) {
    }

    @Override
    public void inject(EmployeeProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectNotificationActivity(NotificationActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(StoryCreateActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(GenericServiceDetailActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(GenericServiceListActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(GenericServiceCreateActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectServiceIntegrationPickerActivity(ServiceIntegrationPickerActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectActivity(GetStartedActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(LoginActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(WelcomeActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(PostReactionsActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectStartVideoCallPopup(StartVideoCallPopupActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectVideoCallActivity(VideoCallActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectVideoCallAnswerActivity(VideoCallAnswerActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectHomeScreenActivity(HomeScreenActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      // Receives a fresh user settings presenter built through this activity's own
      // ImpressionModule.
      HomeScreenActivityInjectorModule.injectRouter(activity, userSettingsPresenter());
      // The same preferences instance the presenter's integration status source was given.
      HomeScreenActivityInjectorModule.injectPrefs(activity, (AppPreferences) appComponent.preferencesProvider.get());
    }

    @Override
    public void inject(MediaCaptureActivity activity) {
      // MediaCaptureActivity gets no BaseActivityInjector call. Its analytics sender goes in
      // through setMediaController.
      MediaCaptureActivityInjector.setMediaController(activity, appComponent.analyticsTracker());
      // The same FileStorage singleton as the audio recording screen.
      MediaCaptureActivityInjector.setFileManager(activity, (FileStorage) appComponent.fileStorageProvider.get());
    }

    @Override
    public void injectNewsletterDetailsActivity(NewsletterDetailsActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectServiceInfoActivity(ServiceInfoActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectPdfViewer(PdfViewerActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void inject(UserEditProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectResidentProfileActivity(de.elridor.residentprofile.view.ResidentProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectIntegrationComplaintCreateActivity(
        de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectServiceComplaintActivity(de.elridor.servicecomplaint.ServiceComplaintActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectHomeFeedNodesFilterActivity(HomeFeedNodesFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }

    @Override
    public void injectHomeFeedUserTypeFilterActivity(HomeFeedUserTypeFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
    }
  }

  /**
   * One component per fragment instance; it shares its activity's component.
   */
  private static final class FragmentComponentImpl extends ServiceComponentBase {

    private final AppComponentImpl appComponent;

    /**
     * Kept so that getHiltInternalFactoryFactory() can delegate to it.
     */
    private final ActivityComponentImpl activityComponent;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
        Fragment fragment) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating keeps one key list for an activity and all its fragments. The call still
      // creates a new ViewModel component builder each time.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * The presenter as app.binding.feature.FeatureBindings binds it: a StoryDetailPresenter over
     * the PostDeleter interactor.
     */
    @Override
    public void injectPostActionDialogFragment(PostActionDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // A new bindings object for each injection. Only asPresenter and asInteractor are used.
      app.binding.feature.FeatureBindings bindings = new app.binding.feature.FeatureBindings();
      // Set through setPresenter rather than a field write. The PostDeleter reads preferences,
      // ApiHelper and the database, and the presenter holds both upload schedulers, the same
      // instances the workers and repositories use.
      fragment.setPresenter(bindings.asPresenter(new app.stories.StoryDetailPresenter(
          bindings.asInteractor(new app.posts.PostDeleter((AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get(), (MyoDatabase) appComponent.databaseProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          (MediaUploadScheduler) appComponent.mediaUploadSchedulerProvider.get(),
          (PostUploadScheduler) appComponent.postUploadSchedulerProvider.get())));
    }

    @Override
    public void injectCancelCommentChanges(CancelCommentChanges fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void injectPendingPostActionsDialog(PendingPostActionsFragmentDialog fragment) {
    }

    @Override
    public void injectDownloadDocumentDialog(DownloadDocumentFragmentDialog fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // The same DocumentDownloader singleton the employee profile, resident profile and generic
      // service screens hold.
      fragment.documentDownloadTools = (DocumentDownloader) appComponent.documentDownloaderProvider.get();
    }

    @Override
    public void injectFeedbackActionsDialog(FeedbackActionsFragmentDialog fragment) {
    }

    @Override
    public void injectStatusSelectDialog(StatusSelectFragmentDialog fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void injectErrorDialog(ErrorDialog fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void injectProgressDialog(ProgressDialog fragment) {
    }

    @Override
    public void inject(CountryCodeFragment fragment) {
      // This fragment and the others below that write an events field take the tracker directly
      // rather than through BaseFragmentInjector. The instance is the same.
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectIntegrationComplaintsFragment(IntegrationComplaintsFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectCaregiverComplaintFeedFilterFragment(CaregiverComplaintFeedFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectComplaintFeedFragment(de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectIntegrationComplaintCreateFragment(
        de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectServiceComplaintFragment(de.elridor.servicecomplaint.fragment.ServiceComplaintFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectServiceInfoFragment(de.elridor.provideritegrationinfo.fragment.ServiceInfoFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectComplaintFeedFilterFragment(
        de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectComplaintFeedCompanyFilterFragment(
        de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectComplaintFeedNodesFilterFragment(
        de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectComplaintFeedServiceTypeFilterFragment(
        de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void inject(UserProfileEditFragmentAction fragment) {
    }

    /**
     * The presenter named by profilepresenter.ProfilePresenter: a ProfileDetailPresenter over the
     * profile repository (no module binds it).
     */
    @Override
    public void inject(UserProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // Built directly, without a binding module. The repository, the disposable and the mapper
      // are new for each injection.
      fragment.presenter = new profile2.ProfileDetailPresenter(new repository.ProfileRepositoryImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get()),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          new app.notification.mapping.ProfileMapperImpl());
    }

    @Override
    public void inject(CrownDialogFragment fragment) {
    }

    /**
     * The presenter as feature.di.FeatureBindings binds it: a ProfileFeedPresenter over the
     * employee's profile and stories (VideoCallRepositoryImpl).
     */
    @Override
    public void inject(EmployeeProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // Read once into locals because the PostMapperImpl needs both values and the interactor
      // needs the preferences. They are the same singletons either way.
      AppPreferences prefs = (AppPreferences) appComponent.preferencesProvider.get();
      MyoDatabase database = (MyoDatabase) appComponent.databaseProvider.get();
      feature.di.FeatureBindings bindings = new feature.di.FeatureBindings();
      // The presenter reaches profile and post data through VideoCallRepositoryImpl, bound by
      // bindInteractor. The post mapper gets its own ThumbnailGenerator over the shared file
      // storage.
      EmployeeProfileMembersInjector.injectProfileFeedContract(fragment, bindings.bindPresenter(new app.profile.ProfileFeedPresenter(
          bindings.bindInteractor(new videocall.VideoCallRepositoryImpl(prefs, (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          new app.notification.mapping.ProfileMapperImpl(),
          new app.notification.mapping.PostMapperImpl((Context) appComponent.contextProvider.get(),
              new app.util.ThumbnailGenerator((FileStorage) appComponent.fileStorageProvider.get()), prefs, database))));
      // Independent of the presenter write above, so the two can be set in either order.
      EmployeeProfileMembersInjector.injectDocumentDownloader(fragment, (DocumentDownloader) appComponent.documentDownloaderProvider.get());
    }

    /**
     * The presenter as app.binding.external.ExternalBindings binds it: a NotificationTimelinePresenter
     * over the integration repository and the timeline mapper.
     */
    @Override
    public void injectNotificationFragment(NotificationFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.binding.external.ExternalBindings bindings = new app.binding.external.ExternalBindings();
      // Read once, because both the repository and the timeline mapper need it.
      AppPreferences preferences = (AppPreferences) appComponent.preferencesProvider.get();
      // The timeline mapper passes through HomeFeedModule.provideDetailMapper before it reaches
      // the presenter.
      fragment.presenter = bindings.asPresenter(new notifications.timeline.NotificationTimelinePresenter(
          bindings.asInteractor(new app.integration.ServiceProviderIntegrationRepository(preferences,
              (ApiHelper) appComponent.apiHelperProvider.get())),
          di.HomeFeedModule.INSTANCE.provideDetailMapper(new app.notification.mapping.NotificationTimelineMapper(
              (android.content.Context) appComponent.contextProvider.get(), preferences)),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable()));
    }

    @Override
    public void inject(AttachmentGalleryDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void inject(AttachmentCameraDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void inject(MoreAttachmentDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void injectSaveStoryDialog(SaveStoryDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void inject(GenericServiceEditDialogFragment fragment) {
    }

    @Override
    public void inject(GenericServiceDetailFragment fragment) {
      // Only the downloader is injected. This fragment receives no analytics sender.
      fragment.documentDownloadTools = (DocumentDownloader) appComponent.documentDownloaderProvider.get();
    }

    @Override
    public void inject(GenericServiceListFragment fragment) {
      // The downloader goes in through bindPrimary.
      ListFragmentBinder.bindPrimary(fragment, (DocumentDownloader) appComponent.documentDownloaderProvider.get());
      // The GenericUploadBus singleton goes in through bindSecondary. It is the same instance
      // UploadGenericActionWorker receives.
      ListFragmentBinder.bindSecondary(fragment, (GenericUploadBus) appComponent.genericUploadBusProvider.get());
    }

    @Override
    public void inject(GenericServiceCreateFragment fragment) {
    }

    @Override
    public void injectServiceIntegrationPicker(ServiceIntegrationPickerFragment fragment) {
      // The same analytics sender, written straight into the events field.
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectGetStartedFragment(GetStartedFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    /**
     * The presenter as feature.di.two.FeatureBindingsTwo binds it: a SessionPresenter over the
     * session interactor.
     */
    @Override
    public void inject(GetStartedDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      feature.di.two.FeatureBindingsTwo bindings = new feature.di.two.FeatureBindingsTwo();
      // bindInteractor and bindPresenter come from a new FeatureBindingsTwo on each injection.
      fragment.presenter = bindings.bindPresenter(new app.session.SessionPresenter(
          bindings.bindInteractor(new app.session.interactor.SessionInteractorImpl(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable()));
    }

    /**
     * The presenter: a ForgotPasswordPresenter over the forgot-password repository.
     */
    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // Constructed without a binding module. Repository, disposable and presenter are new for
      // each injection.
      fragment.presenter = new app.forgotpassword.ForgotPasswordPresenter(
          new app.forgotpassword.ForgotPasswordRepository((AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get()),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable());
    }

    @Override
    public void inject(PostReactionsFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    /**
     * The presenter as app.mvp.bindings.TertiaryBindingsModule binds it: a RelativeListPresenter
     * over the video-call repository and the profile mapper.
     */
    @Override
    public void injectStartVideoCallPopupFragment(StartVideoCallPopupFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.mvp.bindings.TertiaryBindingsModule bindings = new app.mvp.bindings.TertiaryBindingsModule();
      // The profile mapper passes through HomeFeedModule.provideProfileMapper. The repository is
      // new for each injection.
      fragment.presenter = bindings.bindPresenter(new app.relatives.RelativeListPresenter(
          bindings.bindInteractor(new app.videocall.VideoCallRepository(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          di.HomeFeedModule.INSTANCE.provideProfileMapper(new app.notification.mapping.ProfileMapperImpl())));
    }

    /**
     * The presenter through its @Inject constructor (app.adapting.EditModule, which would bind it,
     * names interactor and presenter types that exist under no name and stays out).
     */
    @Override
    public void injectVideoCallAnswerFragment(VideoCallAnswerFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // Takes ApiHelper before the preferences, the reverse of most presenters here, matching the
      // order of this presenter's constructor. It gets no CompositeDisposable.
      fragment.presenter = new answerpresenter.VideoCallAnswerPresenter(
          (ApiHelper) appComponent.apiHelperProvider.get(),
          (AppPreferences) appComponent.preferencesProvider.get(),
          (SchedulerProvider) appComponent.schedulerProvider.get());
    }

    @Override
    public void injectPostCreateFragment(PostCreateFragment fragment) {
    }

    @Override
    public void injectFragment(GenericServiceFeedFragment fragment) {
      // The downloader goes in as the feed helper and the GenericUploadBus singleton as the feed
      // config, the same two objects the generic list fragment receives.
      FeedFragmentMembersInjector.injectFeedHelper(fragment, (DocumentDownloader) appComponent.documentDownloaderProvider.get());
      FeedFragmentMembersInjector.injectFeedConfig(fragment, (GenericUploadBus) appComponent.genericUploadBusProvider.get());
    }

    /**
     * The presenter as app.di4.PresentationBindings binds it: a SettingsPresenter over the user
     * profile session.
     */
    @Override
    public void inject(SettingsFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.di4.PresentationBindings bindings = new app.di4.PresentationBindings();
      // Set through SettingsFragmentMembersInjector rather than a field write. The repository goes
      // through provideInteractor and the presenter through providePresenter of one
      // PresentationBindings.
      app.ui.SettingsFragmentMembersInjector.injectPresenter(fragment, bindings.providePresenter(
          new app.feature2.SettingsPresenter(bindings.provideInteractor(new profile3.UserProfileRepository(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable())));
    }

    /**
     * The presenter as newsletter.di.NewsletterBindings binds it: a LogoutPresenter over the
     * log-out session and the shared log-out helper.
     */
    @Override
    public void injectLogoutDialogFragment(LogoutDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      newsletter.di.NewsletterBindings bindings = new newsletter.di.NewsletterBindings();
      // Besides the log-out interactor, it holds the shared LogoutHelper of case 37, the same one
      // the deep-link presenter uses.
      fragment.presenter = bindings.bindPresenter(new app.logout.LogoutPresenter(
          bindings.bindInteractor(new app.logout.interactor.InteractorImpl(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          (LogoutHelper) appComponent.logoutHelperProvider.get()));
    }

    /**
     * The presenter as app.presentation.PresentationModule binds it: a PeoplePresenter over the
     * FeaturesPresenter session.
     */
    @Override
    public void injectSeniorsFragment(SeniorsFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.presentation.PresentationModule module = new app.presentation.PresentationModule();
      // The FeaturesPresenter passes through provideInteractor before the PeoplePresenter is built
      // around it.
      fragment.presenter = module.providePresenter(new app.dashboard.people.PeoplePresenter(
          module.provideInteractor(new app.features.FeaturesPresenter(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable()));
    }

    /**
     * The presenter as app.binding2.ScreenBinder binds it: a RelativesListPresenter over the
     * relative-invite repository.
     */
    @Override
    public void injectRelativesFragment(RelativesFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.binding2.ScreenBinder binder = new app.binding2.ScreenBinder();
      // Set through setPresenter rather than a field write. The RelativeInviteRepository is new
      // for each injection.
      fragment.setPresenter(binder.bindPresenter(new app.relatives2.RelativesListPresenter(
          binder.bindInteractor(new app.invitations.RelativeInviteRepository(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable())));
    }

    @Override
    public void injectPeopleFragment(PeopleFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void inject(EditCommentDialogFragment fragment) {
    }

    /**
     * The presenter as app.mvp.factory.MainBindingsModule binds it: a DocumentPresenter over the
     * remote data manager.
     */
    @Override
    public void injectPdfViewerFragment(PdfViewerFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.mvp.factory.MainBindingsModule module = new app.mvp.factory.MainBindingsModule();
      // ViewModelFactoryModule wraps the presenter together with the module instance, and that
      // module also binds the RemoteDataManager as interactor.
      fragment.presenter = app.mvp.factory.ViewModelFactoryModule.provideDocumentMvpPresenter(module, new document.DocumentPresenter(
          module.bindInteractor(new data.remote.RemoteDataManager((AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable()));
    }

    /**
     * The presenter named by profile.edit.EditProfilePresenter: a ProfileEditPresenter over the
     * profile API (no module binds it).
     */
    @Override
    public void inject(UserEditProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // ProfileApiRepository takes ApiHelper before the preferences. The mapper is new for each
      // injection.
      fragment.presenter = new profile.edit.ProfileEditPresenter(new profiledata.ProfileApiRepository(
          (ApiHelper) appComponent.apiHelperProvider.get(), (AppPreferences) appComponent.preferencesProvider.get()),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          new app.notification.mapping.ProfileMapperImpl());
    }

    @Override
    public void inject(AttachmentPhotoDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    @Override
    public void inject(SaveDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
    }

    /**
     * The presenter as app.binding.InteractorPresenterModule binds it: a TaskPresenter over the
     * interactor.
     */
    @Override
    public void injectForgotPasswordUsernameFragment(ForgotPasswordUsernameFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.binding.InteractorPresenterModule bindings = new app.binding.InteractorPresenterModule();
      // The interactor passes through bindInteractor and the presenter through bindPresenter of
      // one module instance.
      fragment.presenter = bindings.bindPresenter(new app.contract.TaskPresenter(
          bindings.bindInteractor(new di.Interactor((AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable()));
    }

    /**
     * The presenter as feature.di.three.FeatureBindingsThree binds it: a ForgotPasswordEmailPresenterImpl over the
     * login interactor.
     */
    @Override
    public void injectForgotPasswordEmailFragment(ForgotPasswordEmailFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      feature.di.three.FeatureBindingsThree bindings = new feature.di.three.FeatureBindingsThree();
      // This interactor needs only ApiHelper, not the preferences.
      fragment.presenter = bindings.bindPresenter(new app.login.ForgotPasswordEmailPresenterImpl(
          bindings.bindInteractor(new app.login.interactor.ForgotPasswordEmailInteractorImpl(
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable()));
    }

    /**
     * The presenter as app.mvp.provider.SecondaryBindingsModule binds it: a ResidentProfilePresenter over
     * the kitchen and feed repository of the resident.
     */
    @Override
    public void injectResidentProfileFragment(de.elridor.residentprofile.fragment.view.ResidentProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      // Read once into locals, because both the KitchenRepository and the PostMapperImpl need
      // these two values.
      AppPreferences prefs = (AppPreferences) appComponent.preferencesProvider.get();
      MyoDatabase database = (MyoDatabase) appComponent.databaseProvider.get();
      app.mvp.provider.SecondaryBindingsModule module = new app.mvp.provider.SecondaryBindingsModule();
      // ProviderModule binds the repository and ProviderFactoryModule the presenter, both given
      // the same SecondaryBindingsModule.
      fragment.presenter = app.mvp.provider.ProviderFactoryModule.provideFeedContract(module, new app.feed3.ResidentProfilePresenter(
          app.mvp.provider.ProviderModule.provideFeedRepository(module, new kitchen3.KitchenRepository(prefs,
              (ApiHelper) appComponent.apiHelperProvider.get(), database)),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          new app.notification.mapping.ProfileMapperImpl(),
          new app.notification.mapping.PostMapperImpl((Context) appComponent.contextProvider.get(),
              new app.util.ThumbnailGenerator((FileStorage) appComponent.fileStorageProvider.get()), prefs, database)));
      // The shared DocumentDownloader is written to the viewHelper field after the presenter.
      fragment.viewHelper = (DocumentDownloader) appComponent.documentDownloaderProvider.get();
    }

    /**
     * The presenter as app.bridge.SummaryModule binds it: a CaregiverListPresenterImpl over the
     * features repository.
     */
    @Override
    public void injectCaregiversFragment(de.elridor.dashboard.fragment.people.caregivers.view.CaregiversFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.bridge.SummaryModule module = new app.bridge.SummaryModule();
      // The repository passes through ApiCallAdapter and the presenter through
      // ResourceCallAdapter, both given one SummaryModule. The result is injected as the caregiver
      // factory.
      app.dashboard.injection.CaregiversFragmentInjectorModule.injectCaregiverFactory(fragment,
          app.bridge.ResourceCallAdapter.adapt(module, new caregiver.list.CaregiverListPresenterImpl(
              app.bridge.ApiCallAdapter.adapt(module, new features.FeaturesRepository(
                  (AppPreferences) appComponent.preferencesProvider.get(),
                  (ApiHelper) appComponent.apiHelperProvider.get())),
              (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable())));
    }

    /**
     * The presenter as app.factory.ProviderComponent binds it: a RelativesPresenter over the
     * resident's relatives repository.
     */
    @Override
    public void injectRelativeListPopupFragment(de.elridor.residentprofile.fragment.relativelist.view.RelativeListPopupFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.factory.ProviderComponent component = new app.factory.ProviderComponent();
      // The repository passes through ServiceProviderFactory and the presenter through
      // ModelProviderFactory, both given one ProviderComponent.
      fragment.presenter = app.factory.ModelProviderFactory.createModelProvider(component, new app.relatives4.RelativesPresenter(
          app.factory.ServiceProviderFactory.createServiceProvider(component, new app.invite.RelativeInviteRepository(
              (AppPreferences) appComponent.preferencesProvider.get(),
              (ApiHelper) appComponent.apiHelperProvider.get())),
          (SchedulerProvider) appComponent.schedulerProvider.get(), new CompositeDisposable(),
          new app.notification.mapping.ProfileMapperImpl()));
    }

    @Override
    public void injectReInviteSuccessDialog(de.elridor.dashboard.fragment.people.relatives.dialog.ReInviteSuccessDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
    }

    @Override
    public void injectInviteRelativeFragment(de.elridor.inviterelative.fragment.InviteRelativeFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectInviteAnotherRelativeDialog(de.elridor.dashboard.fragment.people.relatives.dialog.InviteAnotherRelativeDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
    }

    @Override
    public void injectHomeFeedNodesFilterFragment(HomeFeedNodesFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }

    @Override
    public void injectHomeFeedUserTypeFilterFragment(HomeFeedUserTypeFilterFragment fragment) {
      fragment.events = appComponent.analyticsTracker();
    }
  }

  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {

    private final AppComponentImpl appComponent;

    /**
     * Stays null until service() is called, and build() refuses to run while it is null.
     */
    private Service service;

    private ServiceComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // checkNotNull throws NullPointerException on null, so this field is either unset or
      // non-null.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      // Throws IllegalStateException naming Service when service(...) was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    private final AppComponentImpl appComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once, so build() only ever sees an unset or a real handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentImpl build() {
      // Both inputs are required, and each missing one fails here with IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() returns a new ViewModel component, so two requests never share a
      // SavedStateHandle.
      return new ViewModelComponentImpl(appComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Rejects a null fragment at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentImpl build() {
      // Throws IllegalStateException when fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment component gets the activity component that created this builder, so all
      // fragments of one activity share it.
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Rejects a null activity at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentImpl build() {
      // Throws IllegalStateException when activity(...) was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity instance gets its own component, which shares the retained component passed
      // in here.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {

    private final AppComponentImpl appComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
      // Rejects a null holder at once with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() creates a new retained component with its own lifecycle provider.
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }
  }
}
