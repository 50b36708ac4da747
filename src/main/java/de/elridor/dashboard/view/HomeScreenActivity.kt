/*
 * Runs the app's main screen: a bottom navigation bar that switches tab fragments inside one
 * container, a toolbar header, and a notification banner. onCreate first sends unregistered or
 * pending-country-code accounts to other screens. It then picks the first tab from the presenter's
 * permissions and trial state, removes menu items the user may not open, and replays any deep link
 * in the launch intent. Tab fragments are cached in homeFragments under string tags and switched
 * by hiding and showing them, so each keeps its state. Child activity results and later deep links
 * arrive through onActivityResult and onNewIntent, which look up fragments by the same tags and
 * ask them to refresh.
 */
package de.elridor.dashboard.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainScreenBinding
import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedFragment
import de.elridor.dashboard.fragment.genericfeed.GenericServiceFeedFragment
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedFragment
import de.elridor.dashboard.fragment.homefeed.pendingposts.PendingPostsActivity
import de.elridor.dashboard.fragment.people.caregivers.view.CaregiversFragment
import de.elridor.dashboard.fragment.people.relatives.view.RelativesFragment
import de.elridor.dashboard.fragment.people.seniors.view.SeniorsFragment
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.dashboard.fragment.services.ServicesFragment
import de.elridor.dashboard.fragment.settings.view.SettingsFragment
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.genericservice.detail.GenericServiceDetailActivity
import de.elridor.login.view.LoginActivity
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.ServiceProviderIntegrationResponse
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse
import de.elridor.networking.models.services.toServiceProviderIntegration
import de.elridor.newsletter.NewsletterDetailsActivity
import de.elridor.notifications.view.NotificationActivity
import de.elridor.post.PostActivity
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment
import de.elridor.registration.view.RegisterActivity
import de.elridor.resetpassword.view.ResetPasswordActivity
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.servicecomplaint.ServiceComplaintActivity
import de.elridor.usereditprofile.view.UserEditProfileActivity
import de.elridor.userprofile.view.UserProfileActivity
import javax.inject.Inject
import app.notification.routing.NotificationDeepLink
import app.feature.Permission
import user.settings.UserSettingsPresenter
import de.elridor.R

/**
 * Implements PostDeletionListener so a post action dialog can report a deleted post; onPostDeleted
 * passes it to the feed. The presenter is attached early in onCreate and detached in onDestroy, so
 * every other method runs while it is attached.
 */
@AndroidEntryPoint
class HomeScreenActivity : Hilt_HomeScreenActivity(), PostActionDialogFragment.PostDeletionListener {

    /**
     * Assigned at the start of onCreate, before the presenter is attached. Any view access before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainScreenBinding

    companion object {
        /**
         * REQUEST_COMPLAINT, REQUEST_SERVICE_DETAIL and REQUEST_POST are passed to
         * startActivityForResult in onNewIntent. onActivityResult has no branch for them, so their
         * results go to super. Only REQUEST_PENDING_POSTS triggers a feed refresh.
         */
        private const val REQUEST_COMPLAINT = 555
        private const val REQUEST_SERVICE_DETAIL = 556
        private const val REQUEST_POST = 557
        private const val REQUEST_PENDING_POSTS = 558

        /**
         * onCreate reads the SHOW_EDIT_PROFILE extra with getBooleanExtra defaulting to false, and
         * only on a fresh start. So the default argument opens no profile editor, and neither does
         * a recreated activity.
         */
        fun createIntent(context: Context, showEditProfile: Boolean? = false): Intent {
            return Intent(
                context,
                HomeScreenActivity::class.java
            ).apply {
                putExtra("SHOW_EDIT_PROFILE", showEditProfile)
            }
        }

