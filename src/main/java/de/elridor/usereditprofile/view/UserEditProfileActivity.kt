/*
 * Hosts the profile edit screen: it unpacks user id, role and optional back-label text from its
 * intent, adds UserEditProfileFragment once under a fixed tag, and drives the toolbar save button.
 * The fragment reports through the Callback interface whether saving is allowed, while the
 * activity looks the fragment up by tag to ask about unsaved changes or to trigger a save. Back
 * press, the title view and the home arrow all route through one check that shows a save dialog
 * instead of leaving when edits are pending.
 */
package de.elridor.usereditprofile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityUserEditProfileBinding
import de.elridor.usereditprofile.fragment.view.UserEditProfileFragment
import de.elridor.usereditprofile.savedialog.view.SaveDialogFragment
import app.resources.ColorRes
import res.IdRes
import res.StringRes
import app.util.NetworkInfo
import app.util.setSafeClickListener

@AndroidEntryPoint
class UserEditProfileActivity : Hilt_UserEditProfileActivity(),
    UserEditProfileFragment.Callback {
    private lateinit var binding: ActivityUserEditProfileBinding

    /**
     * Called by the fragment; besides enabling, it dims the button to 0.4 alpha with the disabled
     * text colour, or restores full alpha and the enabled colour.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        if (enabled) {
            binding.editUserSave.apply {
                isEnabled = true
                alpha = 1f
                setTextColor(ContextCompat.getColor(this@UserEditProfileActivity, ColorRes.textEnabled))
            }
        } else {
            binding.editUserSave.apply {
                isEnabled = false
                alpha = 0.4f
                setTextColor(ContextCompat.getColor(this@UserEditProfileActivity, ColorRes.textDisabled))
            }
        }
    }

    companion object {
        /**
         * Extra keys must match those read in onCreate; the back label is put only when non-null,
         * so getStringExtra later returns null and the default label stays.
         */
        fun createIntent(context: Context?, userId: Long, userType: String, backButtonText: String? = null): Intent {
            return Intent(context, UserEditProfileActivity::class.java).apply {
                putExtra("user_id", userId)
                putExtra("user_role", userType)
                backButtonText?.let { putExtra("back_button_text", it) }
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("UserEditProfileFragment")
        // The cast assumes the tag always names a UserEditProfileFragment, as onCreate registers
        // it.
        if (fragment != null && (fragment as UserEditProfileFragment).hasChanges()) {
            val saveDialog = SaveDialogFragment.newInstance()
            saveDialog.show(supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        // A missing user id arrives as -1.
        val userId = intent.getLongExtra("user_id", -1L)
        // Throws if "user_role" is absent; createIntent always supplies it because userType is
        // non-null.
        val userType = intent.getStringExtra("user_role")!!
        val backButtonText = intent.getStringExtra("back_button_text")

        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = UserEditProfileFragment.newInstance(userId, userType)

            supportFragmentManager.beginTransaction().replace(IdRes.fragmentContainer, fragment,
                "UserEditProfileFragment").commit()
        }
        if (backButtonText != null) binding.titleView.text = backButtonText

        // Going through onBackPressed keeps the unsaved-changes check for this tap too.
        binding.titleView.setOnClickListener {
            onBackPressed()
        }

        binding.editUserSave.setSafeClickListener {
            val fragment =
                supportFragmentManager.findFragmentByTag("UserEditProfileFragment") as UserEditProfileFragment
            // With no active network the save is never attempted and only an error is shown.
            if (!NetworkInfo.hasActiveTransport(this)) {
                showError(StringRes.noInternetConnection)
            } else {
                fragment.saveProfile()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow takes the same unsaved-changes path as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
