package app.feature2

import app.base.UserSession
import app.ui.ProfileView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import model.ListItem
import presenter.base.BasePresenter

/**
 * The settings list: edit profile, newsletters, push notifications, documents, help and feedback,
 * log out. Titles come from the attached ProfileView, and a chosen entry opens its screen through
 * the view. Name and image come from the stored user profile.
 */
class SettingsPresenter(
    session: UserSession?,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<ProfileView, UserSession>(session, schedulerProvider, compositeDisposable), SettingsContract {

    private val entries = ArrayList<ListItem>()

    private val profileView: ProfileView? get() = view as? ProfileView

    override fun refresh() {
        val view = profileView ?: return
        entries.clear()
        entries += ListItem(view.getEditProfileTitle(), TYPE_EDIT_PROFILE)
        entries += ListItem(view.getNewslettersTitle(), TYPE_NEWSLETTERS, view.getNewslettersSubtitle())
        entries += ListItem(view.getPushNotificationsTitle(), TYPE_PUSH_NOTIFICATIONS)
        entries += ListItem(view.getDocumentsTitle(), TYPE_DOCUMENTS)
        entries += ListItem(view.getHelpTitle(), TYPE_HELP)
        entries += ListItem(view.getLogoutTitle(), TYPE_LOGOUT)
        view.hideProgress()
    }

    override fun getCount(): Int = entries.size

    override fun getEntry(index: Int): ListItem = entries[index]

    override fun getName(): String = session?.getUser()?.getFullName().orEmpty()

    override fun getProfileImageUrl(): String? = session?.getUser()?.profileImage?.preview?.url

    override fun onEntrySelected(item: ListItem?) {
        val view = profileView ?: return
        when (item?.type) {
            TYPE_EDIT_PROFILE -> {
                // Employees edit their caregiver profile, everyone else the relative one.
                val profile = session?.getUser()
                if (profile?.type == "EMPLOYEE") view.openEmployeeProfileEditor(profile) else view.openRelativeProfileEditor(profile)
            }
            TYPE_NEWSLETTERS -> view.openNewsletters()
            TYPE_PUSH_NOTIFICATIONS -> view.openPushNotifications()
            TYPE_DOCUMENTS -> view.openDocuments()
            TYPE_HELP -> view.openHelpAndFeedback()
            TYPE_LOGOUT -> view.showLogoutDialog()
        }
    }

    companion object {
        // Types 0 and 5 need a connection (SettingsFragment checks); ItemAdapter draws 6 with the
        // date label, 1 to 3 and 5 with an arrow, 0 without.
        const val TYPE_LOGOUT = 0
        const val TYPE_EDIT_PROFILE = 1
        const val TYPE_PUSH_NOTIFICATIONS = 2
        const val TYPE_DOCUMENTS = 3
        const val TYPE_HELP = 5
        const val TYPE_NEWSLETTERS = 6
    }
}
