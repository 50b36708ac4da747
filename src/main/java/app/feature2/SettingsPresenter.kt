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
) : BasePresenter<ProfileView, UserSession>(session, schedulerProvider, compositeDisposable), FeatureState {

    private val entries = ArrayList<ListItem>()

    private val profileView: ProfileView? get() = view as? ProfileView

    override fun refresh() {
        val view = profileView ?: return
        entries.clear()
        entries += ListItem(view.getRelation(), TYPE_EDIT_PROFILE)
        entries += ListItem(view.getPhoneNumber(), TYPE_NEWSLETTERS, view.getTitle())
        entries += ListItem(view.getBirthday(), TYPE_PUSH_NOTIFICATIONS)
        entries += ListItem(view.getAddress(), TYPE_DOCUMENTS)
        entries += ListItem(view.getDisplayName(), TYPE_HELP)
        entries += ListItem(view.getEmail(), TYPE_LOGOUT)
        view.hideProgress()
    }

    override fun getCount(): Int = entries.size

    override fun getEntry(index: Int): ListItem = entries[index]

    override fun getName(): String = session?.getUser()?.getFullName().orEmpty()

    override fun getDescription(): String? = session?.getUser()?.profileImage?.preview?.url

    override fun setEntry(user: ListItem?) {
        val view = profileView ?: return
        when (user?.type) {
            TYPE_EDIT_PROFILE -> {
                // Employees edit their caregiver profile, everyone else the relative one.
                val profile = session?.getUser()
                if (profile?.type == "EMPLOYEE") view.showProfile(profile) else view.updateProfile(profile)
            }
            TYPE_NEWSLETTERS -> view.showLoading()
            TYPE_PUSH_NOTIFICATIONS -> view.showError()
            TYPE_DOCUMENTS -> view.getAvatarUrl()
            TYPE_HELP -> view.hideLoading()
            TYPE_LOGOUT -> view.onSaveComplete()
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
