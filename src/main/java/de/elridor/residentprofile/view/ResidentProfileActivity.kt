/*
 * Shows a resident's profile and stacks further screens over it in one fragment container. On
 * first creation it reads the user id and back-arrow text from the intent and places the resident
 * profile fragment as the base. The user profile, relative list and posts screens are then added
 * on top as back-stack entries, and the toolbar, crumb and back arrow are shown or hidden to
 * match. The popupVisible flag, set by showBackArrow, makes Back pop the overlay instead of
 * leaving. The dataChanged flag, set after profile edits, makes leaving report RESULT_OK.
 */
package de.elridor.residentprofile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import app.databinding.ToolbarScreenBinding
import app.resources.AttrResourceIds
import app.resources.ResourceIds2
import app.resources.ResourceIds3
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment.PostDeletionListener
import de.elridor.residentprofile.fragment.posts.view.ResidentPostsFragment
import de.elridor.residentprofile.fragment.relativelist.view.RelativeListPopupFragment
import de.elridor.residentprofile.fragment.view.ResidentProfileFragment
import de.elridor.userprofile.fragment.dialog.UserProfileEditFragmentAction
import de.elridor.userprofile.fragment.view.UserProfileFragment
import de.elridor.userprofile.fragment.view.UserProfileFragment.ProfileChangeListener
import de.elridor.userprofile.view.UserProfileActivity
import de.elridor.videocall.popuplist.StartVideoCallPopupActivity

class ResidentProfileActivity : Hilt_ResidentProfileActivity(), ProfileChangeListener, PostDeletionListener {

