/*
 * Hosts the integration picker screen: a caller builds the launch intent with createIntent, which
 * stores a list of service provider integrations in an extra. On first creation, onCreate reads
 * that list back and places a ServiceIntegrationPickerFragment into the frame layout. The fragment
 * later calls setToolbarTitle to fill the header text, and tapping the title text goes back.
 */
package de.elridor.serviceproviderintegrationpicker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameTextBinding
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.serviceproviderintegrationpicker.fragment.ServiceIntegrationPickerFragment
import de.elridor.R

@AndroidEntryPoint
class ServiceIntegrationPickerActivity : Hilt_ServiceIntegrationPickerActivity() {
    private lateinit var binding: FrameTextBinding

    fun setToolbarTitle(title: String) {
        binding.detailText.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null state means first creation; on recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val intent = intent
            // API 33 and later use the class-typed overload, and older versions use the untyped
            // one.
            val service = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(
                    SERVICE_ID,
                    ServiceProviderIntegration::class.java
                )
            } else {
                intent.getParcelableArrayListExtra<ServiceProviderIntegration>(SERVICE_ID)
            }
            // The !! throws if the intent carries no list under SERVICE_ID, so launch only through
            // createIntent.
            supportFragmentManager.beginTransaction().replace(
                R.id.frame_layout,
                ServiceIntegrationPickerFragment.newInstance(service!!),
                "ServiceIntegrationPickerFragment"
            ).commit()
        }
        binding.titleText.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        const val SERVICE_ID = "SERVICE_ID"

        /**
         * Stores the list under SERVICE_ID, the same key onCreate reads.
         */
        fun createIntent(context: Context?, serviceProviderIntegrations: ArrayList<ServiceProviderIntegration>): Intent {
            val intent = Intent(context, ServiceIntegrationPickerActivity::class.java)
            intent.putParcelableArrayListExtra(SERVICE_ID, serviceProviderIntegrations)
            return intent
        }
    }
}
