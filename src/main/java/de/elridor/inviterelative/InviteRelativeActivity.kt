/*
 * Hosts the invite form fragment, with the title text acting as back and the description text
 * acting as the save button. The residents id extra from createIntent is passed to the fragment,
 * defaulting to -1. Every action finds the fragment by its tag and goes through its view model.
 * Back is intercepted, so unsaved changes open a confirmation dialog instead of leaving.
 * updateSaveButton mirrors the view model's saveEnabled state onto the save control.
 */
package de.elridor.inviterelative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailItemBinding
import de.elridor.inviterelative.dialog.SaveInviteRelativeDialogFragment
import de.elridor.inviterelative.fragment.InviteRelativeFragment
import de.elridor.R

@AndroidEntryPoint
class InviteRelativeActivity : Hilt_InviteRelativeActivity() {
    private lateinit var binding: DetailItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // Added only on first creation; after recreation the fragment manager restores it
            // under the same tag, which the click handlers, onBackPressed and updateSaveButton all
            // look up.
            supportFragmentManager.beginTransaction()
                .add(binding.contentFrame.id, InviteRelativeFragment.newInstance(intent.getLongExtra("EXTRA_RESIDENTS", -1)), "InviteRelativeFragment")
                .commit()
        }

        binding.titleText.setOnClickListener {
            onBackPressed()
        }

        binding.descriptionText.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag("InviteRelativeFragment")
            if (fragment !=null && fragment is InviteRelativeFragment) {
                // Saves only when the view model allows it; otherwise the tap does nothing.
                if (fragment.viewModel.canSave()) {
                    fragment.viewModel.save()
                }
            }
        }
    }

    /**
     * The keyboard is hidden before either branch, so it does not stay over the dialog or the
     * closing screen.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("InviteRelativeFragment") as InviteRelativeFragment?
        fragment?.hideKeyboard()
        // Unsaved changes: ask the user before leaving
        if (fragment != null && fragment.viewModel.hasUnsavedChanges()) {
            SaveInviteRelativeDialogFragment.newInstance().showDialog(supportFragmentManager)
        } else {
            // Leaves through the dispatcher, then sets no enter animation and exit_animation for
            // the closing screen.
            onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(0, R.anim.exit_animation)
        }
    }

    fun updateSaveButton() {
        val fragment = supportFragmentManager.findFragmentByTag("InviteRelativeFragment")
        // A null saveEnabled value counts as disabled; disabling the view also stops its save
        // click listener from firing.
        if (fragment !=null && (fragment as InviteRelativeFragment).viewModel.saveEnabled.value == true) {
            binding.descriptionText.setAlpha(1.0f)
            binding.descriptionText.setEnabled(true)
        } else {
            binding.descriptionText.setAlpha(0.4f)
            binding.descriptionText.setEnabled(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so each return to the foreground counts again.
        events.trackEntityEvent("invite.shown")
    }

    companion object {
        fun createIntent(context: Context, residents: Long?): Intent {
            val intent = Intent(context, InviteRelativeActivity::class.java)
            // A null residents value is stored as a null extra, which getLongExtra in onCreate
            // reads back as -1.
            intent.putExtra("EXTRA_RESIDENTS", residents)
            return intent
        }
    }
}