    private lateinit var binding: ToolbarScreenBinding
    private var userId = -1L
    /**
     * Set only on first creation, just before showResidentProfile needs it for the resident
     * profile fragment.
     */
    private var backArrowText: String? = null
    /**
     * True from showBackArrow until hidePopup; showResidentPosts leaves it unchanged.
     */
    private var popupVisible = false
    /**
     * Set by notifyProfileChanged and by an OK edit result; read only when leaving through Back.
     */
    private var dataChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read on every creation, as the crumb's edit action needs it after a recreation too. If
        // the extra is missing or was passed as a null Long, userId stays -1.
        userId = intent.getLongExtra(KEY_USER_ID, -1)
        // After a recreation the fragment manager restores the fragments, so adding the base only
        // on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // createIntent omits the extra when it was null, so the default string applies then.
            backArrowText = intent.getStringExtra(KEY_BACK_ARROW_TEXT) ?: getString(ResourceIds3.defaultBackArrowText)
            showResidentProfile()
        }
    }

    /**
     * Toggles the whole toolbar, so GONE hides the crumb and back arrow along with it.
     */
    fun setOverlayVisibility(overlayVisibility: Int) {
        binding.toolbar.visibility = overlayVisibility
    }

    /**
     * Uses replace without a back-stack entry, so this fragment is the base and Back from it
     * leaves the activity.
     */
    private fun showResidentProfile() = with(binding) {
        setOverlayVisibility(GONE)
        replaceFragment(createFragment(RESIDENT_PROFILE_FRAGMENT, userId), RESIDENT_PROFILE_FRAGMENT)
    }

    /**
     * Adds the new fragment over the base, so popping its entry reveals the profile again;
     * userRole must be non-null for createFragment.
     */
    fun showUserProfile(userId: Long, userRole: String) = with(binding) {
        showFragment(createFragment(USER_PROFILE_FRAGMENT, userId, userRole), USER_PROFILE_FRAGMENT)
        crumbView.text = getString(ResourceIds3.userProfileTitle)
        setOverlayVisibility(VISIBLE)
        showBackArrow()
    }

    fun showRelativeList(userId: Long) = with(binding) {
        showFragment(createFragment(RELATIVE_LIST_FRAGMENT, userId), RELATIVE_LIST_FRAGMENT)
        crumbView.text = getString(ResourceIds3.relativeListTitle)
        setOverlayVisibility(VISIBLE)
        // Labels the back arrow with the user profile title instead of the default one.
        showBackArrow(getString(ResourceIds3.userProfileTitle))
    }

    /**
     * Not routed through showBackArrow, so Back skips hidePopup and goes to the default handling,
     * which pops this entry first.
     */
    fun showResidentPosts(userId: Long) = with(binding) {
        showFragment(createFragment(RESIDENT_POSTS_FRAGMENT, userId), RESIDENT_POSTS_FRAGMENT)
        setOverlayVisibility(GONE)
    }

    fun startVideoCall(userId: Long) {
        startActivity(StartVideoCallPopupActivity.createIntent(this, userId))
        overridePendingTransition(AttrResourceIds.popupEnter, android.R.anim.fade_out)
    }

    fun openUserProfile(userId: Long?, userRole: String?, backArrowText: String?) {
        startActivity(UserProfileActivity.createIntent(this, userId, userRole, backArrowText))
    }

    /**
     * Safe cast: if the profile fragment is absent, only the flag is set.
     */
    fun notifyProfileChanged() {
        (supportFragmentManager.findFragmentByTag(RESIDENT_PROFILE_FRAGMENT) as? ResidentProfileFragment)?.resetRelativePostsButton()
        dataChanged = true
    }

    /**
     * Expects the resident profile fragment to be attached; the hard cast throws otherwise.
     */
    fun reloadProfile() {
        (supportFragmentManager.findFragmentByTag(RESIDENT_PROFILE_FRAGMENT) as ResidentProfileFragment).presenter.reload()
    }

    override fun onProfileChanged() = with(binding) {
        crumbRootView.visibility = VISIBLE
        crumbRootView.setOnClickListener {
            // Saving finishes at once with RESULT_OK and does not go through dataChanged.
            val onSave: (Long) -> Unit = { setResult(Activity.RESULT_OK); finish() }
            val action = UserProfileEditFragmentAction.newInstance(userId, onSave)
            action.show(supportFragmentManager)
        }
    }

    override fun onPostDeleted(postId: Long) {
        (supportFragmentManager.findFragmentByTag(RESIDENT_PROFILE_FRAGMENT) as ResidentProfileFragment?)
                ?.run {
                    presenter.onPostDeleted(postId)
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1034 counts; both fragments are hard-cast, so both must be
        // attached here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1034) {
            (supportFragmentManager.findFragmentByTag(RESIDENT_PROFILE_FRAGMENT) as ResidentProfileFragment).run {
                presenter.onProfileEdited()
            }
            (supportFragmentManager.findFragmentByTag(USER_PROFILE_FRAGMENT) as UserProfileFragment).run {
                presenter.onProfileEdited()
            }
            dataChanged = true
        }
    }

    override fun onBackPressed() {
        // While an overlay is up, Back only closes it and the activity stays open.
        if (popupVisible) {
            hidePopup()
        } else {
            if (dataChanged) {
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    /**
     * popBackStack removes only the top entry, and it does so asynchronously; the crumb and
     * toolbar are hidden whichever overlay that was.
     */
    private fun hidePopup() {
        supportFragmentManager.popBackStack()
        popupVisible = false
        binding.run {
            crumbRootView.visibility = GONE
            setOverlayVisibility(GONE)
        }
    }

    /**
     * Any tag that is not matched falls through to the resident profile, which needs backArrowText
     * to be non-null.
     */
    private fun createFragment(
            fragmentTag: String,
            userId: Long,
            userRole: String? = null
    ) = when(fragmentTag) {
        // showUserProfile always passes a non-null role, so the assertion holds on that path.
        USER_PROFILE_FRAGMENT -> UserProfileFragment.newInstance(userId, userRole!!)
        RELATIVE_LIST_FRAGMENT -> RelativeListPopupFragment.newInstance(userId)
        RESIDENT_POSTS_FRAGMENT -> ResidentPostsFragment.newInstance(userId)
        else -> ResidentProfileFragment.newInstance(userId, backArrowText!!)
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(ResourceIds2.fragmentContainer, fragment, tag).commit()
    }

    /**
     * add keeps the lower fragments attached; the back-stack entry is named after the tag.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
                .add(ResourceIds2.fragmentContainer, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }

    private fun showBackArrow(title: String? = null) = with(binding) {
        popupVisible = true
        setOverlayVisibility(VISIBLE)
        // For example, showUserProfile passes null and gets the default title, while
        // showRelativeList passes its own title.
        homeView.text = if (title.isNullOrBlank()) {
            getString(ResourceIds3.defaultBackTitle)
        } else {
            title
        }
        // Tapping the arrow closes the overlay the same way Back does.
        homeView.setOnClickListener {
            hidePopup()
            setOverlayVisibility(GONE)
        }
    }

    companion object IntentFactory {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_BACK_ARROW_TEXT = "back_arrow_text"

        private const val RESIDENT_PROFILE_FRAGMENT = "ResidentProfileFragment"
        private const val USER_PROFILE_FRAGMENT = "UserProfileFragment"
        private const val RELATIVE_LIST_FRAGMENT = "RelativeListPopupFragment"
        private const val RESIDENT_POSTS_FRAGMENT = "ResidentPostsFragment"

        fun createIntent(context: Context?, userId: Long?, backArrowText: String?): Intent {
            val intent = Intent(context, ResidentProfileActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            // Omitted when null, so onCreate falls back to the default text.
            if (backArrowText != null) {
                intent.putExtra(KEY_BACK_ARROW_TEXT, backArrowText)
            }
            return intent
        }
    }
}
