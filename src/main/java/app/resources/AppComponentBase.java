package app.resources;

import activityinjection.EmployeeProfileActivityInjector;
import answeractivityinjection.VideoCallAnswerActivityComponent;
import app.countrycode.CountryCodeListener;
import app.genericservice.ListActivityInjector;
import app.getstarted.GetStartedInjector;
import app.home.injection.HomeScreenActivityInjector;
import app.resetpassword.ResetPasswordInjector;
import app.state.BaseActivityComponent;
import app.util.CaptureActivityInjector;
import app.welcome.WelcomeActivityInjector;
import callactivityinjection.VideoCallActivityComponent;
import complaintfilteractivityinjection.CaregiverIntegrationComplaintFilterActivityInjector;
import complaintsactivityinjection.IntegrationComplaintsActivityInjector;
import createcomponent.PostCreateActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import de.elridor.inviterelative.InviteRelativeActivityInjector;
import detailcomponent.GenericServiceDetailActivityInjector;
import kitchen.KitchenEntryPoint;
import likedby.PostReactionsEntryPoint;
import login.LoginEntryPoint;
import newsletterdi.NewsletterDetailsActivity_GeneratedInjector;
import notificationviewdi.NotificationActivity_GeneratedInjector;
import passworddi.ForgotPasswordActivity_GeneratedInjector;
import pdf.injection.PdfViewerInjector;
import pickeractivityinjection.ServiceIntegrationPickerActivityInjector;
import recording.RecordingComponent;
import serviceinfoinjection.ServiceInfoInjector;
import splashscreeninjection.SplashScreenActivityInjector;
import storycreateinjector.StoryCreateActivityInjector;
import usereditprofile.UserEditProfileActivityComponent;
import userprofile.UserProfileActivityComponent;
import videocall.injection.StartVideoCallPopupInjector;
import zoomableimageinjection.ZoomableImageActivityInjector;

/**
 * This class has no body. It only gathers the listed interfaces so the component can be cast to
 * any of them, and a concrete subclass supplies every method. Java rejects the same interface
 * named twice in this list. Methods with the same name and parameter types from different
 * interfaces share one implementation, so inject overloads must differ by parameter type. Same
 * signatures with incompatible return types do not compile. Without its entry here, a cast to an
 * injector throws ClassCastException.
 */
public abstract class AppComponentBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, BaseActivityComponent, KitchenEntryPoint, CountryCodeListener, InviteRelativeActivityInjector, IntegrationComplaintsActivityInjector, CaregiverIntegrationComplaintFilterActivityInjector, RecordingComponent, UserProfileActivityComponent, SplashScreenActivityInjector, ResetPasswordInjector, ZoomableImageActivityInjector, EmployeeProfileActivityInjector, NotificationActivity_GeneratedInjector, StoryCreateActivityInjector, GenericServiceDetailActivityInjector, ListActivityInjector, PostCreateActivityInjector, ServiceIntegrationPickerActivityInjector, GetStartedInjector, LoginEntryPoint, WelcomeActivityInjector, PostReactionsEntryPoint, StartVideoCallPopupInjector, VideoCallActivityComponent, VideoCallAnswerActivityComponent, HomeScreenActivityInjector, CaptureActivityInjector, NewsletterDetailsActivity_GeneratedInjector, ServiceInfoInjector, PdfViewerInjector, UserEditProfileActivityComponent, ForgotPasswordActivity_GeneratedInjector {

}
