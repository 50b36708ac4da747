/*
 * Lets the user pick complaint filters and returns them to the caller as an activity result.
 * createIntent packs the current filters and an integration id. On first creation onCreate unpacks
 * them into a CaregiverComplaintFeedFilterFragment. Tapping apply reads the status and integration
 * type from that fragment's view model and finishes with RESULT_OK, putting the new filter under
 * SELECTED_FILTERS. setApplyEnabled enables or disables the apply text and dims it while disabled.
 */
package de.elridor.serviceintegrationcomplaints.fragment.filter.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.caregiver.CaregiverIntegrationsFilter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameBinding2
import de.elridor.serviceintegrationcomplaints.fragment.filter.fragment.CaregiverComplaintFeedFilterFragment
import app.resources.ResourceIds2

@AndroidEntryPoint
class CaregiverIntegrationComplaintFilterActivity : Hilt_CaregiverIntegrationComplaintFilterActivity() {
    private lateinit var binding: FrameBinding2

    companion object {
        /**
         * Public so the caller can read the returned CaregiverIntegrationsFilter from the result
         * intent under this key.
         */
        const val SELECTED_FILTERS = "SELECTED_FILTERS"

        private const val PRESELECTED_FILTERS = "PRESELECTED_FILTERS"
        private const val SERVICE_PROVIDER_INTEGRATION_ID = "SERVICE_PROVIDER_INTEGRATION_ID"

        fun createIntent(
            context: Context?,
            selectedFilters: CaregiverIntegrationsFilter,
            serviceProviderIntegrationId: Long,
        ): Intent =
            Intent(context, CaregiverIntegrationComplaintFilterActivity::class.java).apply {
                putExtra(PRESELECTED_FILTERS, selectedFilters)
                putExtra(SERVICE_PROVIDER_INTEGRATION_ID, serviceProviderIntegrationId)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Fragment setup below runs only on first creation, not when restoring from saved state.
        if (savedInstanceState == null) {
            // Falls back to -1 when no id was passed.
            val serviceProviderIntegrationId = intent.getLongExtra(SERVICE_PROVIDER_INTEGRATION_ID, -1)

            // From API 33 the typed getter is used; older versions read an untyped Parcelable and
            // cast it safely. A missing or mistyped extra falls back to a default
            // CaregiverIntegrationsFilter.
            val preselectedFilters =
                (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(PRESELECTED_FILTERS, CaregiverIntegrationsFilter::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(PRESELECTED_FILTERS) as? CaregiverIntegrationsFilter
                })
                    ?: CaregiverIntegrationsFilter()

            val fragment = CaregiverComplaintFeedFilterFragment.newInstance(preselectedFilters, serviceProviderIntegrationId)
            supportFragmentManager.beginTransaction()
                .add(binding.contentFrame.id, fragment, "CaregiverComplaintFeedFilterFragment")
                .commit()
        }

        binding.subtitleText.setOnClickListener(this::onBackClicked)
        // Apply button: it finds the fragment by its container id and does nothing if that frame
        // holds no filter fragment.
        binding.titleText.setOnClickListener {
            (supportFragmentManager.findFragmentById(binding.contentFrame.id) as? CaregiverComplaintFeedFilterFragment)
                ?.let { onApplyClicked(it) }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }


    private fun onApplyClicked(fragment: CaregiverComplaintFeedFilterFragment) {
        // Built fresh from the view model's current status and integration type, so only these two
        // values come back to the caller.
        val filters = CaregiverIntegrationsFilter(
            fragment.viewModel.selectedStatus.value, fragment.viewModel.selectedIntegrationType.value
        )

        val intent = Intent()
        intent.putExtra(SELECTED_FILTERS, filters)
        // The caller receives RESULT_OK only through this path; the back button finishes without
        // setting a result.
        setResult(RESULT_OK, intent)
        finish()
    }

    fun setApplyEnabled(isEnabled: Boolean) {
        binding.titleText.isEnabled = isEnabled
        // The button stays visible but dimmed to 40% opacity while disabled, and returns to full
        // opacity once enabled.
        if (isEnabled)
            binding.titleText.alpha = 1f
        else
            binding.titleText.alpha = 0.4f
    }
}
