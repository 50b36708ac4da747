/*
 * Hosts the password-reset screen full-screen in one container and chooses its fragment from the
 * launching intent. Callers build that intent through the companion, with either a temporary
 * password or a deep link. onCreate checks for the deep link extra first and otherwise falls back
 * to the password. It does this only on a fresh start, so a recreated activity keeps the fragment
 * that the fragment manager restored.
 */
package de.elridor.resetpassword.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameContainerBinding
import deeplink.DeepLink
import de.elridor.R

@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    private lateinit var binding: FrameContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FrameContainerBinding.inflate(layoutInflater)

        // Android requires window features to be requested before setContentView, which is why
        // this comes before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        // A non-null bundle means the fragment manager already restored the fragment, and
        // replacing it here would discard its state.
        if (savedInstanceState == null) {
            val fragment = if (intent.hasExtra(Navigator.EXTRA_DEEP_LINK)) {
                // API 33 and later use the typed getter; older versions use the untyped one with a
                // safe cast, which yields null for a value of the wrong type.
                val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Navigator.EXTRA_DEEP_LINK, DeepLink::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(Navigator.EXTRA_DEEP_LINK) as? DeepLink
                }
                // The extra's key is present here, so a null from either getter (a null or
                // non-DeepLink value) throws NullPointerException instead of opening the fragment
                // without a link.
                ResetPasswordFragment.newInstanceWithDeepLink(deepLink!!)
            } else {
                // A missing password extra becomes an empty string, so newInstance always gets a
                // non-null value.
                val temporaryPassword = intent.getStringExtra(Navigator.EXTRA_TEMPORARY_PASSWORD) ?: ""
                ResetPasswordFragment.newInstance(temporaryPassword)
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    /**
     * The extra keys are shared by the builders below and by onCreate, so a key has to change in
     * both places together.
     */
    companion object Navigator {
        internal const val EXTRA_TEMPORARY_PASSWORD: String = "EXTRA_TEMPORARY_PASSWORD"
        internal const val EXTRA_DEEP_LINK: String = "EXTRA_DEEP_LINK"

        fun newIntentWithPassword(context: Context?, temporaryPassword: String): Intent {
            return Intent(context, ResetPasswordActivity::class.java).apply {
                putExtra(EXTRA_TEMPORARY_PASSWORD, temporaryPassword)
            }
        }

        fun newIntentWithDeepLink(context: Context?, deepLink: DeepLink): Intent {
            return Intent(context, ResetPasswordActivity::class.java).apply {
                putExtra(EXTRA_DEEP_LINK, deepLink)
            }
        }
    }
}
