/*
 * Hosts the complaints list for one service provider integration, passed in as a parcelable extra
 * by createIntent. onCreate reads that extra and, only when it is present, places an
 * IntegrationComplaintsFragment in the frame and wires the info button. That button reads the
 * integration the fragment's view model currently holds, so the fragment must exist first. When
 * the extra is missing, the screen shows only its header buttons.
 */
package de.elridor.serviceintegrationcomplaints

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogLayoutBinding
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.provideritegrationinfo.ServiceInfoActivity
import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragment
import app.resources.ResourceIds2

@AndroidEntryPoint
class IntegrationComplaintsActivity : Hilt_IntegrationComplaintsActivity() {

    companion object {
        /**
         * Extra key shared by createIntent and onCreate; both must use the same string or the
         * integration is read back as null.
         */
        private const val KEY_SERVICE_PROVIDER_INTEGRATION = "SERVICE_PROVIDER_INTEGRATION"

        fun createIntent(
            context: Context,
            serviceProviderIntegration: ServiceProviderIntegration,
        ): Intent =
            Intent(context, IntegrationComplaintsActivity::class.java).apply {
                putExtra(KEY_SERVICE_PROVIDER_INTEGRATION, serviceProviderIntegration)
            }
    }

    private lateinit var binding: DialogLayoutBinding
    private var serviceProviderIntegration: ServiceProviderIntegration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays null if the activity was started without createIntent, which skips all fragment
        // and info-button setup below.
        serviceProviderIntegration = intent.getParcelableExtra<ServiceProviderIntegration>(KEY_SERVICE_PROVIDER_INTEGRATION)

        // The first header text acts as the back button.
        binding.firstText.setOnClickListener(this::onBackClicked)
        serviceProviderIntegration?.let {
            val fragment = IntegrationComplaintsFragment.newInstance(it)
            // replace rather than add, so whatever fragment is already in the frame is swapped for
            // the new one.
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, fragment)
                .commit()

            // Opens the info screen for the node integration currently selected in the fragment
            binding.thirdText.setOnClickListener {
                // If the view model has no integration yet, the tap does nothing.
                fragment.viewModel.integrationLiveData.value?.let { nodeIntegration ->
                    startActivity(ServiceInfoActivity.newIntent(this, nodeIntegration))
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Writes the given name into footerText.
     */
    fun setHeaderText(name: String) {
        binding.footerText.text = name
    }
}
