package app.resources;

import af.CrownDialogFragmentInjector;
import aj.AjFragmentInjector;
import al.AlFragmentInjector;
import app.analytics.PeopleFragmentInjector;
import app.attachment.AttachmentCameraDialogInjector;
import app.binding.external.ExternalBindingInjector;
import app.complaint2.IntegrationComplaintCreateFragmentInjector;
import app.dashboard.injection.CaregiversFragmentInjector;
import app.dialog.inject.ErrorDialogInjector;
import app.dialog.inject.ProgressDialogInjector;
import app.employee.EmployeeProfileInjector;
import app.feed4.FeedFragmentInjector;
import app.genericservice.ListFragmentInjector;
import app.local.DiagnosticsInjector;
import app.media.MediaFragmentListener;
import app.media.MediaListener;
import app.post.create.PostCreateListener;
import app.post2.PostCreateFragmentInjector;
import app.ui.SettingsFragmentInjector;
import app.userprofile.dialog.UserProfileEditFragmentContract;
import be.LogoutDialogFragmentInjector;
import bh.ComplaintEditInjector;
import bi.ComplaintInjector;
import bl.BlFragmentInjector;
import cl.SaveDialogFragmentComponent;
import countrycode.CountryCodeFragmentInjector;
import dk.DkFragmentInjector;
import fi.ForgotPasswordUsernameInjector;
import kc.ComplaintFeedFragmentInjector;
import kd.InviteAnotherRelativeDialogComponent;
import kd.ReInviteSuccessDialogComponent;
import ki.PdfViewerFragmentInjector;
import ll.UserProfileFragmentComponent;
import lm.LmFragmentInjector;
import nc.ComplaintFeedCompanyFilterFragmentInjector;
import nc.ComplaintFeedFilterFragmentInjector;
import nc.ComplaintFeedNodesFilterFragmentInjector;
import nc.ComplaintFeedServiceTypeFilterFragmentInjector;
import nd.RelativesFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import qk.QkFragmentInjector;
import rc.HomeFeedNodesFilterFragmentComponent;
import rd.SeniorsFragmentInjector;
import downloaddocument.DownloadDocumentComponent;
import rj.RjFragmentInjector;
import rk.RkFragmentInjector;
import rm.RmFragmentInjector;
import se.PendingPostActionsDialogInjector;
import serviceintegration.picker.names.ServiceIntegrationPickerInjector;
import sj.ProfileFragmentInjector;
import sk.SaveStoryDialogInjector;
import feedbackactions.FeedbackActionsComponent;
import ti.PostActionDialogInjector;
import statusselect.StatusSelectComponent;
import vc.HomeFeedUserTypeFilterFragmentComponent;
import vg.ComplaintPhotoInjector;
import vi.CancelCommentChangesInjector;
import vl.VlFragmentInjector;
import xj.XjFragmentInjector;
import yf.ComplaintFeedDetailInjector;
import yf.ComplaintFeedInjector;
import zf.ComplaintFeedFooterInjector;
import zj.ZjFragmentInjector;
import zl.ZlFragmentInjector;

/**
 * It aggregates the fragment, dialog and listener interfaces named below, and the concrete
 * subclass must implement all of their methods. Listener and contract interfaces put their methods
 * on the same object as the injectors. A method matching another interface's name and parameter
 * types therefore merges with it, and one differing only in return type fails to compile. Each
 * interface may appear once in the list. A cast of the component to an interface missing here
 * throws ClassCastException at runtime.
 */
public abstract class ServiceComponentBase implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, CountryCodeFragmentInjector, ComplaintFeedFragmentInjector, ComplaintFeedCompanyFilterFragmentInjector, ComplaintFeedFilterFragmentInjector, ComplaintFeedNodesFilterFragmentInjector, ComplaintFeedServiceTypeFilterFragmentInjector, FeedFragmentInjector, HomeFeedNodesFilterFragmentComponent, HomeFeedUserTypeFilterFragmentComponent, CaregiversFragmentInjector, InviteAnotherRelativeDialogComponent, ReInviteSuccessDialogComponent, RelativesFragmentInjector, SeniorsFragmentInjector, PeopleFragmentInjector, LogoutDialogFragmentInjector, SettingsFragmentInjector, DownloadDocumentComponent, PendingPostActionsDialogInjector, FeedbackActionsComponent, StatusSelectComponent, ErrorDialogInjector, ProgressDialogInjector, CrownDialogFragmentInjector, EmployeeProfileInjector, PostCreateListener, MediaListener, MediaFragmentListener, ListFragmentInjector, DiagnosticsInjector, IntegrationComplaintCreateFragmentInjector, ComplaintFeedInjector, ComplaintFeedDetailInjector, ComplaintFeedFooterInjector, ComplaintPhotoInjector, ComplaintEditInjector, ExternalBindingInjector, ComplaintInjector, ForgotPasswordUsernameInjector, PdfViewerFragmentInjector, PostActionDialogInjector, CancelCommentChangesInjector, PostCreateFragmentInjector, AjFragmentInjector, RjFragmentInjector, ProfileFragmentInjector, XjFragmentInjector, ZjFragmentInjector, DkFragmentInjector, ServiceIntegrationPickerInjector, AttachmentCameraDialogInjector, QkFragmentInjector, RkFragmentInjector, SaveStoryDialogInjector, AlFragmentInjector, BlFragmentInjector, SaveDialogFragmentComponent, UserProfileEditFragmentContract, UserProfileFragmentComponent, VlFragmentInjector, ZlFragmentInjector, LmFragmentInjector, RmFragmentInjector {

}
