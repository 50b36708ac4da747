/*
 * Settings screen that shows the user's name and picture above a list of settings entries, with
 * list content and click handling delegated to an injected SettingsContract presenter. setupViews
 * wires a RecyclerView adapter that reads entries and the count straight from the presenter,
 * attaches this fragment as the presenter's view and asks it to refresh. The ProfileView overrides
 * supply localized titles and carry out navigation, for the presenter to call: editors, documents,
 * help, newsletters, push settings and the logout dialog. The view binding exists from
 * onCreateView onward, and setupViews must run after it.
 */
package de.elridor.dashboard.fragment.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.dashboard.fragment.settings.logoutdialog.view.LogoutDialogFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.help.view.DocumentsActivity
import de.elridor.help.view.HelpAndFeedbackActivity
import de.elridor.networking.models.UserProfileJson
import de.elridor.newsletter.history.NewsletterHistoryActivity
import de.elridor.pushnotifications.PushNotificationsActivity
import de.elridor.usereditprofile.view.UserEditProfileActivity
import app.di2.ImageLoader
import app.feature2.SettingsContract
import app.feature2.SettingsPresenter
import app.databinding.ProfileScrollBinding2
import app.items.ItemAdapter
import app.resources.ResourceIds3
import app.ui.DividerItemDecoration
import app.ui.ProfileView
import app.util.IndexedList
import app.util.NetworkInfo
import model.ListItem
import javax.inject.Inject
import zendesk.support.guide.HelpCenterActivity

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), ProfileView {
    /**
     * Assigned in onCreateView and read only through getBinding.
     */
    private var binding: ProfileScrollBinding2? = null
    /**
     * Created in setupViews. hideProgress uses it, so calling hideProgress before setupViews
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsListAdapter: ItemAdapter

    @Inject
    lateinit var presenter: SettingsContract

    /**
     * Passes the presenter's current name and image URL together to ImageLoader, which draws into
     * the profileImage view.
     */
    private fun loadProfileImage() {
        ImageLoader.loadImageOrInitials(
            requireContext(),
            presenter.name,
            presenter.profileImageUrl,
            getBinding().profileImage
        )
    }

    private fun showProfileName() {
        getBinding().nameText.text = presenter.name
    }

    /**
     * Throws NullPointerException if called before onCreateView has assigned the binding.
     */
    private fun getBinding() = binding!!

    /**
     * The title getters resolve string resources through the fragment's context, so they need the
     * fragment to be attached.
     */
    override fun getHelpTitle(): String = getString(ResourceIds3.resHelpAndFeedbackTitle)

    /**
     * Re-reads name and image from the presenter, so calling it again after the presenter's data
     * changes updates the header.
     */
    fun refreshProfile() {
        loadProfileImage()
        showProfileName()
    }

    /**
     * json!! and id!! are evaluated while building the tracking call, so a null json or id throws
     * NullPointerException before anything is tracked or started. Otherwise the editor opens for
     * that id with the CAREGIVER role and request code 1, and the base activity must be a
     * HomeScreenActivity or the cast fails.
     */
    override fun openEmployeeProfileEditor(json: UserProfileJson?) {
        events.trackEntityEvent("profile.edited", "user.employee", json!!.id!!)
        baseActivity?.startActivityForResult(
            UserEditProfileActivity.createIntent(
                baseActivity as HomeScreenActivity,
                json.id!!,
                "CAREGIVER"
            ), 1
        )
    }

    override fun getNewslettersTitle(): String = getString(ResourceIds3.resNewsletters)

    /**
     * Refreshes the list by notifying a full data change, so the adapter re-reads every entry from
     * the presenter.
     */
    override fun hideProgress() {
        settingsListAdapter.notifyDataSetChanged()
    }

    override fun openDocuments() {
        startActivity(
            Intent(baseActivity, DocumentsActivity::class.java)
        )
    }

    override fun getLogoutTitle(): String = getString(ResourceIds3.resLogout)

    /**
     * Same flow as the employee editor, but with the RELATIVE role and the user.relative event.
     * Both editors use request code 1, so the code alone does not tell their results apart.
     */
    override fun openRelativeProfileEditor(json: UserProfileJson?) {
        events.trackEntityEvent("profile.edited", "user.relative", json!!.id!!)
        baseActivity?.startActivityForResult(
            UserEditProfileActivity.createIntent(
                baseActivity as HomeScreenActivity,
                json.id!!,
                "RELATIVE"
            ), 1
        )
    }

    /**
     * Opens the Zendesk Help Center with the builder's default settings.
     */
    override fun openHelpCenter() {
        HelpCenterActivity.builder()
            .show(requireContext())
    }

    override fun getPushNotificationsTitle(): String =
        getString(ResourceIds3.resPushNotifications)

    /**
     * The event is tracked before the dialog appears. Using childFragmentManager ties the dialog
     * to this fragment.
     */
    override fun showLogoutDialog() {
        events.trackEntityEvent("logout.modal-shown")
        LogoutDialogFragment.newInstance()
            .show(childFragmentManager)
    }

    override fun getDocumentsTitle(): String = getString(ResourceIds3.resDocumentsTitle)

    override fun openNewsletters() {
        startActivity(
            NewsletterHistoryActivity.createIntent(
                requireContext()
            )
        )
    }

    override fun openPushNotifications() {
        startActivity(
            PushNotificationsActivity.newIntent(
                requireContext()
            )
        )
    }

    override fun openHelpAndFeedback() {
        startActivity(
            Intent(
                baseActivity,
                HelpAndFeedbackActivity::class.java
            )
        )
    }

    override fun getEditProfileTitle(): String = getString(ResourceIds3.resEditProfile)

    override fun getNewslettersSubtitle(): String = getString(ResourceIds3.resNewsletterLatestUpdate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProfileScrollBinding2.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * The presenter is released before the base class detaches.
     */
    override fun onDetach() {
        presenter.onDetach()
        super.onDetach()
    }

    override fun setupViews() {

        getBinding().itemList.layoutManager = LinearLayoutManager(context)
        getBinding().itemList.addItemDecoration(
            DividerItemDecoration(context)
        )
        // The IndexedList queries presenter.getEntry and presenter.count on each call instead of
        // copying them, so notifyDataSetChanged is enough to show presenter updates.
        settingsListAdapter = ItemAdapter(object : IndexedList {
            override fun get(index: Int) = presenter.getEntry(index)
            override fun getCount() = presenter.count
        }, object : ItemAdapter.ItemClickListener {

            override fun onItemSelected(item: ListItem?) {
                // entries of these types can only be opened with a network connection
                when (item?.type) {
                    // Without a transport, a message is shown and onEntrySelected is skipped. A null item
                    // has no type and still reaches onEntrySelected.
                    SettingsPresenter.TYPE_LOGOUT -> if (!NetworkInfo.hasActiveTransport(context)) {
                        showMessage(ResourceIds3.resNoConnection)
                        return
                    }
                    SettingsPresenter.TYPE_HELP -> if (!NetworkInfo.hasActiveTransport(context)) {
                        showMessage(ResourceIds3.resNoConnection)
                        return
                    }
                    else -> {
                    }
                }
                // Reached for every other type, and for the network-dependent types only when a
                // transport is active.
                presenter.onEntrySelected(item)

            }
        })

        getBinding().itemList.adapter = settingsListAdapter

        // The adapter is assigned before the presenter is attached and refreshed, so any callback
        // that touches settingsListAdapter finds it initialized. The header is filled last from
        // the presenter's data.
        presenter.attachView(this)
        presenter.refresh()
        refreshProfile()
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, so the fragment carries no parameters.
         */
        fun newInstance() = SettingsFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

}
