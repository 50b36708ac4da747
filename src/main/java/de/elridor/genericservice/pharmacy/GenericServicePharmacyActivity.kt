/*
 * Hosts the pharmacy web view screen. createIntent puts the integration id into the intent, and
 * onCreate reads it back to build the fragment that does the work. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores it under the same tag. The
 * back button in the layout forwards to the normal back handling.
 */
package de.elridor.genericservice.pharmacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.ResourceIds
import app.util.setSafeClickListener
import de.elridor.base.view.BaseActivity
import de.elridor.databinding.WebViewNoToolbarBinding

class GenericServicePharmacyActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, serviceProviderIntegrationId: Long): Intent {
            return Intent(
                context,
                GenericServicePharmacyActivity::class.java,
            ).apply {
                putExtra("SERVICE_PROVIDER_INTEGRATION_ID", serviceProviderIntegrationId)
            }
        }
    }

    private lateinit var binding: WebViewNoToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewNoToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // The extra is required. An intent not built by createIntent fails here, either on the
            // non-null assertion or on the cast to Long.
            val extras = intent.extras!!
            supportFragmentManager.beginTransaction()
                .add(
                    ResourceIds.containerId,
                    GenericServicePharmacyFragment.newInstance(
                        serviceProviderIntegrationId = extras["SERVICE_PROVIDER_INTEGRATION_ID"] as Long
                    ),
                    "PHARMACY",
                )
                .commit()
        }
        binding.backButton.setSafeClickListener {
            onBackPressed()
        }
    }
}