        /**
         * Gives callers the request code that onActivityResult answers with a feed refresh, so
         * pending posts started elsewhere still refresh the feed on RESULT_OK.
         */
        fun getPendingPostsRequestCode(): Int {
            return REQUEST_PENDING_POSTS
        }
    }

    /**
     * Replaced by every onNewIntent call and read only inside that call after assignment, so no
     * older deep link leaks into a newer one.
     */
    private lateinit var notificationHandler: NotificationDeepLink

    /**
     * Source of registration, country code, permission, trial, verification and user data. Every
     * routing and menu decision in onCreate and onNewIntent reads from it.
     */
    @Inject
    lateinit var presenter: UserSettingsPresenter

    @Inject
    lateinit var preferences: AppPreferences


    /**
     * Keys double as FragmentManager tags. onCreate adds fragments under
     * fragment.javaClass.simpleName, so a key and its tag only match while each class's simple
     * name equals its tag string, for example PostFeedFragment under "PostFeedFragment". If one is
     * renamed, lookups by tag in onActivityResult return null.
     */
    private val homeFragments = HashMap<String, Fragment>()

    // Unknown tags fall back to the post feed.
    private fun getOrCreateFragment(tag: String): Fragment {
        // A repeated tag returns the cached instance instead of building a new one. An unknown tag
        // such as "X" gets a PostFeedFragment cached under "X", separate from the
        // "PostFeedFragment" entry.
        return homeFragments.getOrPut(tag) {
            when (tag) {
                "ComplaintFeedFragment" -> ComplaintFeedFragment.newInstance()
                "GenericServiceFeedFragment" -> GenericServiceFeedFragment.create()
                "PeopleFragment" -> PeopleFragment.newInstance()
                "ServicesFragment" -> ServicesFragment.newInstance()
                "SettingsFragment" -> SettingsFragment.newInstance()
                else -> PostFeedFragment.newInstance()
            }
        }
    }

    /**
     * Returning true marks the tapped item as selected. The else branch returns false, which
     * leaves the current selection and fragments unchanged.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        return@OnNavigationItemSelectedListener onBottomNavItemSelected(item)
    }

    // Every cached tab is hidden and only the selected one is shown.
    private fun onBottomNavItemSelected(menuItem: MenuItem): Boolean {
        // One transaction per tap, committed exactly once in each handled branch. For an unhandled
        // item it is never committed, so nothing changes.
        val transaction = supportFragmentManager.beginTransaction()

        when (menuItem.itemId) {
            R.id.home -> {
                // Tapping Home while the feed is already visible refreshes it instead of tracking
                // an event. If the feed is cached but hidden, "home.shown" is tracked. If it was
                // never created, it is added with no event.
                val fragmentToShow = if (homeFragments.containsKey("PostFeedFragment")) {
                    val cached = homeFragments["PostFeedFragment"]!!
                    if (!cached.isVisible) {
                        events.trackEvent("home.shown")
                    } else {
                        (cached as PostFeedFragment).onPullToRefresh()
                    }
                    cached
                } else {
                    val newFragment = PostFeedFragment.newInstance()
                    homeFragments["PostFeedFragment"] = newFragment
                    transaction.add(R.id.fragmentContainerView, newFragment, "PostFeedFragment")
                    newFragment
                }
                // Hiding every cached fragment, including the one about to be shown, means the
                // code never needs to know which tab was visible. Transaction operations run in
                // order, so the show below wins for the chosen fragment.
                homeFragments.values.forEach { fragment ->
                    transaction.hide(fragment)
                }
                transaction.show(fragmentToShow)
                transaction.commit()
                // Restores the logo and notification button that the People, Services and Settings
                // titles hide.
                updateHeaderTitle(null)
                binding.toolbar.visibility = View.VISIBLE
                return true

            }

            R.id.complaints -> {
                // Uses the same "GENERIC" phone number test as onCreate's trial path, so this tab
                // reuses the fragment that onCreate created for trial users.
                val fragmentTag = if (presenter.getPhoneNumber() == "GENERIC") {
                    "GenericServiceFeedFragment"
                } else {
                    "ComplaintFeedFragment"
                }

                val fragmentToShow = if (homeFragments.containsKey(fragmentTag)) {
                    val cached = homeFragments[fragmentTag]!!
                    if (!cached.isVisible) {
                        events.trackEvent("service.home.shown")
                    }
                    cached
                } else {
                    // getOrCreateFragment has already cached the instance, so the assignment below
                    // stores the same object again.
                    val newFragment = getOrCreateFragment(fragmentTag)
                    homeFragments[fragmentTag] = newFragment
                    transaction.add(R.id.fragmentContainerView, newFragment, fragmentTag)
                    newFragment
                }
                homeFragments.values.forEach { fragment ->
                    transaction.hide(fragment)
                }
                transaction.show(fragmentToShow)
                transaction.commit()
                updateHeaderTitle(null)
                binding.toolbar.visibility = View.VISIBLE
                return true
            }

            R.id.people -> {
                val fragmentToShow = if (homeFragments.containsKey("PeopleFragment")) {
                    val cached = homeFragments["PeopleFragment"]!!
                    if (!cached.isVisible) {
                        // Picks the event from the first resumed child of the People fragment. For
                        // example, a resumed CaregiversFragment tracks "caregivers.shown". A child
                        // of any other type, or no resumed child, tracks nothing.
                        val nested =
                            cached.childFragmentManager.fragments.firstOrNull { it.isResumed }
                        when (nested) {
                            is CaregiversFragment -> events.trackEvent("caregivers.shown")
                            is SeniorsFragment -> events.trackEvent("residents.shown")
                            is RelativesFragment -> events.trackEvent("relatives.shown")
                        }
                    }
                    cached
                } else {
                    val newFragment = PeopleFragment.newInstance()
                    homeFragments["PeopleFragment"] = newFragment
                    transaction.add(R.id.fragmentContainerView, newFragment, "PeopleFragment")
                    newFragment
                }
                homeFragments.values.forEach { fragment ->
                    transaction.hide(fragment)
                }
                transaction.show(fragmentToShow)
                transaction.commit()
                // When the presenter is not ready, the toolbar is hidden and the title is left as
                // it was. Otherwise the else branch sets the People title without setting
                // visibility, so the toolbar stays as the previous tab left it.
                if (!presenter.isReady()) {
                    binding.toolbar.visibility = View.GONE
                } else {
                    updateHeaderTitle(getString(R.string.title_people))
                }
                return true
            }

            R.id.services -> {
                val fragmentToShow = if (homeFragments.containsKey("ServicesFragment")) {
                    val cached = homeFragments["ServicesFragment"]!!
                    if (!cached.isVisible) {
                        events.trackEvent("services.shown")
                    }
                    cached
                } else {
                    val newFragment = ServicesFragment.newInstance()
                    homeFragments["ServicesFragment"] = newFragment
                    transaction.add(R.id.fragmentContainerView, newFragment, "ServicesFragment")
                    // Unlike Home, Complaints and People, Services tracks its event on first
                    // creation as well as on return from another tab.
                    events.trackEvent("services.shown")
                    newFragment
                }
                homeFragments.values.forEach { fragment ->
                    transaction.hide(fragment)
                }
                transaction.show(fragmentToShow)
                transaction.commit()
                binding.toolbar.visibility = View.VISIBLE
                updateHeaderTitle(getString(R.string.title_service_providers))
                return true
            }

            R.id.settings -> {
                val fragmentToShow = if (homeFragments.containsKey("SettingsFragment")) {
                    val cached = homeFragments["SettingsFragment"]!!
                    if (!cached.isVisible) {
                        events.trackEvent("settings.shown")
                    }
                    cached
                } else {
                    val newFragment = SettingsFragment.newInstance()
                    homeFragments["SettingsFragment"] = newFragment
                    transaction.add(R.id.fragmentContainerView, newFragment, "SettingsFragment")
                    // Settings also tracks on first creation, so its event fires whether or not
                    // the fragment already existed.
                    events.trackEvent("settings.shown")
                    newFragment
                }
                homeFragments.values.forEach { fragment ->
                    transaction.hide(fragment)
                }
                transaction.show(fragmentToShow)
                transaction.commit()
                binding.toolbar.visibility = View.VISIBLE
                updateHeaderTitle(getString(R.string.title_settings))
                return true
            }

            else -> return false
        }
    }

    // A null title shows the default header together with the notification button.
    private fun updateHeaderTitle(title: String?) {
        // Logo and title are mutually exclusive. The notification button is shown only with the
        // logo, so the banner is reachable only on the Home and Complaints tabs.
        if (title == null) {
            binding.toolbarLogo.visibility = View.VISIBLE
            binding.toolbarTitle.visibility = View.GONE
            binding.notificationButton.visibility = View.VISIBLE
        } else {
            binding.toolbarLogo.visibility = View.GONE
            binding.toolbarTitle.visibility = View.VISIBLE
            binding.notificationButton.visibility = View.GONE
            binding.toolbarTitle.text = title
        }
    }

    /**
     * Uses request code 231, which onActivityResult treats like pending posts: on RESULT_OK the
     * feed is refreshed.
     */
    private fun onNotificationClick(view: View) {
        startActivityForResult(
            Intent(baseContext, NotificationActivity::class.java),
            231
        )
    }

    /**
     * Three states. Expandable with a non-zero count shows the badge with the count and the
     * regular icon; a count of 3 shows "3", and a negative count also shows the badge because only
     * 0 is tested. Expandable with 0 hides the badge and uses the empty icon. Not expandable greys
     * the label and uses the expired icon.
     */
    fun updateNotificationBanner(isExpandable: Boolean, count: Int) {
        if (isExpandable) {
            if (count != 0) {
                binding.notificationBadge.visibility = View.VISIBLE
                binding.notificationLabel.text = null
                binding.notificationLabel.text = resources.getString(R.string.title_notifications)
                binding.notificationLabel.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.notificationIcon.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_notification)
                )
                binding.notificationBadge.text = count.toString()
            } else {
                binding.notificationBadge.visibility = View.GONE
                binding.notificationLabel.text = null
                binding.notificationLabel.text = getString(R.string.title_notifications)
                binding.notificationLabel.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.notificationIcon.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_notification_empty)
                )
            }
            // Both expandable states make the button open the notifications screen.
            binding.notificationButton.setOnClickListener { view -> onNotificationClick(view) }
        } else {
            // Clearing the listener makes the button do nothing while the banner is not
            // expandable.
            binding.notificationButton.setOnClickListener(null)
            binding.notificationBadge.visibility = View.GONE
            binding.notificationLabel.text = null
            binding.notificationLabel.text = getString(R.string.title_notifications)
            binding.notificationLabel.setTextColor(ContextCompat.getColor(this, R.color.textColorTertiary))
            binding.notificationIcon.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_notification_expired)
            )
        }
    }

    /**
     * Only RESULT_OK results are handled here; any other result code goes straight to super. Each
     * branch finds its fragment by tag and does nothing if that tab was never added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // The request code compared here equals the platform constant
            // Activity.RESULT_FIRST_USER.
            if (requestCode == RESULT_FIRST_USER) {
                val settingsFrag = supportFragmentManager.findFragmentByTag("SettingsFragment")
                settingsFrag?.let { (it as SettingsFragment).refreshProfile() }

                // These entries leave the cache but not the FragmentManager, so the next Home or
                // People tap builds and adds a new instance instead of showing the cached one.
                homeFragments.remove("PeopleFragment")
                homeFragments.remove("PostFeedFragment")

            } else if (requestCode == 10202) {
                val peopleFrag = supportFragmentManager.findFragmentByTag("PeopleFragment")
                peopleFrag?.let { (it as PeopleFragment).reload() }
            } else if (requestCode == 1234) {
                val postFeedFrag = supportFragmentManager.findFragmentByTag("PostFeedFragment")
                if (postFeedFrag != null && postFeedFrag is PostFeedFragment) {
                    if (data != null) {
                        // A missing extra yields -1, which is passed to onItemOpened unchanged.
                        val id = data.getLongExtra(
                            "RESPONSE_STORY_ID", -1L
                        )
                        postFeedFrag.onItemOpened(id)
                    }
                }
            } else if (requestCode == 231 || requestCode == REQUEST_PENDING_POSTS) {
                // The cast assumes the fragment under "PostFeedFragment" is a PostFeedFragment; a
                // fragment of another type there would throw ClassCastException.
                val postFeedFrag = supportFragmentManager.findFragmentByTag("PostFeedFragment")
                postFeedFrag?.let {
                    (it as PostFeedFragment).refreshFeed()
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(instanceState: Bundle?) {
        // The binding is built before attachView so the views exist by the time the presenter
        // holds this activity.
        super.onCreate(instanceState)

        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        presenter.attachView(this)

        // NEW_TASK with CLEAR_TASK empties the back stack before login opens. The return skips all
        // fragment and menu setup, and onDestroy still detaches the presenter attached above.
        if (!presenter.isRegistered()) {
            val intent = LoginActivity.createIntent(this)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }

        // A non-null countryCode leaves this screen. The user goes to password reset when
        // documents are accepted, otherwise to registration, both with that code, and this
        // activity finishes either way.
        if (presenter.countryCode != null) {
            if (presenter.hasAcceptedDocuments()) {
                startActivity(
                    ResetPasswordActivity.newIntentWithPassword(
                        this, presenter.countryCode!!
                    )
                )

            } else {
                startActivity(
                    RegisterActivity.createIntent(
                        this, presenter.countryCode!!
                    )
                )
            }
            this.finish()
            return
        }

        // After recreation the FragmentManager restores the tab fragments; this puts them back in
        // the cache under their tags. On a fresh start none are found and the cache stays empty.
        listOf("PostFeedFragment", "ComplaintFeedFragment", "GenericServiceFeedFragment", "PeopleFragment", "ServicesFragment", "SettingsFragment").forEach { tag ->
            supportFragmentManager.findFragmentByTag(tag)?.let { homeFragments[tag] = it }
        }
        // Only a fresh start adds a first fragment, because restored fragments already fill the
        // container. Non-trial users get the first match of: stories, any people permission,
        // verified services, then settings. Trial users get a complaint or generic feed.
        if (instanceState == null) {
            if (!presenter.isTrial()) {
                val fragment =
                    getOrCreateFragment(
                        if (presenter.hasPermission(Permission.STORIES_READ)) {
                            "PostFeedFragment"
                        } else if (presenter.hasPermission(Permission.RELATIVES_READ) || presenter.hasPermission(
                                Permission.RESIDENTS_READ
                            ) || presenter.hasPermission(Permission.EMPLOYEES_READ)
                        ) {
                            "PeopleFragment"
                        } else if (presenter.hasPermission(Permission.SERVICE_PROVIDER_INTEGRATIONS_READ) && presenter.isVerified) {
                            "ServicesFragment"
                        } else {
                            "SettingsFragment"
                        }
                    )
                // Added with the class simple name as tag, which matches the cache key that
                // getOrCreateFragment used.
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerView, fragment, fragment.javaClass.simpleName)
                    .commit()
                // Opens the profile editor for the current user when asked and a user exists. If
                // the presenter is not ready, "RELATIVE" is sent instead of the user's own type.
                if (intent.getBooleanExtra("SHOW_EDIT_PROFILE", false)) {
                    val user = presenter.getUser()
                    user?.let {
                        startActivity(
                            UserEditProfileActivity.createIntent(
                                this, it.id!!,
                                if (presenter.isReady()) it.type!! else "RELATIVE", getString(
                                    R.string.available_workdays_default
                                )
                            )
                        )
                    }

                }

            } else {
                val fragment =
                    getOrCreateFragment(
                        if (presenter.getPhoneNumber() == "GENERIC") {
                            "GenericServiceFeedFragment"
                        } else {
                            "ComplaintFeedFragment"
                        }
                    )
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerView, fragment, fragment.javaClass.simpleName)
                    .commit()
                if (intent.getBooleanExtra("SHOW_EDIT_PROFILE", false)) {
                    val user = presenter.getUser()
                    user?.let {
                        startActivity(
                            UserEditProfileActivity.createIntent(
                                this, it.id!!,
                                if (presenter.isReady()) it.type!! else "RELATIVE", getString(
                                    R.string.available_workdays_default
                                )
                            )
                        )
                    }

                }
            }
        }


        // Menu trimming uses the same permission and trial tests as the first-fragment choice. For
        // example, a non-trial user without STORIES_READ but with RESIDENTS_READ loses Home and
        // Complaints and starts on People.
        if (!presenter.hasPermission(Permission.STORIES_READ) || presenter.isTrial()) {
            binding.bottomNavigation.menu.removeItem(R.id.home)

        }

        // Complaints exists only for trial users; every non-trial user loses it.
        if (!presenter.isTrial()) {
            binding.bottomNavigation.menu.removeItem(R.id.complaints)

        }

        if (!presenter.hasPermission(Permission.RELATIVES_READ) && !presenter.hasPermission(
                Permission.RESIDENTS_READ
            ) && !presenter.hasPermission(Permission.EMPLOYEES_READ)
        ) {
            binding.bottomNavigation.menu.removeItem(R.id.people)
        }

        // Services needs the integrations permission and verification, and is never shown in
        // trial.
        if (!presenter.hasPermission(Permission.SERVICE_PROVIDER_INTEGRATIONS_READ) || !presenter.isVerified || presenter.isTrial()) {
            binding.bottomNavigation.menu.removeItem(R.id.services)
        }

        binding.bottomNavigation.setOnItemSelectedListener(navigationListener)
        // Deep links in the launch intent go through the same path as later ones, on a fresh
        // start only. The call must stay after the menu is trimmed and the listener is attached.
        if (instanceState == null) onNewIntent(intent)
    }

    override fun onDestroy() {
        // The presenter is detached here, including when onCreate returned early after a redirect.
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Runs for the launch intent from onCreate and for later intents. Intents without an entity
     * type, or with an unmatched one, do nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        notificationHandler = NotificationDeepLink(intent)
        if (notificationHandler.hasEntityType()) {
            when (notificationHandler.entityType) {
                "STORY" -> {
                    // Setting selectedItemId calls the navigation listener, so the first remaining
                    // menu item's tab is shown before the post opens. After trimming, that item is
                    // not always Home.
                    binding.bottomNavigation.selectedItemId = binding.bottomNavigation.menu.getItem(0).itemId
                    startActivityForResult(
                        PostActivity.createIntent(
                            this, notificationHandler.getContentId()
                        ), REQUEST_POST
                    )
                }

                "STORY_WAITING_FOR_REVIEW" -> {
                    binding.bottomNavigation.selectedItemId = binding.bottomNavigation.menu.getItem(0).itemId
                    startActivityForResult(
                        PendingPostsActivity.createIntent(this),
                        REQUEST_PENDING_POSTS
                    )
                }


                "STORY_COMMENT" -> {
                    binding.bottomNavigation.selectedItemId = binding.bottomNavigation.menu.getItem(0).itemId
                    startActivityForResult(
                        PostActivity.createIntent(
                            this, notificationHandler.getContentId(), notificationHandler.getCommentId()
                        ), REQUEST_POST
                    )
                }

                "LAUNDRY_COMPLAINT_COMMENT" -> {
                    // Complaint deep links use the primary id. The comment variant below also
                    // passes the comment id so the complaint screen can jump to it.
                    val id: Long = notificationHandler.getPrimaryId()
                    startActivityForResult(
                        ServiceComplaintActivity.createIntent(
                            this, id, null, feedbackCommentId = notificationHandler.getCommentId()
                        ), REQUEST_COMPLAINT
                    )
                }

                "LAUNDRY_COMPLAINT" -> {
                    val id: Long = notificationHandler.getPrimaryId()
                    startActivityForResult(
                        ServiceComplaintActivity.createIntent(
                            this, id, null
                        ), REQUEST_COMPLAINT
                    )
                }

                "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT" -> {
                    // The integration is looked up by provider id in the presenter's cached
                    // integrations. If the response is null or no provider matches, nothing opens.
                    val serviceProviderId: Long =
                        notificationHandler.getServiceProviderId()
                    val response: ServiceProviderIntegrationsResponse? =
                        presenter.getServiceIntegrations()
                    val integration: ServiceProviderIntegrationResponse? =
                        response?.serviceProviders?.find { x ->
                            x.serviceProvider.id == serviceProviderId
                        }
                    integration?.let {
                        val service: ServiceProviderIntegration = it.toServiceProviderIntegration()
                        val intent: Intent = GenericServiceDetailActivity.createIntent(
                            this, service, notificationHandler.getPrimaryId()
                        )
                        startActivityForResult(intent, REQUEST_SERVICE_DETAIL)
                    }
                }

                "NEWSLETTER" -> {
                    binding.bottomNavigation.selectedItemId = binding.bottomNavigation.menu.getItem(0).itemId
                    startActivity(
                        NewsletterDetailsActivity.newIntent(
                            this,
                            notificationHandler.getContentId()
                        )
                    )
                }

                "RESIDENT" -> {
                    // A ready presenter opens the resident profile. Otherwise the generic user
                    // profile opens with the type "SENIOR".
                    if (presenter.isReady()) {
                        startActivity(
                            ResidentProfileActivity.createIntent(
                                this, notificationHandler.getResidentId(),
                                null
                            )
                        )
                    } else {
                        startActivity(
                            UserProfileActivity.createIntent(
                                this, notificationHandler.getResidentId(),
                                "SENIOR", null
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the deleted post through the feed's view model. If the feed was never added, the
     * lookup returns null and nothing happens.
     */
    override fun onPostDeleted(postId: Long) {
        val postFeedFrag = supportFragmentManager.findFragmentByTag("PostFeedFragment")
        postFeedFrag?.let {
            (it as PostFeedFragment).viewModel.removePost(postId)
        }
    }
}
