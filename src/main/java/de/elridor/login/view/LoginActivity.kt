/*
 * Hosts the login screen by inflating a container layout and placing a LoginFragment in it only on
 * first creation. The toolbar home button is routed through the back dispatcher, and every onStart
 * records a shown event.
 */
package de.elridor.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.login.fragment.LoginFragment
import app.databinding.FrameContainerBinding2

/**
 *
 * Login Activity
 *
 */
@AndroidEntryPoint
class LoginActivity() : Hilt_LoginActivity() {

    private lateinit var binding: FrameContainerBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameContainerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing LoginFragment, so replacing it
        // again would discard the restored instance and its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(binding.container.id, LoginFragment.newInstance(), "LoginFragment")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returning true marks the home item as handled. Any other item falls through to the
            // default handling.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // This runs on each start, including returns from the background, not just the first
        // launch.
        events.trackEvent("login.shown")
    }

    companion object {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            return intent
        }
    }
}
