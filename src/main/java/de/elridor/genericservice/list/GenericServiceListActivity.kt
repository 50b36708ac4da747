/*
 * Hosts the generic service list screen. createIntent stores the provider integration as an extra,
 * and onCreate reads it back to build the list fragment inside the frame's container.
 */
package de.elridor.genericservice.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.FrameBinding
import app.resources.ResourceIds
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.networking.models.services.ServiceProviderIntegration

@AndroidEntryPoint
class GenericServiceListActivity : Hilt_GenericServiceListActivity() {

    companion object {
        fun createIntent(
            context: Context,
            serviceProviderIntegration: ServiceProviderIntegration,
        ) = Intent(context, GenericServiceListActivity::class.java).apply {
            // The key must match the one onCreate reads, because a missing extra fails there on
            // the non-null assertion.
            putExtra(
                "service_provider",
                serviceProviderIntegration,
            )
        }
    }

    private lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the old fragment, so replacing it again
        // would only rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    ResourceIds.containerId,
                    GenericServiceListFragment.newInstance(intent.getParcelableExtra("service_provider")!!),
                ).commit()
        }
    }
}
