/*
 * Opens the welcome screen by putting WelcomeFragment into its welcome_content container. It
 * passes along an optional parameter and user name read from an intent built by createIntent.
 */
package de.elridor.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.welcome.fragment.view.WelcomeFragment
import de.elridor.R

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // This is skipped on recreation, where the fragment manager restores the fragment that was
        // already added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.welcome_content,
                    WelcomeFragment.newInstance(
                        intent?.getStringExtra(WelcomeActivityIntentExtraParam),
                        intent.getStringExtra(WelcomeActivityIntentExtraUserName)
                    ),
                    "WelcomeFragment")
                .commit()
        }
    }

    companion object {
        private const val WelcomeActivityIntentExtraParam = "WelcomeActivityIntentExtraParam"
        private const val WelcomeActivityIntentExtraUserName = "WelcomeActivityIntentExtraUserName"
        /**
         * Both extras default to null, so createIntent(context) alone opens the screen with
         * neither value.
         */
        fun createIntent(context: Context, param: String? = null, userName: String? = null): Intent {
            val intent = Intent(context, WelcomeActivity::class.java)
            // A null argument adds no extra, so getStringExtra in onCreate returns null for it and
            // the fragment receives null.
            if (param != null) intent.putExtra(WelcomeActivityIntentExtraParam, param)
            if (userName != null) intent.putExtra(WelcomeActivityIntentExtraUserName, userName)
            return intent
        }
    }
}
