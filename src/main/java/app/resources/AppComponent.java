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
import androidx.work.WorkerParameters;

import analytics.AnalyticsTracker;
import app.remote.ApiHelper;
import baseinjection.BaseActivityInjector;
import baseinjection.BaseDialogFragmentInjector;
import baseinjection.BaseFragmentInjector;
import baseinjection.BaseViewModelFragmentInjector;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import app.resources.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import de.elridor.MyoApplication;
import de.elridor.audiorecording.view.AudioRecordingActivity;
import de.elridor.audiorecording.view.AudioRecordingActivityInjector;
import de.elridor.base.view.BaseActivity;
import de.elridor.countrycode.CountryCodeActivity;
import de.elridor.countrycode.fragment.CountryCodeFragment;
import de.elridor.countrycode.fragment.CountryCodeViewModel;
import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedFragment;
import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel;
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedCompanyFilterActivity;
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedNodesFilterActivity;
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.ComplaintFeedServiceTypeFilterActivity;
import de.elridor.dashboard.fragment.complaintfeed.filter.activity.IntegrationComplaintFeedFilterActivity;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterFragment;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterFragment;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterViewModel;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterFragment;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterViewModel;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterFragment;
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterViewModel;
import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedFragment;
import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedViewModel;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.HomeFeedNodesFilterActivity;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterFragment;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterViewModel;
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.HomeFeedUserTypeFilterActivity;
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterFragment;
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterViewModel;
import de.elridor.dashboard.fragment.people.caregivers.view.CaregiversFragment;
import de.elridor.dashboard.fragment.people.relatives.dialog.InviteAnotherRelativeDialog;
import de.elridor.dashboard.fragment.people.relatives.dialog.ReInviteSuccessDialog;
import de.elridor.dashboard.fragment.people.relatives.view.RelativesFragment;
import de.elridor.dashboard.fragment.people.seniors.view.SeniorsFragment;
import de.elridor.dashboard.fragment.people.view.PeopleFragment;
import de.elridor.dashboard.fragment.settings.logoutdialog.view.LogoutDialogFragment;
import de.elridor.dashboard.fragment.settings.view.SettingsFragment;
import de.elridor.dashboard.view.HomeScreenActivity;
import de.elridor.data.db.MyoDatabase;
import de.elridor.data.local.prefs.AppPreferences;
import de.elridor.dialog.document.DownloadDocumentFragmentDialog;
import de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel;
import de.elridor.dialog.post.actions.PendingPostActionsFragmentDialog;
import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialog;
import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialogViewModel;
import de.elridor.dialog.service.status.StatusSelectFragmentDialog;
import de.elridor.dialog.view.ErrorDialog;
import de.elridor.dialog.view.ProgressDialog;
import de.elridor.employeeprofile.EmployeeProfileActivity;
import de.elridor.employeeprofile.fragment.dialog.CrownDialogFragment;
import de.elridor.employeeprofile.fragment.view.EmployeeProfileFragment;
import de.elridor.firebase.services.MyoFirebaseMessagingService;
import de.elridor.genericservice.create.GenericServiceCreateActivity;
import de.elridor.genericservice.create.GenericServiceCreateFragment;
import de.elridor.genericservice.create.GenericServiceCreateViewModel;
import de.elridor.genericservice.detail.GenericServiceDetailActivity;
import de.elridor.genericservice.detail.GenericServiceDetailFragment;
import de.elridor.genericservice.detail.GenericServiceDetailViewModel;
import de.elridor.genericservice.detail.GenericServiceEditDialogFragment;
import de.elridor.genericservice.list.GenericServiceListActivity;
import de.elridor.genericservice.list.GenericServiceListFragment;
import de.elridor.genericservice.list.GenericServiceListViewModel;
import de.elridor.getstarted.GetStartedActivity;
import de.elridor.getstarted.fragment.GetStartedFragment;
import de.elridor.integrationcomplaintcreate.IntegrationComplaintCreateActivity;
import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragment;
import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel;
import de.elridor.inviterelative.InviteRelativeActivity;
import de.elridor.inviterelative.dialog.AddPhoneNumberDialogFragment;
import de.elridor.inviterelative.dialog.SaveInviteRelativeDialogFragment;
import de.elridor.inviterelative.fragment.InviteRelativeFragment;
import de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel;
import de.elridor.kitchen.KitchenActivity;
import de.elridor.likedby.PostReactionsActivity;
import de.elridor.likedby.fragment.PostReactionsFragment;
import de.elridor.likedby.fragment.PostReactionsFragmentViewModel;
import de.elridor.login.getstarteddialog.view.GetStartedDialogFragment;
import de.elridor.login.view.LoginActivity;
import de.elridor.networking.upload.worker.UploadFileWorker;
import de.elridor.networking.upload.worker.UploadGenericActionWorker;
import de.elridor.networking.upload.worker.UploadIntegrationComplaintWorker;
import de.elridor.networking.upload.worker.UploadMediaWorker;
import de.elridor.networking.upload.worker.UploadPostWorker;
import de.elridor.networking.upload.worker.UploadStoryWorker;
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
import de.elridor.provideritegrationinfo.fragment.ServiceInfoFragment;
import de.elridor.provideritegrationinfo.fragment.ServiceInfoFragmentViewModel;
import de.elridor.resetpassword.view.ResetPasswordActivity;
import de.elridor.residentprofile.fragment.relativelist.view.RelativeListPopupFragment;
import de.elridor.residentprofile.fragment.view.ResidentProfileFragment;
import de.elridor.residentprofile.kitchen.KitchenResidentActivity;
import de.elridor.residentprofile.view.ResidentProfileActivity;
import de.elridor.servicecomplaint.ServiceComplaintActivity;
import de.elridor.servicecomplaint.fragment.ServiceComplaintFragment;
import de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel;
import de.elridor.serviceintegrationcomplaints.IntegrationComplaintsActivity;
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragment;
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel;
import de.elridor.serviceintegrationcomplaints.fragment.filter.activity.CaregiverIntegrationComplaintFilterActivity;
import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterFragment;
import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterViewModel;
import de.elridor.serviceproviderintegrationpicker.ServiceIntegrationPickerActivity;
import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragment;
import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragmentViewModel;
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
import de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel;
import de.elridor.userprofile.fragment.dialog.UserProfileEditFragmentAction;
import de.elridor.userprofile.fragment.view.UserProfileFragment;
import de.elridor.userprofile.view.UserProfileActivity;
import de.elridor.utils.MediaCaptureActivity;
import de.elridor.utils.MediaCaptureActivityInjector;
import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver;
import de.elridor.utils.notifications.HeadsUpNotificationService;
import de.elridor.utils.views.editcomment.EditCommentDialogFragment;
import de.elridor.utils.views.editcomment.EditCommentDialogViewModel;
import de.elridor.videocall.answer.fragment.view.VideoCallAnswerFragment;
import de.elridor.videocall.answer.view.VideoCallAnswerActivity;
import de.elridor.videocall.call.view.VideoCallActivity;
import de.elridor.videocall.popuplist.StartVideoCallPopupActivity;
import de.elridor.videocall.popuplist.fragment.view.StartVideoCallPopupFragment;
import de.elridor.welcome.WelcomeActivity;
import de.elridor.welcome.fragment.view.WelcomeFragment;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import di.AppModule;
import di.DatabaseModule;
import modules.IoDispatcherFactory;
import modules.MainDispatcherFactory;

import app.di2.NetworkModule;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.util.FileStorage;
import app.util.ServiceFactory;
import app.util.ThumbnailGenerator;

/**
 * Root of the dependency graph. The service, activity-retained, activity, fragment and ViewModel
 * components are created from it through the nested builder classes. They all read this root's
 * scoped providers rather than keeping their own copies.
 */
public abstract class AppComponent {

  /**
   * Each call returns a fresh Builder. Two builds give two independent graphs, each with its own
   * database, clients and preferences.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the application context module can be supplied from outside. The other four modules have
   * no setters here, so build() always creates them with their no-argument constructors.
   */
  public static final class Builder {

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private ServiceFactory serviceFactory;

    private Builder() {
    }

    /**
     * Required before build(). A null argument throws NullPointerException here, at the call that
     * supplied it.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationContextModule was never set. Every other module
     * falls back to a new default instance, so setting only the context module is enough.
     */
    public MyoSingletonComponent build() {
      if (appModule == null) {
        appModule = new AppModule();
      }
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
      // The constructor runs initialize(), so every provider field is set before this returns. No
      // binding is created until something calls get().
      return new AppComponentImpl(appModule, applicationContextModule, databaseModule, networkModule, serviceFactory);
    }
  }

  /**
   * Holds every application-wide binding. The Provider fields are raw and are filled in by
   * initialize(). Their values are cast at each use, so if a provider's id and the type expected
   * at the call site disagree, the ClassCastException appears on the first get(), not when the
   * component is built.
   */
  private static final class AppComponentImpl extends MyoSingletonComponent {

    private Provider tokenRefreshInterceptorProvider;

    private Provider authorizedOkHttpClientProvider;

    private Provider authorizedRetrofitProvider;

    private Provider serviceApiProvider;

    private Provider attachmentHandlerProvider;

    private Provider uploadGenericActionWorkerFactoryProvider;

    private Provider uploadIntegrationComplaintWorkerFactoryProvider;

    private Provider uploadMediaWorkerFactoryProvider;

    private Provider mainApiProvider;

    private Provider apiHelperProvider;

    private Provider uploadPostWorkerFactoryProvider;

    private Provider uploadStoryWorkerFactoryProvider;

    private Provider uploadQueueProvider;

    private Provider mediaRepositoryProvider;

    private Provider documentRepositoryProvider;

    private Provider documentDownloaderProvider;

    private Provider thumbnailGeneratorProvider;

    private Provider complaintRepositoryProvider;

    private Provider commonRepositoryProvider;

    private Provider genericServiceRepositoryProvider;

    private Provider postRepositoryProvider;

    private Provider sharedPreferencesProvider;

    private Provider cryptoKeyProvider;

    private Provider gsonProvider;

    private Provider preferencesProvider;

    private Provider contextProvider;

    private Provider databaseProvider;

    private Provider fileStorageProvider;

    private Provider mediaStoreManagerProvider;

    private Provider deviceInfoProvider;

    private Provider analyticsClientProvider;

    private Provider tusStoreProvider;

    private Provider cacheProvider;

    private Provider connectivityInterceptorProvider;

    private Provider sessionInterceptorProvider;

    private Provider authInterceptorProvider;

    private Provider headerInterceptorProvider;

    private Provider okHttpClientProvider;

    private Provider retrofitProvider;

    private Provider sessionApiProvider;

    private Provider uploadFileWorkerFactoryProvider;

