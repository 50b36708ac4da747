/*
 * Hosts the registration screen. One of two intent builders starts it, and on first creation it
 * reads whichever extra the intent carries, builds the matching RegisterFragment and places it
 * into the inflated frame container.
 */
package de.elridor.registration.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import de.elridor.base.view.BaseActivity
import app.databinding.FrameContainerBinding
import deeplink.DeepLink

class RegisterActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, temporaryPassword: String): Intent =
            Intent(context, RegisterActivity::class.java)
                .also { it.putExtra("TEMPORARY_PASSWORD", temporaryPassword) }

        fun createDeepLinkIntent(context: Context, deepLink: DeepLink): Intent =
            Intent(context, RegisterActivity::class.java)
                .apply { putExtra("DEEP_LINK", deepLink) }
    }

    private lateinit var binding: FrameContainerBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = FrameContainerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A non-null bundle means recreation, where the fragment manager restores the earlier
        // fragment, so replacing here would discard its state.
        if (bundle == null) {
            val fragment = if (intent.extras?.containsKey("DEEP_LINK") == true) {
                // From API 33 the typed getter is used. Older releases use the deprecated untyped
                // getter with a safe cast, which yields null for a non-DeepLink value and then
                // makes the !! below throw.
                val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("DEEP_LINK", DeepLink::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("DEEP_LINK") as? DeepLink
                }
                RegisterFragment.newInstanceForDeepLink(deepLink!!)
            } else {
                RegisterFragment.newInstance(intent.getStringExtra("TEMPORARY_PASSWORD")!!)
            }

            supportFragmentManager
                .beginTransaction()
                .replace(binding.container.id, fragment)
                .commit()
        }
    }
}
