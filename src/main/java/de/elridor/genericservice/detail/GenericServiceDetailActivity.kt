/*
 * Hosts the generic service detail screen in a single fragment container. The fragment is built
 * from the integration and the action message id read from the launching intent. Callers build
 * that intent through Launcher.createIntent, which writes the extras under the same private keys
 * onCreate reads.
 */
package de.elridor.genericservice.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameBinding
import de.elridor.networking.models.services.ServiceProviderIntegration
import app.resources.ResourceIds2

@AndroidEntryPoint
class GenericServiceDetailActivity: Hilt_GenericServiceDetailActivity() {
	private lateinit var binding: FrameBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = FrameBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Only on first creation; after recreation the fragment manager restores the existing
		// fragment, and replacing it would discard that state.
		if (savedInstanceState == null) {
			// The !! throws if the intent lacks the service provider extra; a missing action
			// message id becomes 0.
			supportFragmentManager
				.beginTransaction()
				.replace(
					ResourceIds2.fragmentContainer,
					GenericServiceDetailFragment.newInstance(
						intent.getParcelableExtra(serviceProviderArg)!!,
						intent.getLongExtra(actionMessageArg, 0)
					)
				)
				.commit()
		}
	}

	companion object Launcher {
		private const val serviceProviderArg = "service_provider"
		private const val actionMessageArg = "action_message_id"

		/**
		 * The keys are private, so this is the only way shown to set the extras.
		 */
		fun createIntent(
			context: Context,
			serviceProviderIntegration: ServiceProviderIntegration,
			actionMessageId: Long
		): Intent {
			return Intent(context, GenericServiceDetailActivity::class.java).apply {
				putExtra(serviceProviderArg, serviceProviderIntegration)
				putExtra(actionMessageArg, actionMessageId)
			}
		}
	}
}