    /**
     * Field initializers run before the constructor body. This reference is therefore already set
     * when initialize() hands it to each SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final ServiceFactory serviceFactory;

    private final DatabaseModule databaseModule;

    private final NetworkModule networkModule;

    /**
     * Modules are stored before initialize() runs. The SwitchingProvider cases read these fields
     * only inside get(), but they must be set before any caller outside can reach a provider.
     */
    private AppComponentImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, NetworkModule networkModuleParam, ServiceFactory serviceFactoryParam) {
      applicationContextModule = applicationContextModuleParam;
      appModule = appModuleParam;
      serviceFactory = serviceFactoryParam;
      databaseModule = databaseModuleParam;
      networkModule = networkModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam, networkModuleParam,
          serviceFactoryParam);
    }

    /**
     * Not memoized. Each call wraps the shared MainApi in a new ApiHelperImpl. It is reached
     * through id 29, whose DoubleCheck wrapper limits it to one instance.
     */
    private apihelper.ApiHelperImpl apiHelperImpl() {
      return new apihelper.ApiHelperImpl((api.MainApi) mainApiProvider.get());
    }

    /**
     * Not memoized. Every activity, fragment, dialog and worker that asks for a tracker gets its
     * own AnalyticsTracker. The context, Gson and analytics client inside it are the single shared
     * instances, and the IO dispatcher comes from appModule on each call.
     */
    private AnalyticsTracker analyticsTracker() {
      return new AnalyticsTracker((Context) contextProvider.get(), (Gson) gsonProvider.get(),
          (analytics.AnalyticsClient) analyticsClientProvider.get(), IoDispatcherFactory.provide(appModule));
    }

    /**
     * The factory receives providers, not workers. A worker's dependencies are looked up only when
     * WorkManager asks for that worker class, not when the application is injected.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
    }

    /**
     * A new helper on each call. Only id 40 uses it, so in practice one is built, for the post
     * repository.
     */
    private helpers.PostMediaHelper postMediaHelper() {
      return modules.PostMediaHelperFactory.provide(postMediaHelperImpl());
    }

    /**
     * Reads the shared context, thumbnail generator (36) and preferences. Calling it forces id 36
     * and, through it, file storage (7).
     */
    private helpersimpl.PostMediaHelperImpl postMediaHelperImpl() {
      return new helpersimpl.PostMediaHelperImpl((Context) contextProvider.get(),
          (ThumbnailGenerator) thumbnailGeneratorProvider.get(), (AppPreferences) preferencesProvider.get());
    }

    /**
     * Each field gets a SwitchingProvider whose id picks a case in SwitchingProvider.get(). Ids
     * must be unique, and every id used here needs a matching case, or the first get() on that
     * field throws AssertionError. The order of the assignments does not matter, because get()
     * reads the other fields lazily. What matters is that every field a case reads is assigned
     * here before the constructor returns. DoubleCheck keeps one instance per component and locks
     * on first creation. SingleCheck remembers the result without locking, so concurrent first
     * calls may each build an instance.
     */
    private void initialize(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, NetworkModule networkModuleParam, ServiceFactory serviceFactoryParam) {
      // Ids 1, 2 and 3 take their context from ApplicationContextModule directly, so they do not
      // depend on appModule's context (5).
      sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      cryptoKeyProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      gsonProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      // Id 0 reads ids 1, 2 and 3 on its first get(). Most bindings below, and most presenters and
      // interactors in the other components, take AppPreferences. So whichever of them is
      // requested first pays for building these four.
      preferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      contextProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      databaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      fileStorageProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      // Id 4 reads ids 0, 5, 6 and 7 when first used. It is assigned after them here, but with
      // lazy reads that order is not required.
      mediaStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      analyticsClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      tusStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      // Ids 15 to 19 are the cache and the four interceptors. Both OkHttp clients (14 and 23) read
      // these same providers, so both clients share one Cache and one instance of each
      // interceptor.
      cacheProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      connectivityInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      sessionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      headerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      // Plain chain: session API (12) on Retrofit (13) on OkHttp client (14). It has no token
      // refresh interceptor. The upload workers and the token refresh interceptor take their
      // session API from here.
      okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      sessionApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      // The worker factories use SingleCheck. Each anonymous factory holds nothing but the
      // reference back to this component. An extra one built under a race therefore behaves the
      // same as the one that is kept.
      uploadFileWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      // Ids 21 to 24 form the authorized chain. The service API (21) sits on authorized Retrofit
      // (22), which sits on the authorized OkHttp client (23). That client gets the same cache and
      // four interceptors as the plain client plus the token refresh interceptor (24).
      tokenRefreshInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      authorizedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
      authorizedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
      serviceApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      attachmentHandlerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      uploadGenericActionWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
      uploadIntegrationComplaintWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      uploadMediaWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      // MainApi (30) is built on the authorized Retrofit, and apiHelper (29) wraps it. So every
      // presenter, interactor and worker that takes ApiHelper sends its calls through the
      // authorized client. Its first use builds ids 22, 23 and 24, and through 24 also ids 12 to
      // 19.
      mainApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
      apiHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      uploadPostWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      uploadStoryWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
      uploadQueueProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
      mediaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
      documentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
      documentDownloaderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 34));
      thumbnailGeneratorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 36));
      complaintRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 37));
      commonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 38));
      genericServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 39));
      postRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 40));
    }

    /**
     * Sets preferences, the shared ApiHelper and the IO dispatcher on a receiver instance. The
     * first call builds the authorized network chain through ApiHelper if nothing has yet.
     */
    private HeadsUpNotificationActionReceiver injectHeadsUpNotificationActionReceiver2(
        HeadsUpNotificationActionReceiver receiver) {
      notificationreceiver.HeadsUpNotificationActionReceiverInjector.injectPreferences(receiver,
          (AppPreferences) preferencesProvider.get());
      notificationreceiver.HeadsUpNotificationActionReceiverInjector.injectApiHelper(receiver,
          (ApiHelper) apiHelperProvider.get());
      notificationreceiver.HeadsUpNotificationActionReceiverInjector.injectDispatcher(receiver,
          IoDispatcherFactory.provide(appModule));
      return receiver;
    }

    /**
     * One application injection cascades through much of the graph. The media store manager (4)
     * pulls preferences (0, which needs 1, 2 and 3), context (5), database (6) and file storage
     * (7). analyticsTracker() pulls the analytics client (8), which needs device info (9). So ids
     * 0 to 9 all exist once this returns. The tracker and the worker factory set here are new
     * objects. Preferences and the media store manager are the shared instances.
     */
    private MyoApplication injectMyoApplication2(MyoApplication application) {
      MyoApplicationFieldInjector.injectPreferenceHelper(application, (AppPreferences) preferencesProvider.get());
      MyoApplicationFieldInjector.injectMediaCleanup(application,
          (app.util.ComplaintUploader) mediaStoreManagerProvider.get());
      MyoApplicationFieldInjector.injectEvents(application, analyticsTracker());
      // The worker factory is built here once per application injection and holds the six
      // worker-factory providers from workerFactories().
      MyoApplicationFieldInjector.injectWorkerFactory(application, hiltWorkerFactory());
      return application;
    }

    /**
     * Keys are the fully qualified worker class names that WorkManager hands to the factory. If a
     * worker class is renamed or moved without updating its key, HiltWorkerFactory finds no entry
     * and returns null for that class. The expected size of 6 matches the six entries.
     * ImmutableMap.Builder.build() throws IllegalArgumentException if a key is repeated.
     */
    private Map workerFactories() {
      return ImmutableMap.builderWithExpectedSize(6)
          .put("de.elridor.networking.upload.worker.UploadFileWorker", uploadFileWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadGenericActionWorker", uploadGenericActionWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadIntegrationComplaintWorker",
              uploadIntegrationComplaintWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadMediaWorker", uploadMediaWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadPostWorker", uploadPostWorkerFactoryProvider)
          .put("de.elridor.networking.upload.worker.UploadStoryWorker", uploadStoryWorkerFactoryProvider).build();
    }

    /**
     * A new helper wraps a new impl on each call. Each notification presenter built in the
     * fragment component gets its own.
     */
    private helpers.NotificationHelper notificationHelper() {
      return modules.NotificationHelperFactory.provide(notificationHelperImpl());
    }

    /**
     * Reads only the shared context and preferences.
     */
    private helpersimpl.NotificationHelperImpl notificationHelperImpl() {
      return new helpersimpl.NotificationHelperImpl((Context) contextProvider.get(),
          (AppPreferences) preferencesProvider.get());
    }

    /**
     * A new helper on each call. The resident profile and employee profile presenters each receive
     * a separate one.
     */
    private helpers.ProfileHelper profileHelper() {
      return modules.ProfileHelperFactory.provide(profileHelperImpl());
    }

    /**
     * Reads the shared context, thumbnail generator (36), preferences and database. Its first use
     * can therefore build file storage (7) through id 36.
     */
    private helpersimpl.ProfileHelperImpl profileHelperImpl() {
      return new helpersimpl.ProfileHelperImpl((Context) contextProvider.get(),
          (ThumbnailGenerator) thumbnailGeneratorProvider.get(), (AppPreferences) preferencesProvider.get(),
          (MyoDatabase) databaseProvider.get());
    }

    /**
     * A new compressor on each call over the shared context. UploadStoryWorker and the post action
     * presenter each get their own.
     */
    private files.MediaCompressor mediaCompressor() {
      return new files.MediaCompressor((Context) contextProvider.get());
    }

    /**
     * A new resolver on each call. Ids 32, 33 and 38 each build one when they are first created.
     */
    private files.UriResolver uriResolver() {
      return new files.UriResolver((Context) contextProvider.get());
    }

    /**
     * Has no dependencies. A new DateHelperImpl is wrapped on every call, so each presenter that
     * takes a date helper holds its own.
     */
    private helpers.DateHelper dateHelper() {
      return modules.DateHelperFactory.provide(new helpersimpl.DateHelperImpl());
    }

    /**
     * Returns a new builder on every call. Each service component built from it shares this
     * component's singletons.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    /**
     * Always returns the single AppPreferences instance from id 0, building ids 1 to 3 first if
     * needed.
     */
    @Override
    public AppPreferences preferences() {
      return (AppPreferences) preferencesProvider.get();
    }

    @Override
    public void inject(MyoApplication application) {
      injectMyoApplication2(application);
    }

    @Override
    public void injectHeadsUpNotificationActionReceiver(HeadsUpNotificationActionReceiver receiver) {
      injectHeadsUpNotificationActionReceiver2(receiver);
    }

    /**
     * An empty set leaves Hilt's default fragment getContext behaviour in place.
     */
    @Override
    public Set disableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder on every call. Each build() creates a separate retained component with its own
     * ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    // Creates the binding selected by id.
    private static final class SwitchingProvider implements Provider {

      private final AppComponentImpl appComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      /**
       * Builds a new object on every call. Memoization comes only from the DoubleCheck or
       * SingleCheck wrapper applied in initialize(). Calling a bare SwitchingProvider would bypass
       * that, and each call would create a second database, client or repository.
       */
      @Override
      public Object get() {
        switch (id) {
          // Preferences combine the shared SharedPreferences (1), the crypto key (2) and Gson (3).
          // Everything that casts preferencesProvider receives this one instance.
          case 0:
            return modules.PreferencesFactory.provide((SharedPreferences) appComponent.sharedPreferencesProvider.get(),
                (androidx.security.crypto.a_2) appComponent.cryptoKeyProvider.get(),
                (Gson) appComponent.gsonProvider.get());
          // Uses the context from ApplicationContextModule rather than contextProvider (id 5), so
          // SharedPreferences do not depend on appModule.
          case 1:
            return modules.SharedPreferencesFactory.provide(
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
          // Same context source as id 1, so the key does not depend on appModule either.
          case 2:
            return modules.CryptoKeyFactory.provide(
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
          // Gson depends only on appModule. Preferences, both Retrofit instances and the analytics
          // tracker share it.
          case 3:
            return modules.GsonFactory.provide(appComponent.appModule);
          // Id 4 fills mediaStoreManagerProvider. It reads preferences, the database and file
          // storage, and it is injected into the application, so all three are created during
          // application injection.
          case 4:
            return app.util.MediaStoreProvider.provide(appComponent.serviceFactory,
                (Context) appComponent.contextProvider.get(), (AppPreferences) appComponent.preferencesProvider.get(),
                IoDispatcherFactory.provide(appComponent.appModule), (MyoDatabase) appComponent.databaseProvider.get(),
                (FileStorage) appComponent.fileStorageProvider.get());
          // Unlike ids 1, 2 and 6, this context goes through appModule with the Application
          // instance. Every cast of contextProvider to Context receives this value.
          case 5:
            return modules.ContextFactory.provide(appComponent.appModule,
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    appComponent.applicationContextModule));
          // The database takes the ApplicationContextModule context directly, not id 5. One
          // database instance is shared by all workers, repositories and interactors.
          case 6:
            return modules.DatabaseFactory.provide(appComponent.databaseModule,
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
          // File storage reads id 5's context and preferences. Workers, the thumbnail generator
          // (36) and two activities share it.
          case 7:
            return app.util.FileStorageProvider.provide(appComponent.serviceFactory,
                (Context) appComponent.contextProvider.get(), (AppPreferences) appComponent.preferencesProvider.get());
          // Id 8 fills analyticsClientProvider and reads device info (9) and preferences on first
          // use.
          case 8:
            return app.util.MediaPipelineProvider.provide(appComponent.serviceFactory,
                (AppPreferences) appComponent.preferencesProvider.get(),
                (app.util.DeviceInfo) appComponent.deviceInfoProvider.get());
          // Device info reads context and preferences. Only id 8 uses it here.
          case 9:
            return app.util.DeviceInfoProvider.provide(appComponent.serviceFactory,
                (Context) appComponent.contextProvider.get(), (AppPreferences) appComponent.preferencesProvider.get());
          // Returns a factory, not a worker. Each create() call builds a new UploadFileWorker from
          // the context and parameters that WorkManager supplies. The other arguments are fetched
          // at that moment, so the first run of this worker can be what creates the session API
          // and with it ids 12 to 19.
          case 10:
            return new WorkerAssistedFactory() {
              @Override
              public UploadFileWorker create(Context context, WorkerParameters parameters) {
                return new UploadFileWorker(context, parameters,
                    (AppPreferences) appComponent.preferencesProvider.get(),
                    (io.tus.android.client.TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (api.SessionApi) appComponent.sessionApiProvider.get(),
                    (FileStorage) appComponent.fileStorageProvider.get(),
                    (MyoDatabase) appComponent.databaseProvider.get());
              }
            };
          // The TUS store depends only on context. The workers for files, generic actions,
          // integration complaints and media share it.
          case 11:
            return app.util.TusStoreProvider.provide(appComponent.serviceFactory,
                (Context) appComponent.contextProvider.get());
          // The session API uses the plain Retrofit (13), not the authorized one (22).
          case 12:
            return network.SessionApiFactory.provide(appComponent.networkModule,
                (Retrofit) appComponent.retrofitProvider.get());
          // Retrofit reads the plain client, the shared Gson and preferences.
          case 13:
            return network.RetrofitFactory.provide(appComponent.networkModule,
                (OkHttpClient) appComponent.okHttpClientProvider.get(), (Gson) appComponent.gsonProvider.get(),
                (AppPreferences) appComponent.preferencesProvider.get());
          // The plain client takes the shared cache and four interceptors. Because they are
          // memoized, the authorized client (23) receives the very same objects.
          case 14:
            return network.OkHttpClientFactory.provide(appComponent.networkModule,
                (Cache) appComponent.cacheProvider.get(),
                (interceptors.ConnectivityInterceptor) appComponent.connectivityInterceptorProvider.get(),
                (app.network.SessionInterceptor) appComponent.sessionInterceptorProvider.get(),
                (interceptors.AuthInterceptor) appComponent.authInterceptorProvider.get(),
                (interceptors.HeaderInterceptor) appComponent.headerInterceptorProvider.get());
          // The cache is created by calling the network module directly with id 5's context. It is
          // one instance for the component, shared by both OkHttp clients.
          case 15:
            return appComponent.networkModule.provideCache((Context) appComponent.contextProvider.get());
          case 16:
            return network.ConnectivityInterceptorFactory.provide(appComponent.networkModule,
                (Context) appComponent.contextProvider.get());
          case 17:
            // The session, auth and header interceptors each read only preferences, so building
            // any one of them builds id 0.
            return network.SessionInterceptorFactory.provide(appComponent.networkModule,
                (AppPreferences) appComponent.preferencesProvider.get());
          case 18:
            return network.AuthInterceptorFactory.provide(appComponent.networkModule,
                (AppPreferences) appComponent.preferencesProvider.get());
          case 19:
            return network.HeaderInterceptorFactory.provide(appComponent.networkModule,
                (AppPreferences) appComponent.preferencesProvider.get());
          // UploadGenericActionWorker needs both the plain session API and the authorized service
          // API. Its first creation can therefore build both network chains.
          case 20:
            return new WorkerAssistedFactory() {
              @Override
              public UploadGenericActionWorker create(Context context, WorkerParameters parameters) {
                return new UploadGenericActionWorker(context, parameters,
                    (AppPreferences) appComponent.preferencesProvider.get(),
                    (io.tus.android.client.TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (api.SessionApi) appComponent.sessionApiProvider.get(),
                    (MyoDatabase) appComponent.databaseProvider.get(),
                    (api.ServiceApi) appComponent.serviceApiProvider.get(),
                    (files.AttachmentHandler) appComponent.attachmentHandlerProvider.get());
              }
            };
          // The service API uses the authorized Retrofit (22). Ids 35 and 37 to 40 all sit on it.
          case 21:
            return network.ServiceApiFactory.provide(appComponent.networkModule,
                (Retrofit) appComponent.authorizedRetrofitProvider.get());
          case 22:
            return network.AuthorizedRetrofitFactory.provide(appComponent.networkModule,
                (OkHttpClient) appComponent.authorizedOkHttpClientProvider.get(),
                (Gson) appComponent.gsonProvider.get(), (AppPreferences) appComponent.preferencesProvider.get());
          // Same cache and interceptors as id 14, plus the token refresh interceptor (24). Id 24
          // must stay free of any path back to this case.
          case 23:
            return network.AuthorizedOkHttpClientFactory.provide(appComponent.networkModule,
                (Cache) appComponent.cacheProvider.get(),
                (interceptors.ConnectivityInterceptor) appComponent.connectivityInterceptorProvider.get(),
                (app.network.SessionInterceptor) appComponent.sessionInterceptorProvider.get(),
                (interceptors.AuthInterceptor) appComponent.authInterceptorProvider.get(),
                (interceptors.HeaderInterceptor) appComponent.headerInterceptorProvider.get(),
                (interceptors.TokenRefreshInterceptor) appComponent.tokenRefreshInterceptorProvider.get());
          // Token refresh takes the session API from the plain chain (ids 12 to 14), which never
          // reaches id 23. That is what lets the authorized client (23) include this interceptor.
          // If this case read ids 21, 22 or 30 instead, the first get() on the authorized client
          // would call back into itself and recurse until the stack overflows.
          case 24:
            return network.TokenRefreshInterceptorFactory.provide(appComponent.networkModule,
                (Context) appComponent.contextProvider.get(), (AppPreferences) appComponent.preferencesProvider.get(),
                (api.SessionApi) appComponent.sessionApiProvider.get());
          // The attachment handler depends only on appModule. The generic-action worker and two
          // fragments share it.
          case 25:
            return modules.AttachmentHandlerFactory.provide(appComponent.appModule);
          // Each worker gets a fresh analyticsTracker(). The preferences, TUS store, both APIs and
          // the database are shared.
          case 26:
            return new WorkerAssistedFactory() {
              @Override
              public UploadIntegrationComplaintWorker create(Context context, WorkerParameters parameters) {
                return new UploadIntegrationComplaintWorker(context, parameters,
                    (AppPreferences) appComponent.preferencesProvider.get(),
                    (io.tus.android.client.TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (api.SessionApi) appComponent.sessionApiProvider.get(),
                    (MyoDatabase) appComponent.databaseProvider.get(),
                    (api.ServiceApi) appComponent.serviceApiProvider.get(), appComponent.analyticsTracker());
              }
            };
          // Takes both the service API and the session API plus file storage, so it touches both
          // network chains like id 20.
          case 27:
            return new WorkerAssistedFactory() {
              @Override
              public UploadMediaWorker create(Context context, WorkerParameters parameters) {
                return new UploadMediaWorker(context, parameters,
                    (AppPreferences) appComponent.preferencesProvider.get(),
                    (io.tus.android.client.TusPreferencesURLStore) appComponent.tusStoreProvider.get(),
                    (api.ServiceApi) appComponent.serviceApiProvider.get(),
                    (api.SessionApi) appComponent.sessionApiProvider.get(),
                    (FileStorage) appComponent.fileStorageProvider.get(),
                    (MyoDatabase) appComponent.databaseProvider.get(), appComponent.analyticsTracker());
              }
            };
          // UploadPostWorker reaches the network only through ApiHelper (29), which means the
          // authorized chain.
          case 28:
            return new WorkerAssistedFactory() {
              @Override
              public UploadPostWorker create(Context context, WorkerParameters parameters) {
                return new UploadPostWorker(context, parameters,
                    (AppPreferences) appComponent.preferencesProvider.get(),
                    (ApiHelper) appComponent.apiHelperProvider.get(),
                    (MyoDatabase) appComponent.databaseProvider.get(), appComponent.analyticsTracker());
              }
            };
          // Wraps a new ApiHelperImpl over MainApi (30). DoubleCheck in initialize() keeps the
          // result to one instance per component.
          case 29:
            return network.ApiHelperFactory.provide(appComponent.networkModule, appComponent.apiHelperImpl());
          case 30:
            return network.MainApiFactory.provide(appComponent.networkModule,
                (Retrofit) appComponent.authorizedRetrofitProvider.get());
          // UploadStoryWorker also gets a new MediaCompressor for each worker created.
          case 31:
            return new WorkerAssistedFactory() {
              @Override
              public UploadStoryWorker create(Context context, WorkerParameters parameters) {
                return new UploadStoryWorker(context, parameters,
                    (AppPreferences) appComponent.preferencesProvider.get(),
                    (ApiHelper) appComponent.apiHelperProvider.get(),
                    (MyoDatabase) appComponent.databaseProvider.get(), appComponent.mediaCompressor(),
                    appComponent.analyticsTracker());
              }
            };
          // The upload queue reads ApiHelper, the database and a new UriResolver. Its first
          // creation builds the authorized chain.
          case 32:
            return app.util.UploadQueueProvider.provide(appComponent.serviceFactory,
                (AppPreferences) appComponent.preferencesProvider.get(),
                IoDispatcherFactory.provide(appComponent.appModule), (ApiHelper) appComponent.apiHelperProvider.get(),
                appComponent.uriResolver(), (MyoDatabase) appComponent.databaseProvider.get());
          // The media repository reads ApiHelper and a new UriResolver, like id 32.
          case 33:
            return app.util.MediaRepositoryProvider.provide(appComponent.serviceFactory,
                (AppPreferences) appComponent.preferencesProvider.get(),
                (ApiHelper) appComponent.apiHelperProvider.get(), appComponent.uriResolver());
          // Id 34 fills documentDownloaderProvider from SessionProvider.provide and reads the
          // document repository (35) and preferences on first use.
          case 34:
            return app.util.SessionProvider.provide(appComponent.serviceFactory,
                (repository.DocumentRepository) appComponent.documentRepositoryProvider.get(),
                (AppPreferences) appComponent.preferencesProvider.get());
          // The document repository sits on the service API, so the first document download builds
          // the authorized chain.
          case 35:
            return modules.DocumentRepositoryFactory.provide((api.ServiceApi) appComponent.serviceApiProvider.get());
          // Id 36 fills thumbnailGeneratorProvider and needs file storage (7).
          case 36:
            return app.util.ThumbnailStorageProvider.provide(appComponent.serviceFactory,
                (FileStorage) appComponent.fileStorageProvider.get());
          // Ids 37 to 40 are repositories over the service API, the database and preferences. They
          // are shared by every ViewModel in ViewModelComponentImpl.
          case 37:
            return modules.ComplaintRepositoryFactory.provide((api.ServiceApi) appComponent.serviceApiProvider.get(),
                (MyoDatabase) appComponent.databaseProvider.get(),
                (AppPreferences) appComponent.preferencesProvider.get());
          // The common repository also gets a new UriResolver when it is first created.
          case 38:
            return modules.CommonRepositoryFactory.provide((api.ServiceApi) appComponent.serviceApiProvider.get(),
                (AppPreferences) appComponent.preferencesProvider.get(),
                (MyoDatabase) appComponent.databaseProvider.get(), appComponent.uriResolver());
          case 39:
            return modules.GenericServiceRepositoryFactory.provide(
                (api.ServiceApi) appComponent.serviceApiProvider.get(),
                (MyoDatabase) appComponent.databaseProvider.get(),
                (AppPreferences) appComponent.preferencesProvider.get());
          // The post repository also gets a new PostMediaHelper, and through it forces the
          // thumbnail generator (36).
          case 40:
            return modules.PostRepositoryFactory.provide((api.ServiceApi) appComponent.serviceApiProvider.get(),
                (AppPreferences) appComponent.preferencesProvider.get(),
                (MyoDatabase) appComponent.databaseProvider.get(), appComponent.postMediaHelper());
          // Reached only when initialize() uses an id that has no case above.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-scoped component. It has no providers of its own. Everything it injects comes from the
   * application component's shared providers.
   */
  private static final class ServiceComponentImpl extends MyoServiceComponent {

    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponent;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    /**
     * Same three fields as the heads-up receiver: the shared preferences, the shared ApiHelper and
     * the IO dispatcher.
     */
    private MyoFirebaseMessagingService injectMyoFirebaseMessagingService2(MyoFirebaseMessagingService service) {
      app.firebase.injection.MyoFirebaseMessagingServiceInjector.injectPreferences(service,
          (AppPreferences) appComponent.preferencesProvider.get());
      app.firebase.injection.MyoFirebaseMessagingServiceInjector.injectApiHelper(service,
          (ApiHelper) appComponent.apiHelperProvider.get());
      app.firebase.injection.MyoFirebaseMessagingServiceInjector.injectDispatcher(service,
          IoDispatcherFactory.provide(appComponent.appModule));
      return service;
    }

    /**
     * HeadsUpNotificationService receives nothing from this component.
     */
    @Override
    public void injectHeadsUpNotificationService(HeadsUpNotificationService service) {
    }

    @Override
    public void injectMyoFirebaseMessagingService(MyoFirebaseMessagingService service) {
      injectMyoFirebaseMessagingService2(service);
    }
  }

  /**
   * One per retained activity scope. It owns a single ActivityRetainedLifecycle, and the activity
   * components built from it share that lifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends MyoActivityRetainedComponent {

    private Provider provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initialize();
    }

    /**
     * DoubleCheck makes getActivityRetainedLifecycle() return the same object for the life of this
     * component.
     */
    private void initialize() {
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          new SwitchingProvider(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A new builder on each call. Activity components built from it share this retained component
     * and its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponentImpl);
    }

    private static final class SwitchingProvider implements Provider {

      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 exists in this scope. Any other id means a provider was wired wrongly and
        // throws.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
            .provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * One component per ViewModel creation request. Its providers are not wrapped in DoubleCheck, so
   * each get() builds a new ViewModel. Keeping that instance across configuration changes is left
   * to the ViewModelStore that asked for it.
   */
  private static final class ViewModelComponentImpl extends MyoViewModelComponent {

    private Provider serviceIntegrationPickerFragmentViewModelProvider;

    private Provider userProfileEditDialogViewModelProvider;

    private Provider caregiverComplaintFeedFilterViewModelProvider;

    private Provider complaintFeedCompanyFilterViewModelProvider;

    private Provider complaintFeedFilterViewModelProvider;

    private Provider complaintFeedNodesFilterViewModelProvider;

    private Provider complaintFeedServiceTypeFilterViewModelProvider;

    private Provider complaintFeedViewModelProvider;

    private Provider countryCodeViewModelProvider;

    private Provider editCommentDialogViewModelProvider;

    private Provider feedbackActionsFragmentDialogViewModelProvider;

    private Provider genericServiceCreateViewModelProvider;

    private Provider genericServiceDetailViewModelProvider;

    private Provider genericServiceFeedViewModelProvider;

    private Provider genericServiceListViewModelProvider;

    private Provider homeFeedNodesFilterViewModelProvider;

    private Provider homeFeedUserTypeFilterViewModelProvider;

    private Provider integrationComplaintCreateFragmentViewModelProvider;

    private Provider integrationComplaintsFragmentViewModelProvider;

    private Provider inviteRelativeFragmentViewModelProvider;

    private Provider pendingPostActionsDialogViewModelProvider;

    private Provider postReactionsFragmentViewModelProvider;

    private Provider serviceComplaintViewModelProvider;

    private Provider serviceInfoFragmentViewModelProvider;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final SavedStateHandle savedStateHandle;

    /**
     * The SavedStateHandle is kept so every ViewModel case that needs it receives this component's
     * handle.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Ids 0 to 23 must match the cases in SwitchingProvider.get() and the entries in
     * getHiltViewModelMap(). The order of the assignments has no effect.
     */
    private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      caregiverComplaintFeedFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      complaintFeedCompanyFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      complaintFeedFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      complaintFeedNodesFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      complaintFeedServiceTypeFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      complaintFeedViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      countryCodeViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
      editCommentDialogViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
      feedbackActionsFragmentDialogViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 8);
      genericServiceCreateViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 9);
      genericServiceDetailViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 10);
      genericServiceFeedViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 11);
      genericServiceListViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 12);
      homeFeedNodesFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 13);
      homeFeedUserTypeFilterViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 14);
      integrationComplaintCreateFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 15);
      integrationComplaintsFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 16);
      inviteRelativeFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 17);
      pendingPostActionsDialogViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 18);
      postReactionsFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 19);
      serviceComplaintViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 20);
      serviceInfoFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 21);
      serviceIntegrationPickerFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 22);
      userProfileEditDialogViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 23);
    }

    /**
     * A new reader on each call over the shared context. Only case 9 uses it.
     */
    private files.AttachmentReader attachmentReader() {
      return new files.AttachmentReader((Context) appComponent.contextProvider.get());
    }

    /**
     * A new provider on each call. Only case 15 uses it.
     */
    private files.StringProvider stringProvider() {
      return new files.StringProvider((Context) appComponent.contextProvider.get());
    }

    /**
     * Keys are fully qualified ViewModel class names. They must name the same 24 classes that
     * getViewModelKeys() in ActivityComponentImpl yields, because Hilt treats the key set as the
     * list of classes it builds and this map as where it finds them. A repeated key makes build()
     * throw IllegalArgumentException.
     */
    @Override
    public Map getHiltViewModelMap() {
      return ImmutableMap.builderWithExpectedSize(24)
          .put("de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterViewModel",
              caregiverComplaintFeedFilterViewModelProvider)
          .put("de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel",
              complaintFeedCompanyFilterViewModelProvider)
          .put("de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterViewModel",
              complaintFeedFilterViewModelProvider)
          .put("de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterViewModel",
              complaintFeedNodesFilterViewModelProvider)
          .put("de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterViewModel",
              complaintFeedServiceTypeFilterViewModelProvider)
          .put("de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel", complaintFeedViewModelProvider)
          .put("de.elridor.countrycode.fragment.CountryCodeViewModel", countryCodeViewModelProvider)
          .put("de.elridor.utils.views.editcomment.EditCommentDialogViewModel", editCommentDialogViewModelProvider)
          .put("de.elridor.dialog.service.actions.FeedbackActionsFragmentDialogViewModel",
              feedbackActionsFragmentDialogViewModelProvider)
          .put("de.elridor.genericservice.create.GenericServiceCreateViewModel", genericServiceCreateViewModelProvider)
          .put("de.elridor.genericservice.detail.GenericServiceDetailViewModel", genericServiceDetailViewModelProvider)
          .put("de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedViewModel",
              genericServiceFeedViewModelProvider)
          .put("de.elridor.genericservice.list.GenericServiceListViewModel", genericServiceListViewModelProvider)
          .put("de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterViewModel",
              homeFeedNodesFilterViewModelProvider)
          .put("de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterViewModel",
              homeFeedUserTypeFilterViewModelProvider)
          .put("de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragmentViewModel",
              integrationComplaintCreateFragmentViewModelProvider)
          .put("de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel",
              integrationComplaintsFragmentViewModelProvider)
          .put("de.elridor.inviterelative.fragment.InviteRelativeFragmentViewModel",
              inviteRelativeFragmentViewModelProvider)
          .put("de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel",
              pendingPostActionsDialogViewModelProvider)
          .put("de.elridor.likedby.fragment.PostReactionsFragmentViewModel", postReactionsFragmentViewModelProvider)
          .put("de.elridor.servicecomplaint.fragment.ServiceComplaintViewModel", serviceComplaintViewModelProvider)
          .put("de.elridor.provideritegrationinfo.fragment.ServiceInfoFragmentViewModel",
              serviceInfoFragmentViewModelProvider)
          .put("de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragmentViewModel",
              serviceIntegrationPickerFragmentViewModelProvider)
          .put("de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel",
              userProfileEditDialogViewModelProvider).build();
    }

    // Creates the view model selected by id.
    private static final class SwitchingProvider implements Provider {

      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Creates a new ViewModel on every call. The repositories it receives are the
       * application-wide instances. Cases that take savedStateHandle all receive the one handle
       * this component was built with.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            return new CaregiverComplaintFeedFilterViewModel(
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get());
          case 1:
            return new ComplaintFeedCompanyFilterViewModel(
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get());
          // Cases 2, 3, 6, 14 and 21 take no arguments.
          case 2:
            return new ComplaintFeedFilterViewModel();
          case 3:
            return new ComplaintFeedNodesFilterViewModel();
          case 4:
            return new ComplaintFeedServiceTypeFilterViewModel(viewModelComponentImpl.savedStateHandle,
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get());
          // The argument order differs between classes: here the handle comes last, while in cases
          // 4, 13 and 19 it comes first.
          case 5:
            return new ComplaintFeedViewModel(
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get(),
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                viewModelComponentImpl.savedStateHandle);
          case 6:
            return new CountryCodeViewModel();
          case 7:
            return new EditCommentDialogViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 8:
            return new FeedbackActionsFragmentDialogViewModel(
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get(),
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                viewModelComponentImpl.savedStateHandle);
          case 9:
            return new GenericServiceCreateViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                (repository.GenericServiceRepository) appComponent.genericServiceRepositoryProvider.get(),
                viewModelComponentImpl.attachmentReader(),
                (ThumbnailGenerator) appComponent.thumbnailGeneratorProvider.get());
          case 10:
            return new GenericServiceDetailViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                (repository.GenericServiceRepository) appComponent.genericServiceRepositoryProvider.get());
          case 11:
            return new GenericServiceFeedViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                (repository.GenericServiceRepository) appComponent.genericServiceRepositoryProvider.get());
          case 12:
            return new GenericServiceListViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                (repository.GenericServiceRepository) appComponent.genericServiceRepositoryProvider.get());
          case 13:
            return new HomeFeedNodesFilterViewModel(viewModelComponentImpl.savedStateHandle,
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 14:
            return new HomeFeedUserTypeFilterViewModel();
          case 15:
            return new IntegrationComplaintCreateFragmentViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get(),
                viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.stringProvider());
          case 16:
            return new IntegrationComplaintsFragmentViewModel(
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get(),
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 17:
            return new InviteRelativeFragmentViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 18:
            return new PendingPostActionsDialogViewModel(
                (repository.PostRepository) appComponent.postRepositoryProvider.get(),
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 19:
            return new PostReactionsFragmentViewModel(viewModelComponentImpl.savedStateHandle,
                (repository.PostRepository) appComponent.postRepositoryProvider.get());
          case 20:
            return new ServiceComplaintViewModel(
                (repository.ComplaintRepository) appComponent.complaintRepositoryProvider.get(),
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 21:
            return new ServiceInfoFragmentViewModel();
          case 22:
            return new ServiceIntegrationPickerFragmentViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get());
          case 23:
            return new UserProfileEditDialogViewModel(
                (repository.CommonRepository) appComponent.commonRepositoryProvider.get(),
                viewModelComponentImpl.savedStateHandle);
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One component per activity instance. ActivityComponentBuilderImpl creates its four modules
   * fresh each time.
   */
  private static final class ActivityComponentImpl extends MyoActivityComponent {

    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final audiorecordingmodule.AudioRecordingModule audioRecordingModule;

    private final homescreenmodule.HomeScreenModule homeScreenModule;

    private final userprofileactivitymodule.UserProfileActivityModule userProfileActivityModule;

    private final pdfviewermodule.PdfViewerModule pdfViewerModule;

    /**
     * Each module parameter has its own type, so swapping arguments in the builder fails to
     * compile rather than mixing up modules.
     */
    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        audiorecordingmodule.AudioRecordingModule audioRecordingModuleParam,
        homescreenmodule.HomeScreenModule homeScreenModuleParam,
        pdfviewermodule.PdfViewerModule pdfViewerModuleParam,
        userprofileactivitymodule.UserProfileActivityModule userProfileActivityModuleParam, Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      audioRecordingModule = audioRecordingModuleParam;
      homeScreenModule = homeScreenModuleParam;
      userProfileActivityModule = userProfileActivityModuleParam;
      pdfViewerModule = pdfViewerModuleParam;
    }

    /**
     * Only the tracker is set. A new AnalyticsTracker is built for each activity instance injected
     * this way.
     */
    private NewsletterDetailsActivity injectNewsletterDetailsActivity2(NewsletterDetailsActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private NotificationActivity injectNotificationActivity2(NotificationActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private PdfViewerActivity injectPdfViewerActivity2(PdfViewerActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private PostReactionsActivity injectPostReactionsActivity2(PostReactionsActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ResetPasswordActivity injectResetPasswordActivity2(ResetPasswordActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ResidentProfileActivity injectResidentProfileActivity2(ResidentProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ServiceComplaintActivity injectServiceComplaintActivity2(ServiceComplaintActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ServiceInfoActivity injectServiceInfoActivity2(ServiceInfoActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ServiceIntegrationPickerActivity injectServiceIntegrationPickerActivity2(
        ServiceIntegrationPickerActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      // The splash presenter takes the upload queue (32) and the media repository (33). Both read
      // ApiHelper, so injecting the splash screen builds the authorized chain (29, 30, 22, 23, 24)
      // and the plain chain behind the token refresh interceptor, if nothing has built them yet.
      splashinjection.SplashScreenActivityInjector.injectPresenter(activity, splashPresenter());
      return activity;
    }

    private StartVideoCallPopupActivity injectStartVideoCallPopupActivity2(StartVideoCallPopupActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private StoryCreateActivity injectStoryCreateActivity2(StoryCreateActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private UserEditProfileActivity injectUserEditProfileActivity2(UserEditProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private UserProfileActivity injectUserProfileActivity2(UserProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      userprofileactivityinjection.UserProfileActivityInjector.injectPresenter(activity,
          userProfileActivityPresenter());
      return activity;
    }

    private VideoCallActivity injectVideoCallActivity2(VideoCallActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private VideoCallAnswerActivity injectVideoCallAnswerActivity2(VideoCallAnswerActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private WelcomeActivity injectWelcomeActivity2(WelcomeActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    /**
     * The interactor factories and presenter factories below build a new Impl on every call, and
     * nothing in this component memoizes them. Two calls therefore give two unrelated objects.
     */
    private pdfviewerinteractor.PdfViewerInteractor pdfViewerInteractor() {
      return pdfviewermodule.PdfViewerInteractorFactory.provide(pdfViewerModule, pdfViewerInteractorImpl());
    }

    private pdfviewerinteractor.PdfViewerInteractorImpl pdfViewerInteractorImpl() {
      return new pdfviewerinteractor.PdfViewerInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    /**
     * A new interactor over the shared preferences and ApiHelper, passed through this activity's
     * AudioRecordingModule.
     */
    private audiorecordinginteractor.AudioRecordingInteractor audioRecordingInteractor() {
      return audiorecordingmodule.AudioRecordingInteractorFactory.provide(audioRecordingModule,
          audioRecordingInteractorImpl());
    }

    /**
     * Takes a new interactor plus the IO and main dispatchers from appModule.
     */
    private pdfviewerpresenter.PdfViewerPresenterImpl pdfViewerPresenterImpl() {
      return new pdfviewerpresenter.PdfViewerPresenterImpl(pdfViewerInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private audiorecordinginteractor.AudioRecordingInteractorImpl audioRecordingInteractorImpl() {
      return new audiorecordinginteractor.AudioRecordingInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    /**
     * Each call builds a new presenter with its own interactor. PdfViewerFragment's injection
     * reaches this method from the fragment component.
     */
    private pdfviewerpresenter.PdfViewerPresenter pdfViewerPresenter() {
      return pdfviewermodule.PdfViewerPresenterFactory.provide(pdfViewerModule, pdfViewerPresenterImpl());
    }

    private audiorecordingpresenter.AudioRecordingPresenterImpl audioRecordingPresenterImpl() {
      return new audiorecordingpresenter.AudioRecordingPresenterImpl(audioRecordingInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    /**
     * Receives a new SplashInteractorImpl along with preferences and ApiHelper directly.
     */
    private splashinteractor.SplashInteractor splashInteractor() {
      return splashmodule.SplashInteractorFactory.provide(splashInteractorImpl(),
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private audiorecordingpresenter.AudioRecordingPresenter audioRecordingPresenter() {
      return audiorecordingmodule.AudioRecordingPresenterFactory.provide(audioRecordingModule,
          audioRecordingPresenterImpl());
    }

    private splashinteractor.SplashInteractorImpl splashInteractorImpl() {
      return new splashinteractor.SplashInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private splashpresenter.SplashPresenterImpl splashPresenterImpl() {
      return new splashpresenter.SplashPresenterImpl(splashInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          (util.UploadQueue) appComponent.uploadQueueProvider.get(),
          (util.MediaRepository) appComponent.mediaRepositoryProvider.get());
    }

    private homescreeninteractor.HomeScreenInteractor homeScreenInteractor() {
      return homescreenmodule.HomeScreenInteractorFactory.provide(homeScreenModule, homeScreenInteractorImpl());
    }

    /**
     * The factory receives the impl together with the interactor, both dispatchers, the upload
     * queue and the media repository.
     */
    private splashpresenter.SplashPresenter splashPresenter() {
      return splashmodule.SplashPresenterFactory.provide(splashPresenterImpl(), splashInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          (util.UploadQueue) appComponent.uploadQueueProvider.get(),
          (util.MediaRepository) appComponent.mediaRepositoryProvider.get());
    }

    private homescreeninteractor.HomeScreenInteractorImpl homeScreenInteractorImpl() {
      return new homescreeninteractor.HomeScreenInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private userprofileactivityinteractor.UserProfileActivityInteractor userProfileActivityInteractor() {
      return userprofileactivitymodule.UserProfileActivityInteractorFactory.provide(userProfileActivityModule,
          userProfileActivityInteractorImpl());
    }

    private homescreenpresenter.HomeScreenPresenterImpl homeScreenPresenterImpl() {
      return new homescreenpresenter.HomeScreenPresenterImpl(homeScreenInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private userprofileactivityinteractor.UserProfileActivityInteractorImpl userProfileActivityInteractorImpl() {
      return new userprofileactivityinteractor.UserProfileActivityInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    /**
     * The presenter goes through this activity's HomeScreenModule. Each HomeScreenActivity
     * injection builds a new interactor and presenter.
     */
    private homescreenpresenter.HomeScreenPresenter homeScreenPresenter() {
      return homescreenmodule.HomeScreenPresenterFactory.provide(homeScreenModule, homeScreenPresenterImpl());
    }

    private userprofileactivitypresenter.UserProfileActivityPresenterImpl userProfileActivityPresenterImpl() {
      return new userprofileactivitypresenter.UserProfileActivityPresenterImpl(userProfileActivityInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    /**
     * The presenter is new per injection. The file storage is the shared instance from id 7.
     */
    private AudioRecordingActivity injectAudioRecordingActivity2(AudioRecordingActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      AudioRecordingActivityInjector.injectPresenter(activity, audioRecordingPresenter());
      AudioRecordingActivityInjector.injectFileStorage(activity, (FileStorage) appComponent.fileStorageProvider.get());
      return activity;
    }

    /**
     * Uses this activity's UserProfileActivityModule. A new interactor and presenter are built on
     * each call.
     */
    private userprofileactivitypresenter.UserProfileActivityPresenter userProfileActivityPresenter() {
      return userprofileactivitymodule.UserProfileActivityPresenterFactory.provide(userProfileActivityModule,
          userProfileActivityPresenterImpl());
    }

    private BaseActivity injectBaseActivity2(BaseActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private CaregiverIntegrationComplaintFilterActivity injectCaregiverIntegrationComplaintFilterActivity2(
        CaregiverIntegrationComplaintFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ComplaintFeedCompanyFilterActivity injectComplaintFeedCompanyFilterActivity2(
        ComplaintFeedCompanyFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ComplaintFeedNodesFilterActivity injectComplaintFeedNodesFilterActivity2(
        ComplaintFeedNodesFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ComplaintFeedServiceTypeFilterActivity injectComplaintFeedServiceTypeFilterActivity2(
        ComplaintFeedServiceTypeFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private CountryCodeActivity injectCountryCodeActivity2(CountryCodeActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private EmployeeProfileActivity injectEmployeeProfileActivity2(EmployeeProfileActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity2(ForgotPasswordActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private GenericServiceCreateActivity injectGenericServiceCreateActivity2(GenericServiceCreateActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private GenericServiceDetailActivity injectGenericServiceDetailActivity2(GenericServiceDetailActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private GenericServiceListActivity injectGenericServiceListActivity2(GenericServiceListActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private GetStartedActivity injectGetStartedActivity2(GetStartedActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private HomeFeedNodesFilterActivity injectHomeFeedNodesFilterActivity2(HomeFeedNodesFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private HomeFeedUserTypeFilterActivity injectHomeFeedUserTypeFilterActivity2(
        HomeFeedUserTypeFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    /**
     * Besides the tracker, sets a new presenter and the shared preferences.
     */
    private HomeScreenActivity injectHomeScreenActivity2(HomeScreenActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      app.home.injection.HomeScreenActivityInjector.injectPresenter(activity, homeScreenPresenter());
      app.home.injection.HomeScreenActivityInjector.injectPreferences(activity,
          (AppPreferences) appComponent.preferencesProvider.get());
      return activity;
    }

    private IntegrationComplaintCreateActivity injectIntegrationComplaintCreateActivity2(
        IntegrationComplaintCreateActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private IntegrationComplaintFeedFilterActivity injectIntegrationComplaintFeedFilterActivity2(
        IntegrationComplaintFeedFilterActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private IntegrationComplaintsActivity injectIntegrationComplaintsActivity2(IntegrationComplaintsActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private InviteRelativeActivity injectInviteRelativeActivity2(InviteRelativeActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private KitchenActivity injectKitchenActivity2(KitchenActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private KitchenResidentActivity injectKitchenResidentActivity2(KitchenResidentActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    private LoginActivity injectLoginActivity2(LoginActivity activity) {
      BaseActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      return activity;
    }

    /**
     * MediaCaptureActivity takes the tracker through its own injector rather than
     * BaseActivityInjector, along with the shared file storage.
     */
    private MediaCaptureActivity injectMediaCaptureActivity2(MediaCaptureActivity activity) {
      MediaCaptureActivityInjector.injectAnalyticsTracker(activity, appComponent.analyticsTracker());
      MediaCaptureActivityInjector.injectFileStorage(activity, (FileStorage) appComponent.fileStorageProvider.get());
      return activity;
    }

    @Override
    public void injectStartVideoCallPopupActivity(StartVideoCallPopupActivity activity) {
      injectStartVideoCallPopupActivity2(activity);
    }

    @Override
    public void injectKitchenResidentActivity(KitchenResidentActivity activity) {
      injectKitchenResidentActivity2(activity);
    }

    @Override
    public void injectComplaintFeedCompanyFilterActivity(ComplaintFeedCompanyFilterActivity activity) {
      injectComplaintFeedCompanyFilterActivity2(activity);
    }

    @Override
    public void injectNotificationActivity(NotificationActivity activity) {
      injectNotificationActivity2(activity);
    }

    @Override
    public void injectHomeScreenActivity(HomeScreenActivity activity) {
      injectHomeScreenActivity2(activity);
    }

    @Override
    public void injectNewsletterDetailsActivity(NewsletterDetailsActivity activity) {
      injectNewsletterDetailsActivity2(activity);
    }

    @Override
    public void injectServiceComplaintActivity(ServiceComplaintActivity activity) {
      injectServiceComplaintActivity2(activity);
    }

    @Override
    public void injectGenericServiceListActivity(GenericServiceListActivity activity) {
      injectGenericServiceListActivity2(activity);
    }

    @Override
    public void injectServiceIntegrationPickerActivity(ServiceIntegrationPickerActivity activity) {
      injectServiceIntegrationPickerActivity2(activity);
    }

    @Override
    public void injectIntegrationComplaintCreateActivity(IntegrationComplaintCreateActivity activity) {
      injectIntegrationComplaintCreateActivity2(activity);
    }

    @Override
    public void injectStoryCreateActivity(StoryCreateActivity activity) {
      injectStoryCreateActivity2(activity);
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity activity) {
      injectWelcomeActivity2(activity);
    }

    @Override
    public void injectServiceInfoActivity(ServiceInfoActivity activity) {
      injectServiceInfoActivity2(activity);
    }

    @Override
    public void injectHomeFeedNodesFilterActivity(HomeFeedNodesFilterActivity activity) {
      injectHomeFeedNodesFilterActivity2(activity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity2(activity);
    }

    @Override
    public void injectAudioRecordingActivity(AudioRecordingActivity activity) {
      injectAudioRecordingActivity2(activity);
    }

    /**
     * A new builder on each call. Fragment components built from it reach back to this activity
     * component for pdfViewerPresenter() and getHiltInternalFactoryFactory().
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void injectPdfViewerActivity(PdfViewerActivity activity) {
      injectPdfViewerActivity2(activity);
    }

    /**
     * Uses Guava's six-plus-varargs overload of ImmutableSet.of. The first six keys are separate
     * arguments and the other 18 come in the array, 24 in all, matching the entries in
     * getHiltViewModelMap(). Unlike the map, a repeated key here is silently dropped rather than
     * rejected, so a copy-paste duplicate leaves the set one short without an error.
     */
    public Set getViewModelKeys() {
      return ImmutableSet.of(
          caregivercomplaintfilter.CaregiverComplaintFeedFilterViewModelKeyProvider.provide(),
          complaintfeedfilter.ComplaintFeedCompanyFilterViewModelKeyProvider.provide(),
          complaintfeedfilter.ComplaintFeedFilterViewModelKeyProvider.provide(),
          complaintfeedfilter.ComplaintFeedNodesFilterViewModelKeyProvider.provide(),
          complaintfeedfilter.ComplaintFeedServiceTypeFilterViewModelKeyProvider.provide(),
          complaintfeed.ComplaintFeedViewModelKeyProvider.provide(),
          new String[]{countrycode.CountryCodeViewModelKeyProvider.provide(),
              editcomment.EditCommentDialogViewModelKeyProvider.provide(),
              feedbackactions.FeedbackActionsFragmentDialogViewModelKeyProvider.provide(),
              genericservicecreate.GenericServiceCreateViewModelKeyProvider.provide(),
              genericservicedetail.GenericServiceDetailViewModelKeyProvider.provide(),
              genericservicefeed.GenericServiceFeedViewModelKeyProvider.provide(),
              genericservicelist.GenericServiceListViewModelKeyProvider.provide(),
              homefeednodesfilter.HomeFeedNodesFilterViewModelKeyProvider.provide(),
              homefeedusertypefilter.HomeFeedUserTypeFilterViewModelKeyProvider.provide(),
              integrationcomplaintcreate.IntegrationComplaintCreateFragmentViewModelKeyProvider.provide(),
              integrationcomplaints.IntegrationComplaintsFragmentViewModelKeyProvider.provide(),
              inviterelative.InviteRelativeFragmentViewModelKeyProvider.provide(),
              pendingpostactions.PendingPostActionsDialogViewModelKeyProvider.provide(),
              postreactions.PostReactionsFragmentViewModelKeyProvider.provide(),
              servicecomplaint.ServiceComplaintViewModelKeyProvider.provide(),
              serviceinfo.ServiceInfoFragmentViewModelKeyProvider.provide(),
              serviceintegrationpicker.ServiceIntegrationPickerFragmentViewModelKeyProvider.provide(),
              userprofileedit.UserProfileEditDialogViewModelKeyProvider.provide()});
    }

    /**
     * Builds a new ViewModel component builder on every call. Hilt uses it to create a separate
     * ViewModelComponentImpl for each ViewModel it constructs, so each ViewModel gets its own
     * SavedStateHandle.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent));
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void injectPostReactionsActivity(PostReactionsActivity activity) {
      injectPostReactionsActivity2(activity);
    }

    @Override
    public void injectComplaintFeedNodesFilterActivity(ComplaintFeedNodesFilterActivity activity) {
      injectComplaintFeedNodesFilterActivity2(activity);
    }

    @Override
    public void injectHomeFeedUserTypeFilterActivity(HomeFeedUserTypeFilterActivity activity) {
      injectHomeFeedUserTypeFilterActivity2(activity);
    }

    @Override
    public void injectGenericServiceCreateActivity(GenericServiceCreateActivity activity) {
      injectGenericServiceCreateActivity2(activity);
    }

    @Override
    public void injectCaregiverIntegrationComplaintFilterActivity(
        CaregiverIntegrationComplaintFilterActivity activity) {
      injectCaregiverIntegrationComplaintFilterActivity2(activity);
    }

    @Override
    public void injectIntegrationComplaintFeedFilterActivity(IntegrationComplaintFeedFilterActivity activity) {
      injectIntegrationComplaintFeedFilterActivity2(activity);
    }

    @Override
    public void injectGetStartedActivity(GetStartedActivity activity) {
      injectGetStartedActivity2(activity);
    }

    @Override
    public void injectComplaintFeedServiceTypeFilterActivity(ComplaintFeedServiceTypeFilterActivity activity) {
      injectComplaintFeedServiceTypeFilterActivity2(activity);
    }

    @Override
    public void injectGenericServiceDetailActivity(GenericServiceDetailActivity activity) {
      injectGenericServiceDetailActivity2(activity);
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity activity) {
      injectUserProfileActivity2(activity);
    }

    @Override
    public void injectKitchenActivity(KitchenActivity activity) {
      injectKitchenActivity2(activity);
    }

    @Override
    public void injectVideoCallAnswerActivity(VideoCallAnswerActivity activity) {
      injectVideoCallAnswerActivity2(activity);
    }

    @Override
    public void injectMediaCaptureActivity(MediaCaptureActivity activity) {
      injectMediaCaptureActivity2(activity);
    }

    @Override
    public void injectUserEditProfileActivity(UserEditProfileActivity activity) {
      injectUserEditProfileActivity2(activity);
    }

    @Override
    public void injectResidentProfileActivity(ResidentProfileActivity activity) {
      injectResidentProfileActivity2(activity);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity activity) {
      injectSplashScreenActivity2(activity);
    }

    @Override
    public void injectVideoCallActivity(VideoCallActivity activity) {
      injectVideoCallActivity2(activity);
    }

    @Override
    public void injectEmployeeProfileActivity(EmployeeProfileActivity activity) {
      injectEmployeeProfileActivity2(activity);
    }

    /**
     * ZoomableImageActivity receives nothing from this component.
     */
    @Override
    public void injectZoomableImageActivity(ZoomableImageActivity activity) {
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity activity) {
      injectResetPasswordActivity2(activity);
    }

    @Override
    public void injectInviteRelativeActivity(InviteRelativeActivity activity) {
      injectInviteRelativeActivity2(activity);
    }

    @Override
    public void injectCountryCodeActivity(CountryCodeActivity activity) {
      injectCountryCodeActivity2(activity);
    }

    @Override
    public void injectBaseActivity(BaseActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectIntegrationComplaintsActivity(IntegrationComplaintsActivity activity) {
      injectIntegrationComplaintsActivity2(activity);
    }
  }

  /**
   * One component per fragment instance. FragmentComponentBuilderImpl.build() creates all nineteen
   * modules fresh each time.
   */
  private static final class FragmentComponentImpl extends MyoFragmentComponent {

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final caregiversmodule.CaregiversModule caregiversModule;

    private final relativesmodule.RelativesModule relativesModule;

    private final seniorsmodule.SeniorsModule seniorsModule;

    private final logoutdialogmodule.LogoutDialogModule logoutDialogModule;

    private final settingsmodule.SettingsModule settingsModule;

    private final employeeprofilemodule.EmployeeProfileModule employeeProfileModule;

    private final getstarteddialogmodule.GetStartedDialogModule getStartedDialogModule;

    private final notificationmodule.NotificationModule notificationModule;

    private final forgotpasswordemailmodule.ForgotPasswordEmailModule forgotPasswordEmailModule;

    private final forgotpasswordusernamemodule.ForgotPasswordUsernameModule forgotPasswordUsernameModule;

    private final postactionmodule.PostActionModule postActionModule;

    private final relativelistmodule.RelativeListModule relativeListModule;

    private final residentprofilemodule.ResidentProfileModule residentProfileModule;

    private final usereditprofilemodule.UserEditProfileModule userEditProfileModule;

    private final userprofilemodule.UserProfileModule userProfileModule;

    private final videocallanswermodule.VideoCallAnswerModule videoCallAnswerModule;

    private final videocallmodule.VideoCallModule videoCallModule;

    private final startvideocallmodule.StartVideoCallModule startVideoCallModule;

    private final welcomemodule.WelcomeModule welcomeModule;

    /**
     * Each module parameter has a distinct type, so an argument swap in build() fails to compile
     * rather than assigning one module's factory to another field.
     */
    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
        caregiversmodule.CaregiversModule caregiversModuleParam,
        employeeprofilemodule.EmployeeProfileModule employeeProfileModuleParam,
        forgotpasswordemailmodule.ForgotPasswordEmailModule forgotPasswordEmailModuleParam,
        forgotpasswordusernamemodule.ForgotPasswordUsernameModule forgotPasswordUsernameModuleParam,
        getstarteddialogmodule.GetStartedDialogModule getStartedDialogModuleParam,
        logoutdialogmodule.LogoutDialogModule logoutDialogModuleParam,
        notificationmodule.NotificationModule notificationModuleParam,
        postactionmodule.PostActionModule postActionModuleParam,
        relativelistmodule.RelativeListModule relativeListModuleParam,
        relativesmodule.RelativesModule relativesModuleParam,
        residentprofilemodule.ResidentProfileModule residentProfileModuleParam,
        seniorsmodule.SeniorsModule seniorsModuleParam,
        settingsmodule.SettingsModule settingsModuleParam,
        startvideocallmodule.StartVideoCallModule startVideoCallModuleParam,
        usereditprofilemodule.UserEditProfileModule userEditProfileModuleParam,
        userprofilemodule.UserProfileModule userProfileModuleParam,
        videocallanswermodule.VideoCallAnswerModule videoCallAnswerModuleParam,
        videocallmodule.VideoCallModule videoCallModuleParam,
        welcomemodule.WelcomeModule welcomeModuleParam, Fragment fragment) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      caregiversModule = caregiversModuleParam;
      relativesModule = relativesModuleParam;
      seniorsModule = seniorsModuleParam;
      logoutDialogModule = logoutDialogModuleParam;
      settingsModule = settingsModuleParam;
      employeeProfileModule = employeeProfileModuleParam;
      getStartedDialogModule = getStartedDialogModuleParam;
      notificationModule = notificationModuleParam;
      forgotPasswordEmailModule = forgotPasswordEmailModuleParam;
      forgotPasswordUsernameModule = forgotPasswordUsernameModuleParam;
      postActionModule = postActionModuleParam;
      relativeListModule = relativeListModuleParam;
      residentProfileModule = residentProfileModuleParam;
      userEditProfileModule = userEditProfileModuleParam;
      userProfileModule = userProfileModuleParam;
      videoCallAnswerModule = videoCallAnswerModuleParam;
      videoCallModule = videoCallModuleParam;
      startVideoCallModule = startVideoCallModuleParam;
      welcomeModule = welcomeModuleParam;
    }

    /**
     * A new presenter with a new interactor, passed through this fragment's
     * ForgotPasswordUsernameModule.
     */
    private forgotpasswordusernamepresenter.ForgotPasswordUsernamePresenterImpl forgotPasswordUsernamePresenterImpl() {
      return new forgotpasswordusernamepresenter.ForgotPasswordUsernamePresenterImpl(
          forgotPasswordUsernameInteractor(), IoDispatcherFactory.provide(appComponent.appModule),
          MainDispatcherFactory.provide(appComponent.appModule));
    }

    private ServiceIntegrationPickerFragment injectServiceIntegrationPickerFragment2(
        ServiceIntegrationPickerFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private userprofilepresenter.UserProfilePresenter userProfilePresenter() {
      return userprofilemodule.UserProfilePresenterFactory.provide(userProfileModule, userProfilePresenterImpl());
    }

    private forgotpasswordusernamepresenter.ForgotPasswordUsernamePresenter forgotPasswordUsernamePresenter() {
      return forgotpasswordusernamemodule.ForgotPasswordUsernamePresenterFactory.provide(
          forgotPasswordUsernameModule, forgotPasswordUsernamePresenterImpl());
    }

    /**
     * The settings presenter is new per injection. It is built from the settings interactor, over
     * the shared preferences and ApiHelper.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.ui.SettingsFragmentInjector.injectPresenter(fragment, settingsPresenter());
      return fragment;
    }

    private videocallanswerinteractor.VideoCallAnswerInteractor videoCallAnswerInteractor() {
      return videocallanswermodule.VideoCallAnswerInteractorFactory.provide(videoCallAnswerModule,
          videoCallAnswerInteractorImpl());
    }

    private getstarteddialoginteractor.GetStartedDialogInteractor getStartedDialogInteractor() {
      return getstarteddialogmodule.GetStartedDialogInteractorFactory.provide(getStartedDialogModule,
          getStartedDialogInteractorImpl());
    }

    private StartVideoCallPopupFragment injectStartVideoCallPopupFragment2(StartVideoCallPopupFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      startvideocallinjection.StartVideoCallPopupFragmentInjector.injectPresenter(fragment, startVideoCallPresenter());
      return fragment;
    }

    private videocallanswerinteractor.VideoCallAnswerInteractorImpl videoCallAnswerInteractorImpl() {
      return new videocallanswerinteractor.VideoCallAnswerInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private getstarteddialoginteractor.GetStartedDialogInteractorImpl getStartedDialogInteractorImpl() {
      return new getstarteddialoginteractor.GetStartedDialogInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    /**
     * Dialogs take the tracker through BaseDialogFragmentInjector; ViewModel-backed fragments use
     * BaseViewModelFragmentInjector, and presenter fragments use BaseFragmentInjector.
     */
    private StatusSelectFragmentDialog injectStatusSelectFragmentDialog2(StatusSelectFragmentDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
      return dialog;
    }

    private videocallanswerpresenter.VideoCallAnswerPresenterImpl videoCallAnswerPresenterImpl() {
      return new videocallanswerpresenter.VideoCallAnswerPresenterImpl(videoCallAnswerInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private getstarteddialogpresenter.GetStartedDialogPresenterImpl getStartedDialogPresenterImpl() {
      return new getstarteddialogpresenter.GetStartedDialogPresenterImpl(getStartedDialogInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private UserEditProfileFragment injectUserEditProfileFragment2(UserEditProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      usereditprofileinjection.UserEditProfileFragmentInjector.injectPresenter(fragment, userEditProfilePresenter());
      return fragment;
    }

    private videocallanswerpresenter.VideoCallAnswerPresenter videoCallAnswerPresenter() {
      return videocallanswermodule.VideoCallAnswerPresenterFactory.provide(videoCallAnswerModule,
          videoCallAnswerPresenterImpl());
    }

    private getstarteddialogpresenter.GetStartedDialogPresenter getStartedDialogPresenter() {
      return getstarteddialogmodule.GetStartedDialogPresenterFactory.provide(getStartedDialogModule,
          getStartedDialogPresenterImpl());
    }

    private UserProfileFragment injectUserProfileFragment2(UserProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      userprofileinjection.UserProfileFragmentInjector.injectPresenter(fragment, userProfilePresenter());
      return fragment;
    }

    private welcomeinteractor.WelcomeInteractor welcomeInteractor() {
      return welcomemodule.WelcomeInteractorFactory.provide(welcomeModule, welcomeInteractorImpl());
    }

    private AddPhoneNumberDialogFragment injectAddPhoneNumberDialogFragment2(AddPhoneNumberDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private VideoCallAnswerFragment injectVideoCallAnswerFragment2(VideoCallAnswerFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      videocallanswerinjection.VideoCallAnswerFragmentInjector.injectPresenter(fragment, videoCallAnswerPresenter());
      return fragment;
    }

    private welcomeinteractor.WelcomeInteractorImpl welcomeInteractorImpl() {
      return new welcomeinteractor.WelcomeInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private AttachmentCameraDialogFragment injectAttachmentCameraDialogFragment2(
        AttachmentCameraDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private WelcomeFragment injectWelcomeFragment2(WelcomeFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      welcomeinjection.WelcomeFragmentInjector.injectPresenter(fragment, welcomePresenter());
      return fragment;
    }

    private welcomepresenter.WelcomePresenterImpl welcomePresenterImpl() {
      return new welcomepresenter.WelcomePresenterImpl(welcomeInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private AttachmentGalleryDialogFragment injectAttachmentGalleryDialogFragment2(
        AttachmentGalleryDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private logoutdialoginteractor.LogoutDialogInteractor logoutDialogInteractor() {
      return logoutdialogmodule.LogoutDialogInteractorFactory.provide(logoutDialogModule,
          logoutDialogInteractorImpl());
    }

    private welcomepresenter.WelcomePresenter welcomePresenter() {
      return welcomemodule.WelcomePresenterFactory.provide(welcomeModule, welcomePresenterImpl());
    }

    private AttachmentPhotoDialogFragment injectAttachmentPhotoDialogFragment2(AttachmentPhotoDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private logoutdialoginteractor.LogoutDialogInteractorImpl logoutDialogInteractorImpl() {
      return new logoutdialoginteractor.LogoutDialogInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private CancelCommentChanges injectCancelCommentChanges2(CancelCommentChanges changes) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(changes, appComponent.analyticsTracker());
      return changes;
    }

    /**
     * The logout presenter also takes the shared media repository (33). Showing the dialog builds
     * id 33 and the authorized chain if they do not exist yet.
     */
    private logoutdialogpresenter.LogoutDialogPresenterImpl logoutDialogPresenterImpl() {
      return new logoutdialogpresenter.LogoutDialogPresenterImpl(logoutDialogInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          (util.MediaRepository) appComponent.mediaRepositoryProvider.get());
    }

    private CaregiverComplaintFeedFilterFragment injectCaregiverComplaintFeedFilterFragment2(
        CaregiverComplaintFeedFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private logoutdialogpresenter.LogoutDialogPresenter logoutDialogPresenter() {
      return logoutdialogmodule.LogoutDialogPresenterFactory.provide(logoutDialogModule, logoutDialogPresenterImpl());
    }

    private CaregiversFragment injectCaregiversFragment2(CaregiversFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      app.dashboard.injection.CaregiversFragmentInjector.injectPresenter(fragment, caregiversPresenter());
      return fragment;
    }

    private notificationinteractor.NotificationInteractor notificationInteractor() {
      return notificationmodule.NotificationInteractorFactory.provide(notificationModule,
          notificationInteractorImpl());
    }

    private ComplaintFeedCompanyFilterFragment injectComplaintFeedCompanyFilterFragment2(
        ComplaintFeedCompanyFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private notificationinteractor.NotificationInteractorImpl notificationInteractorImpl() {
      return new notificationinteractor.NotificationInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private ComplaintFeedFilterFragment injectComplaintFeedFilterFragment2(ComplaintFeedFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    /**
     * The notification presenter gets a new NotificationHelper each time it is built.
     */
    private notificationpresenter.NotificationPresenterImpl notificationPresenterImpl() {
      return new notificationpresenter.NotificationPresenterImpl(notificationInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.notificationHelper());
    }

    private ComplaintFeedFragment injectComplaintFeedFragment2(ComplaintFeedFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private notificationpresenter.NotificationPresenter notificationPresenter() {
      return notificationmodule.NotificationPresenterFactory.provide(notificationModule, notificationPresenterImpl());
    }

    private ComplaintFeedNodesFilterFragment injectComplaintFeedNodesFilterFragment2(
        ComplaintFeedNodesFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private postactioninteractor.PostActionInteractor postActionInteractor() {
      return postactionmodule.PostActionInteractorFactory.provide(postActionModule, postActionInteractorImpl());
    }

    private ComplaintFeedServiceTypeFilterFragment injectComplaintFeedServiceTypeFilterFragment2(
        ComplaintFeedServiceTypeFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    /**
     * Besides preferences and ApiHelper, the interactor reads the shared database.
     */
    private postactioninteractor.PostActionInteractorImpl postActionInteractorImpl() {
      return new postactioninteractor.PostActionInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get(), (MyoDatabase) appComponent.databaseProvider.get());
    }

    private CountryCodeFragment injectCountryCodeFragment2(CountryCodeFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    /**
     * Each post action presenter gets a new ShareHelper and a new MediaCompressor.
     */
    private postactionpresenter.PostActionPresenterImpl postActionPresenterImpl() {
      return new postactionpresenter.PostActionPresenterImpl(postActionInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          shareHelper(), appComponent.mediaCompressor());
    }

    /**
     * The downloader is the single shared instance from id 34. Its first use builds the document
     * repository and the authorized chain.
     */
    private DownloadDocumentFragmentDialog injectDownloadDocumentFragmentDialog2(
        DownloadDocumentFragmentDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
      downloaddocument.DownloadDocumentFragmentDialogInjector.injectDocumentDownloader(dialog,
          (app.util.DocumentDownloader) appComponent.documentDownloaderProvider.get());
      return dialog;
    }

    private postactionpresenter.PostActionPresenter postActionPresenter() {
      return postactionmodule.PostActionPresenterFactory.provide(postActionModule, postActionPresenterImpl());
    }

    /**
     * Besides the presenter, receives the shared document downloader, like the resident profile
     * fragment and the generic service fragments.
     */
    private EmployeeProfileFragment injectEmployeeProfileFragment2(EmployeeProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      employeeprofileinjection.EmployeeProfileFragmentInjector.injectPresenter(fragment, employeeProfilePresenter());
      employeeprofileinjection.EmployeeProfileFragmentInjector.injectDocumentDownloader(fragment,
          (app.util.DocumentDownloader) appComponent.documentDownloaderProvider.get());
      return fragment;
    }

    private relativelistinteractor.RelativeListInteractor relativeListInteractor() {
      return relativelistmodule.RelativeListInteractorFactory.provide(relativeListModule,
          relativeListInteractorImpl());
    }

    private ErrorDialog injectErrorDialog2(ErrorDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
      return dialog;
    }

    private relativelistinteractor.RelativeListInteractorImpl relativeListInteractorImpl() {
      return new relativelistinteractor.RelativeListInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private ForgotPasswordEmailFragment injectForgotPasswordEmailFragment2(ForgotPasswordEmailFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      forgotpasswordemailinjection.ForgotPasswordEmailFragmentInjector.injectPresenter(fragment,
          forgotPasswordEmailPresenter());
      return fragment;
    }

    /**
     * The relative list presenter also gets a new DateHelper.
     */
    private relativelistpresenter.RelativeListPresenterImpl relativeListPresenterImpl() {
      return new relativelistpresenter.RelativeListPresenterImpl(relativeListInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.dateHelper());
    }

    private ForgotPasswordUsernameFragment injectForgotPasswordUsernameFragment2(
        ForgotPasswordUsernameFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      forgotpasswordusernameinjection.ForgotPasswordUsernameFragmentInjector.injectPresenter(fragment,
          forgotPasswordUsernamePresenter());
      return fragment;
    }

    private relativelistpresenter.RelativeListPresenter relativeListPresenter() {
      return relativelistmodule.RelativeListPresenterFactory.provide(relativeListModule, relativeListPresenterImpl());
    }

    /**
     * Receives the shared document downloader. The detail, feed and list fragments all hold the
     * same instance.
     */
    private GenericServiceDetailFragment injectGenericServiceDetailFragment2(GenericServiceDetailFragment fragment) {
      genericservicedetail.GenericServiceDetailFragmentInjector.injectDocumentDownloader(fragment,
          (app.util.DocumentDownloader) appComponent.documentDownloaderProvider.get());
      return fragment;
    }

    private relativesinteractor.RelativesInteractor relativesInteractor() {
      return relativesmodule.RelativesInteractorFactory.provide(relativesModule, relativesInteractorImpl());
    }

    /**
     * Gets the shared downloader (34) and the shared attachment handler (25).
     */
    private GenericServiceFeedFragment injectGenericServiceFeedFragment2(GenericServiceFeedFragment fragment) {
      genericservicefeed.GenericServiceFeedFragmentInjector.injectDocumentDownloader(fragment,
          (app.util.DocumentDownloader) appComponent.documentDownloaderProvider.get());
      genericservicefeed.GenericServiceFeedFragmentInjector.injectAttachmentHandler(fragment,
          (files.AttachmentHandler) appComponent.attachmentHandlerProvider.get());
      return fragment;
    }

    private relativesinteractor.RelativesInteractorImpl relativesInteractorImpl() {
      return new relativesinteractor.RelativesInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private GenericServiceListFragment injectGenericServiceListFragment2(GenericServiceListFragment fragment) {
      genericservicelist.GenericServiceListFragmentInjector.injectDocumentDownloader(fragment,
          (app.util.DocumentDownloader) appComponent.documentDownloaderProvider.get());
      genericservicelist.GenericServiceListFragmentInjector.injectAttachmentHandler(fragment,
          (files.AttachmentHandler) appComponent.attachmentHandlerProvider.get());
      return fragment;
    }

    private relativespresenter.RelativesPresenterImpl relativesPresenterImpl() {
      return new relativespresenter.RelativesPresenterImpl(relativesInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private GetStartedDialogFragment injectGetStartedDialogFragment2(GetStartedDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      getstarteddialoginjection.GetStartedDialogFragmentInjector.injectPresenter(fragment,
          getStartedDialogPresenter());
      return fragment;
    }

    private relativespresenter.RelativesPresenter relativesPresenter() {
      return relativesmodule.RelativesPresenterFactory.provide(relativesModule, relativesPresenterImpl());
    }

    private GetStartedFragment injectGetStartedFragment2(GetStartedFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private residentprofileinteractor.ResidentProfileInteractor residentProfileInteractor() {
      return residentprofilemodule.ResidentProfileInteractorFactory.provide(residentProfileModule,
          residentProfileInteractorImpl());
    }

    private HomeFeedNodesFilterFragment injectHomeFeedNodesFilterFragment2(HomeFeedNodesFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    /**
     * Besides preferences and ApiHelper, this interactor reads the shared database.
     */
    private residentprofileinteractor.ResidentProfileInteractorImpl residentProfileInteractorImpl() {
      return new residentprofileinteractor.ResidentProfileInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get(),
          (MyoDatabase) appComponent.databaseProvider.get());
    }

    private HomeFeedUserTypeFilterFragment injectHomeFeedUserTypeFilterFragment2(
        HomeFeedUserTypeFilterFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    /**
     * Also gets a new DateHelper and a new ProfileHelper on each build.
     */
    private residentprofilepresenter.ResidentProfilePresenterImpl residentProfilePresenterImpl() {
      return new residentprofilepresenter.ResidentProfilePresenterImpl(residentProfileInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.dateHelper(), appComponent.profileHelper());
    }

    private IntegrationComplaintCreateFragment injectIntegrationComplaintCreateFragment2(
        IntegrationComplaintCreateFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private residentprofilepresenter.ResidentProfilePresenter residentProfilePresenter() {
      return residentprofilemodule.ResidentProfilePresenterFactory.provide(residentProfileModule,
          residentProfilePresenterImpl());
    }

    private IntegrationComplaintsFragment injectIntegrationComplaintsFragment2(IntegrationComplaintsFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private seniorsinteractor.SeniorsInteractor seniorsInteractor() {
      return seniorsmodule.SeniorsInteractorFactory.provide(seniorsModule, seniorsInteractorImpl());
    }

    private InviteAnotherRelativeDialog injectInviteAnotherRelativeDialog2(InviteAnotherRelativeDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
      return dialog;
    }

    private seniorsinteractor.SeniorsInteractorImpl seniorsInteractorImpl() {
      return new seniorsinteractor.SeniorsInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private InviteRelativeFragment injectInviteRelativeFragment2(InviteRelativeFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private seniorspresenter.SeniorsPresenterImpl seniorsPresenterImpl() {
      return new seniorspresenter.SeniorsPresenterImpl(seniorsInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private LogoutDialogFragment injectLogoutDialogFragment2(LogoutDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      logoutdialoginjection.LogoutDialogFragmentInjector.injectPresenter(fragment, logoutDialogPresenter());
      return fragment;
    }

    private seniorspresenter.SeniorsPresenter seniorsPresenter() {
      return seniorsmodule.SeniorsPresenterFactory.provide(seniorsModule, seniorsPresenterImpl());
    }

    private MoreAttachmentDialogFragment injectMoreAttachmentDialogFragment2(MoreAttachmentDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private settingsinteractor.SettingsInteractor settingsInteractor() {
      return settingsmodule.SettingsInteractorFactory.provide(settingsModule, settingsInteractorImpl());
    }

    private NotificationFragment injectNotificationFragment2(NotificationFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      notificationmodule.NotificationFragmentInjector.injectPresenter(fragment, notificationPresenter());
      return fragment;
    }

    private settingsinteractor.SettingsInteractorImpl settingsInteractorImpl() {
      return new settingsinteractor.SettingsInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private caregiversinteractor.CaregiversInteractor caregiversInteractor() {
      return caregiversmodule.CaregiversInteractorFactory.provide(caregiversModule, caregiversInteractorImpl());
    }

    /**
     * The presenter comes from the enclosing activity component and is built with that activity's
     * PdfViewerModule. It is new on every fragment injection, so two PdfViewerFragments in one
     * activity get separate presenters.
     */
    private PdfViewerFragment injectPdfViewerFragment2(PdfViewerFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      pdfviewerinjection.PdfViewerFragmentInjector.injectPresenter(fragment, activityComponent.pdfViewerPresenter());
      return fragment;
    }

    private settingspresenter.SettingsPresenterImpl settingsPresenterImpl() {
      return new settingspresenter.SettingsPresenterImpl(settingsInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private caregiversinteractor.CaregiversInteractorImpl caregiversInteractorImpl() {
      return new caregiversinteractor.CaregiversInteractorImpl((AppPreferences) appComponent.preferencesProvider.get(),
          (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private PeopleFragment injectPeopleFragment2(PeopleFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    /**
     * The return type comes from app.feature2, while the module and impl come from settingsmodule
     * and settingspresenter.
     */
    private app.feature2.SettingsPresenter settingsPresenter() {
      return settingsmodule.SettingsPresenterFactory.provide(settingsModule, settingsPresenterImpl());
    }

    private caregiverspresenter.CaregiversPresenterImpl caregiversPresenterImpl() {
      return new caregiverspresenter.CaregiversPresenterImpl(caregiversInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private PostActionDialogFragment injectPostActionDialogFragment2(PostActionDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      postactioninjection.PostActionDialogFragmentInjector.injectPresenter(fragment, postActionPresenter());
      return fragment;
    }

    private startvideocallinteractor.StartVideoCallInteractor startVideoCallInteractor() {
      return startvideocallmodule.StartVideoCallInteractorFactory.provide(startVideoCallModule,
          startVideoCallInteractorImpl());
    }

    private caregiverspresenter.CaregiversPresenter caregiversPresenter() {
      return caregiversmodule.CaregiversPresenterFactory.provide(caregiversModule, caregiversPresenterImpl());
    }

    private PostReactionsFragment injectPostReactionsFragment2(PostReactionsFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private startvideocallinteractor.StartVideoCallInteractorImpl startVideoCallInteractorImpl() {
      return new startvideocallinteractor.StartVideoCallInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private employeeprofileinteractor.EmployeeProfileInteractor employeeProfileInteractor() {
      return employeeprofilemodule.EmployeeProfileInteractorFactory.provide(employeeProfileModule,
          employeeProfileInteractorImpl());
    }

    private ReInviteSuccessDialog injectReInviteSuccessDialog2(ReInviteSuccessDialog dialog) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(dialog, appComponent.analyticsTracker());
      return dialog;
    }

    /**
     * The start-video-call presenter also gets a new DateHelper.
     */
    private startvideocallpresenter.StartVideoCallPresenterImpl startVideoCallPresenterImpl() {
      return new startvideocallpresenter.StartVideoCallPresenterImpl(startVideoCallInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.dateHelper());
    }

    private employeeprofileinteractor.EmployeeProfileInteractorImpl employeeProfileInteractorImpl() {
      return new employeeprofileinteractor.EmployeeProfileInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private RelativeListPopupFragment injectRelativeListPopupFragment2(RelativeListPopupFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      relativelistinjection.RelativeListPopupFragmentInjector.injectPresenter(fragment, relativeListPresenter());
      return fragment;
    }

    private startvideocallpresenter.StartVideoCallPresenter startVideoCallPresenter() {
      return startvideocallmodule.StartVideoCallPresenterFactory.provide(startVideoCallModule,
          startVideoCallPresenterImpl());
    }

    /**
     * Like the resident profile presenter, it gets a new DateHelper and a new ProfileHelper.
     */
    private employeeprofilepresenter.EmployeeProfilePresenterImpl employeeProfilePresenterImpl() {
      return new employeeprofilepresenter.EmployeeProfilePresenterImpl(employeeProfileInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.dateHelper(), appComponent.profileHelper());
    }

    private RelativesFragment injectRelativesFragment2(RelativesFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      relativesinjection.RelativesFragmentInjector.injectPresenter(fragment, relativesPresenter());
      return fragment;
    }

    /**
     * A new helper on each call over the shared context. Only the post action presenter uses it.
     */
    private files.ShareHelper shareHelper() {
      return new files.ShareHelper((Context) appComponent.contextProvider.get());
    }

    private employeeprofilepresenter.EmployeeProfilePresenter employeeProfilePresenter() {
      return employeeprofilemodule.EmployeeProfilePresenterFactory.provide(employeeProfileModule,
          employeeProfilePresenterImpl());
    }

    private ResidentProfileFragment injectResidentProfileFragment2(ResidentProfileFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      residentprofileinjection.ResidentProfileFragmentInjector.injectPresenter(fragment, residentProfilePresenter());
      residentprofileinjection.ResidentProfileFragmentInjector.injectDocumentDownloader(fragment,
          (app.util.DocumentDownloader) appComponent.documentDownloaderProvider.get());
      return fragment;
    }

    private usereditprofileinteractor.UserEditProfileInteractor userEditProfileInteractor() {
      return usereditprofilemodule.UserEditProfileInteractorFactory.provide(userEditProfileModule,
          userEditProfileInteractorImpl());
    }

    private forgotpasswordemailinteractor.ForgotPasswordEmailInteractor forgotPasswordEmailInteractor() {
      return forgotpasswordemailmodule.ForgotPasswordEmailInteractorFactory.provide(forgotPasswordEmailModule,
          forgotPasswordEmailInteractorImpl());
    }

    private SaveDialogFragment injectSaveDialogFragment2(SaveDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private usereditprofileinteractor.UserEditProfileInteractorImpl userEditProfileInteractorImpl() {
      return new usereditprofileinteractor.UserEditProfileInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private forgotpasswordemailinteractor.ForgotPasswordEmailInteractorImpl forgotPasswordEmailInteractorImpl() {
      return new forgotpasswordemailinteractor.ForgotPasswordEmailInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private SaveInviteRelativeDialogFragment injectSaveInviteRelativeDialogFragment2(
        SaveInviteRelativeDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private usereditprofilepresenter.UserEditProfilePresenterImpl userEditProfilePresenterImpl() {
      return new usereditprofilepresenter.UserEditProfilePresenterImpl(userEditProfileInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.dateHelper());
    }

    private forgotpasswordemailpresenter.ForgotPasswordEmailPresenterImpl forgotPasswordEmailPresenterImpl() {
      return new forgotpasswordemailpresenter.ForgotPasswordEmailPresenterImpl(forgotPasswordEmailInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule));
    }

    private SaveStoryDialogFragment injectSaveStoryDialogFragment2(SaveStoryDialogFragment fragment) {
      BaseDialogFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private usereditprofilepresenter.UserEditProfilePresenter userEditProfilePresenter() {
      return usereditprofilemodule.UserEditProfilePresenterFactory.provide(userEditProfileModule,
          userEditProfilePresenterImpl());
    }

    /**
     * The return type comes from app.login, while the module and impl come from the
     * forgotpasswordemail packages.
     */
    private app.login.ForgotPasswordEmailPresenter forgotPasswordEmailPresenter() {
      return forgotpasswordemailmodule.ForgotPasswordEmailPresenterFactory.provide(forgotPasswordEmailModule,
          forgotPasswordEmailPresenterImpl());
    }

    private SeniorsFragment injectSeniorsFragment2(SeniorsFragment fragment) {
      BaseFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      seniorsinjection.SeniorsFragmentInjector.injectPresenter(fragment, seniorsPresenter());
      return fragment;
    }

    private userprofileinteractor.UserProfileInteractor userProfileInteractor() {
      return userprofilemodule.UserProfileInteractorFactory.provide(userProfileModule, userProfileInteractorImpl());
    }

    private forgotpasswordusernameinteractor.ForgotPasswordUsernameInteractorImpl forgotPasswordUsernameInteractorImpl() {
      return new forgotpasswordusernameinteractor.ForgotPasswordUsernameInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private ServiceComplaintFragment injectServiceComplaintFragment2(ServiceComplaintFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private userprofileinteractor.UserProfileInteractorImpl userProfileInteractorImpl() {
      return new userprofileinteractor.UserProfileInteractorImpl(
          (AppPreferences) appComponent.preferencesProvider.get(), (ApiHelper) appComponent.apiHelperProvider.get());
    }

    private forgotpasswordusernameinteractor.ForgotPasswordUsernameInteractor forgotPasswordUsernameInteractor() {
      return forgotpasswordusernamemodule.ForgotPasswordUsernameInteractorFactory.provide(
          forgotPasswordUsernameModule, forgotPasswordUsernameInteractorImpl());
    }

    private ServiceInfoFragment injectServiceInfoFragment2(ServiceInfoFragment fragment) {
      BaseViewModelFragmentInjector.injectAnalyticsTracker(fragment, appComponent.analyticsTracker());
      return fragment;
    }

    private userprofilepresenter.UserProfilePresenterImpl userProfilePresenterImpl() {
      return new userprofilepresenter.UserProfilePresenterImpl(userProfileInteractor(),
          IoDispatcherFactory.provide(appComponent.appModule), MainDispatcherFactory.provide(appComponent.appModule),
          appComponent.dateHelper());
    }

    @Override
    public void injectServiceIntegrationPickerFragment(ServiceIntegrationPickerFragment fragment) {
      injectServiceIntegrationPickerFragment2(fragment);
    }

    /**
     * UserProfileEditFragmentAction receives nothing from this component.
     */
    @Override
    public void injectUserProfileEditFragmentAction(UserProfileEditFragmentAction action) {
    }

    @Override
    public void injectComplaintFeedNodesFilterFragment(ComplaintFeedNodesFilterFragment fragment) {
      injectComplaintFeedNodesFilterFragment2(fragment);
    }

    @Override
    public void injectLogoutDialogFragment(LogoutDialogFragment fragment) {
      injectLogoutDialogFragment2(fragment);
    }

    @Override
    public void injectGenericServiceListFragment(GenericServiceListFragment fragment) {
      injectGenericServiceListFragment2(fragment);
    }

    @Override
    public void injectIntegrationComplaintsFragment(IntegrationComplaintsFragment fragment) {
      injectIntegrationComplaintsFragment2(fragment);
    }

    @Override
    public void injectEmployeeProfileFragment(EmployeeProfileFragment fragment) {
      injectEmployeeProfileFragment2(fragment);
    }

    @Override
    public void injectGetStartedDialogFragment(GetStartedDialogFragment fragment) {
      injectGetStartedDialogFragment2(fragment);
    }

    @Override
    public void injectRelativeListPopupFragment(RelativeListPopupFragment fragment) {
      injectRelativeListPopupFragment2(fragment);
    }

    @Override
    public void injectPostActionDialogFragment(PostActionDialogFragment fragment) {
      injectPostActionDialogFragment2(fragment);
    }

    @Override
    public void injectComplaintFeedFilterFragment(ComplaintFeedFilterFragment fragment) {
      injectComplaintFeedFilterFragment2(fragment);
    }

    @Override
    public void injectGetStartedFragment(GetStartedFragment fragment) {
      injectGetStartedFragment2(fragment);
    }

    @Override
    public void injectErrorDialog(ErrorDialog dialog) {
      injectErrorDialog2(dialog);
    }

    @Override
    public void injectIntegrationComplaintCreateFragment(IntegrationComplaintCreateFragment fragment) {
      injectIntegrationComplaintCreateFragment2(fragment);
    }

    @Override
    public void injectReInviteSuccessDialog(ReInviteSuccessDialog dialog) {
      injectReInviteSuccessDialog2(dialog);
    }

    /**
     * PostCreateFragment receives nothing from this component.
     */
    @Override
    public void injectPostCreateFragment(PostCreateFragment fragment) {
    }

    @Override
    public void injectCaregiversFragment(CaregiversFragment fragment) {
      injectCaregiversFragment2(fragment);
    }

    @Override
    public void injectForgotPasswordEmailFragment(ForgotPasswordEmailFragment fragment) {
      injectForgotPasswordEmailFragment2(fragment);
    }

    @Override
    public void injectComplaintFeedFragment(ComplaintFeedFragment fragment) {
      injectComplaintFeedFragment2(fragment);
    }

    @Override
    public void injectStatusSelectFragmentDialog(StatusSelectFragmentDialog dialog) {
      injectStatusSelectFragmentDialog2(dialog);
    }

    /**
     * PendingPostActionsFragmentDialog receives nothing from this component; its ViewModel is
     * created through the ViewModel component instead.
     */
    @Override
    public void injectPendingPostActionsFragmentDialog(PendingPostActionsFragmentDialog dialog) {
    }

    @Override
    public void injectVideoCallAnswerFragment(VideoCallAnswerFragment fragment) {
      injectVideoCallAnswerFragment2(fragment);
    }

    @Override
    public void injectAttachmentPhotoDialogFragment(AttachmentPhotoDialogFragment fragment) {
      injectAttachmentPhotoDialogFragment2(fragment);
    }

    @Override
    public void injectInviteAnotherRelativeDialog(InviteAnotherRelativeDialog dialog) {
      injectInviteAnotherRelativeDialog2(dialog);
    }

    /**
     * GenericServiceCreateFragment receives nothing here; its ViewModel (case 9) carries its
     * dependencies.
     */
    @Override
    public void injectGenericServiceCreateFragment(GenericServiceCreateFragment fragment) {
    }

    @Override
    public void injectSeniorsFragment(SeniorsFragment fragment) {
      injectSeniorsFragment2(fragment);
    }

    /**
     * Delegates to the enclosing activity component. Fragments therefore use the same ViewModel
     * key set and the same retained component as their activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectInviteRelativeFragment(InviteRelativeFragment fragment) {
      injectInviteRelativeFragment2(fragment);
    }

    @Override
    public void injectSaveDialogFragment(SaveDialogFragment fragment) {
      injectSaveDialogFragment2(fragment);
    }

    /**
     * EditCommentDialogFragment receives nothing from this component.
     */
    @Override
    public void injectEditCommentDialogFragment(EditCommentDialogFragment fragment) {
    }

    @Override
    public void injectDownloadDocumentFragmentDialog(DownloadDocumentFragmentDialog dialog) {
      injectDownloadDocumentFragmentDialog2(dialog);
    }

    @Override
    public void injectStartVideoCallPopupFragment(StartVideoCallPopupFragment fragment) {
      injectStartVideoCallPopupFragment2(fragment);
    }

    @Override
    public void injectPeopleFragment(PeopleFragment fragment) {
      injectPeopleFragment2(fragment);
    }

    @Override
    public void injectResidentProfileFragment(ResidentProfileFragment fragment) {
      injectResidentProfileFragment2(fragment);
    }

    @Override
    public void injectAddPhoneNumberDialogFragment(AddPhoneNumberDialogFragment fragment) {
      injectAddPhoneNumberDialogFragment2(fragment);
    }

    @Override
    public void injectPdfViewerFragment(PdfViewerFragment fragment) {
      injectPdfViewerFragment2(fragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettingsFragment2(fragment);
    }

    @Override
    public void injectComplaintFeedCompanyFilterFragment(ComplaintFeedCompanyFilterFragment fragment) {
      injectComplaintFeedCompanyFilterFragment2(fragment);
    }

    /**
     * ProgressDialog and CrownDialogFragment receive nothing from this component.
     */
    @Override
    public void injectProgressDialog(ProgressDialog dialog) {
    }

    @Override
    public void injectCrownDialogFragment(CrownDialogFragment fragment) {
    }

    @Override
    public void injectGenericServiceDetailFragment(GenericServiceDetailFragment fragment) {
      injectGenericServiceDetailFragment2(fragment);
    }

    @Override
    public void injectCountryCodeFragment(CountryCodeFragment fragment) {
      injectCountryCodeFragment2(fragment);
    }

    @Override
    public void injectGenericServiceFeedFragment(GenericServiceFeedFragment fragment) {
      injectGenericServiceFeedFragment2(fragment);
    }

    @Override
    public void injectAttachmentCameraDialogFragment(AttachmentCameraDialogFragment fragment) {
      injectAttachmentCameraDialogFragment2(fragment);
    }

    /**
     * GenericServiceEditDialogFragment receives nothing from this component.
     */
    @Override
    public void injectGenericServiceEditDialogFragment(GenericServiceEditDialogFragment fragment) {
    }

    @Override
    public void injectCancelCommentChanges(CancelCommentChanges changes) {
      injectCancelCommentChanges2(changes);
    }

    @Override
    public void injectRelativesFragment(RelativesFragment fragment) {
      injectRelativesFragment2(fragment);
    }

    /**
     * FeedbackActionsFragmentDialog receives nothing here; its ViewModel (case 8) carries its
     * dependencies.
     */
    @Override
    public void injectFeedbackActionsFragmentDialog(FeedbackActionsFragmentDialog dialog) {
    }

    @Override
    public void injectForgotPasswordUsernameFragment(ForgotPasswordUsernameFragment fragment) {
      injectForgotPasswordUsernameFragment2(fragment);
    }

    @Override
    public void injectSaveStoryDialogFragment(SaveStoryDialogFragment fragment) {
      injectSaveStoryDialogFragment2(fragment);
    }

    @Override
    public void injectHomeFeedUserTypeFilterFragment(HomeFeedUserTypeFilterFragment fragment) {
      injectHomeFeedUserTypeFilterFragment2(fragment);
    }

    @Override
    public void injectHomeFeedNodesFilterFragment(HomeFeedNodesFilterFragment fragment) {
      injectHomeFeedNodesFilterFragment2(fragment);
    }

    @Override
    public void injectMoreAttachmentDialogFragment(MoreAttachmentDialogFragment fragment) {
      injectMoreAttachmentDialogFragment2(fragment);
    }

    @Override
    public void injectServiceComplaintFragment(ServiceComplaintFragment fragment) {
      injectServiceComplaintFragment2(fragment);
    }

    @Override
    public void injectAttachmentGalleryDialogFragment(AttachmentGalleryDialogFragment fragment) {
      injectAttachmentGalleryDialogFragment2(fragment);
    }

    @Override
    public void injectUserEditProfileFragment(UserEditProfileFragment fragment) {
      injectUserEditProfileFragment2(fragment);
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment fragment) {
      injectUserProfileFragment2(fragment);
    }

    @Override
    public void injectComplaintFeedServiceTypeFilterFragment(ComplaintFeedServiceTypeFilterFragment fragment) {
      injectComplaintFeedServiceTypeFilterFragment2(fragment);
    }

    @Override
    public void injectPostReactionsFragment(PostReactionsFragment fragment) {
      injectPostReactionsFragment2(fragment);
    }

    @Override
    public void injectSaveInviteRelativeDialogFragment(SaveInviteRelativeDialogFragment fragment) {
      injectSaveInviteRelativeDialogFragment2(fragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
      injectWelcomeFragment2(fragment);
    }

    @Override
    public void injectCaregiverComplaintFeedFilterFragment(CaregiverComplaintFeedFilterFragment fragment) {
      injectCaregiverComplaintFeedFilterFragment2(fragment);
    }

    @Override
    public void injectServiceInfoFragment(ServiceInfoFragment fragment) {
      injectServiceInfoFragment2(fragment);
    }

    @Override
    public void injectNotificationFragment(NotificationFragment fragment) {
      injectNotificationFragment2(fragment);
    }
  }

  /**
   * A service must be supplied before build().
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {

    private Service service;

    private final AppComponentImpl appComponent;

    private ServiceComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws IllegalStateException if service() was not called first.
     */
    @Override
    public MyoServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }

    /**
     * A null service throws NullPointerException here.
     */
    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be supplied before build().
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Throws IllegalStateException when either value was never set. The handle is then stored in
     * the new component for every ViewModel case that reads it.
     */
    @Override
    public MyoViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle,
          viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * A fragment must be supplied before build().
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Throws IllegalStateException if fragment() was not called. Otherwise it creates a new
     * instance of every fragment module for each fragment component.
     */
    @Override
    public MyoFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent,
          new caregiversmodule.CaregiversModule(), new employeeprofilemodule.EmployeeProfileModule(),
          new forgotpasswordemailmodule.ForgotPasswordEmailModule(),
          new forgotpasswordusernamemodule.ForgotPasswordUsernameModule(),
          new getstarteddialogmodule.GetStartedDialogModule(), new logoutdialogmodule.LogoutDialogModule(),
          new notificationmodule.NotificationModule(), new postactionmodule.PostActionModule(),
          new relativelistmodule.RelativeListModule(), new relativesmodule.RelativesModule(),
          new residentprofilemodule.ResidentProfileModule(), new seniorsmodule.SeniorsModule(),
          new settingsmodule.SettingsModule(), new startvideocallmodule.StartVideoCallModule(),
          new usereditprofilemodule.UserEditProfileModule(), new userprofilemodule.UserProfileModule(),
          new videocallanswermodule.VideoCallAnswerModule(), new videocallmodule.VideoCallModule(),
          new welcomemodule.WelcomeModule(), fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * An activity must be supplied before build().
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was not called. Otherwise each activity component
     * gets new audio recording, home screen, PDF viewer and user profile modules.
     */
    @Override
    public MyoActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent,
          new audiorecordingmodule.AudioRecordingModule(), new homescreenmodule.HomeScreenModule(),
          new pdfviewermodule.PdfViewerModule(), new userprofileactivitymodule.UserProfileActivityModule(), activity);
    }
  }

  /**
   * Needs no input. Each build() creates a retained component whose lifecycle is built on first
   * request and then kept.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {

    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyoActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }
}
