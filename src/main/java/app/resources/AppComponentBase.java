package app.resources;

import am.AmActivityInjector;
import app.countrycode.CountryCodeListener;
import app.genericservice.ListActivityInjector;
import app.getstarted.GetStartedInjector;
import app.home.injection.HomeScreenActivityInjector;
import app.kitchen.repository.KitchenCreateOrderSideEffect;
import app.media.MediaActivityInjector;
import app.model2.NewsletterDetailsInjector;
import app.notification.NotificationActivityInjector;
import app.post.create.PostCreateActivityComponent;
import app.resetpassword.ResetPasswordInjector;
import app.util.CaptureActivityInjector;
import app.welcome.WelcomeActivityInjector;
import bk.BkActivityInjector;
import ui.base.ActivityInjector;
import dh.DhActivityInjector;
import dl.UserEditProfileActivityComponent;
import fk.FkActivityInjector;
import fm.FmActivityInjector;
import lc.ComplaintFeedCompanyFilterActivityInjector;
import lc.ComplaintFeedNodesFilterActivityInjector;
import lc.ComplaintFeedServiceTypeFilterActivityInjector;
import lc.IntegrationComplaintFeedFilterActivityInjector;
import lk.LkActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import mk.MkActivityInjector;
import ol.UserProfileActivityComponent;
import pdf.injection.PdfViewerInjector;
import qc.HomeFeedNodesFilterActivityComponent;
import tf.TagActivityInjector;
import tj.TjActivityInjector;
import tk.TkActivityInjector;
import uc.HomeFeedUserTypeFilterActivityComponent;
import ug.UgActivityInjector;
import uj.UjActivityInjector;
import videocall.injection.StartVideoCallPopupInjector;
import vj.VjActivityInjector;
import xe.EmployeeProfileActivityInjector;
import xf.ComplaintActivityInjector;
import xh.XhActivityInjector;
import yj.YjActivityInjector;
import zb.HasWorkerInjector;
import zi.ServiceInfoInjector;

/**
 * This class has no body. It only gathers the listed interfaces so the component can be cast to
 * any of them, and a concrete subclass supplies every method. Java rejects the same interface
 * named twice in this list. Methods with the same name and parameter types from different
 * interfaces share one implementation, so inject overloads must differ by parameter type. Same
 * signatures with incompatible return types do not compile. Without its entry here, a cast to an
 * injector throws ClassCastException.
 */
public abstract class AppComponentBase implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, HasWorkerInjector, ActivityInjector, CountryCodeListener, ComplaintFeedCompanyFilterActivityInjector, ComplaintFeedNodesFilterActivityInjector, ComplaintFeedServiceTypeFilterActivityInjector, IntegrationComplaintFeedFilterActivityInjector, HomeFeedNodesFilterActivityComponent, HomeFeedUserTypeFilterActivityComponent, HomeScreenActivityInjector, EmployeeProfileActivityInjector, PostCreateActivityComponent, MediaActivityInjector, ListActivityInjector, GetStartedInjector, TagActivityInjector, ComplaintActivityInjector, KitchenCreateOrderSideEffect, UgActivityInjector, DhActivityInjector, NewsletterDetailsInjector, NotificationActivityInjector, XhActivityInjector, PdfViewerInjector, ServiceInfoInjector, ResetPasswordInjector, TjActivityInjector, UjActivityInjector, VjActivityInjector, YjActivityInjector, BkActivityInjector, FkActivityInjector, LkActivityInjector, MkActivityInjector, TkActivityInjector, UserEditProfileActivityComponent, UserProfileActivityComponent, CaptureActivityInjector, AmActivityInjector, FmActivityInjector, StartVideoCallPopupInjector, WelcomeActivityInjector {

}
