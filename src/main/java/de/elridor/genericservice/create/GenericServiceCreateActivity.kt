/*
 * Hosts GenericServiceCreateFragment in a frame layout, building it from the extras that
 * createIntent writes. The fragment is added only on first creation. After recreation the fragment
 * manager restores it, so the restored fragment is not replaced by a fresh instance.
 */
package de.elridor.genericservice.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.FrameBinding
import de.elridor.networking.models.services.ServiceProviderIntegration
import app.resources.IdResources

public class GenericServiceCreateActivity : Hilt_GenericServiceCreateActivity() {

    private lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // containsKey is checked because getLong returns 0 for a missing key. Without the
            // check, a missing id would become 0 instead of null.
            val actionMessageId: Long? =
                if (intent.extras != null && intent.extras!!.containsKey(ACTION_MESSAGE_ID)) {
                    intent.extras?.getLong(ACTION_MESSAGE_ID)
                } else {
                    null
                }

            // The service provider extra is required; an intent without it throws at the !! here.
            supportFragmentManager.beginTransaction()
                .replace(IdResources.fragmentContainer, GenericServiceCreateFragment.newInstance(
                    intent.getParcelableExtra<ServiceProviderIntegration>(SERVICE_PROVIDER_KEY)!!,
                    actionMessageId
                ))
                .commit()
        }
    }

    public companion object {
        private const val ACTION_MESSAGE_ID = "action_message_id"
        private const val SERVICE_PROVIDER_KEY = "service_provider"

        public fun createIntent(context: Context, serviceProviderIntegration: ServiceProviderIntegration, actionMessageId: Long? = null): Intent {
            return Intent(context, GenericServiceCreateActivity::class.java).apply {
                putExtra(SERVICE_PROVIDER_KEY, serviceProviderIntegration)
                // The id is written only when it is non-null, which is what the containsKey check
                // in onCreate relies on.
                actionMessageId?.let { putExtra(ACTION_MESSAGE_ID, it) }
            }
        }
    }
}
