/*
 * Lets the user edit the complaint feed filters and hands the chosen set back to the caller. On
 * first creation it reads the current IntegrationsFilter from the intent, or builds one with no
 * arguments, and adds the filter fragment to the content frame under a tag. The subtitle view acts
 * as back. The title view acts as apply: it finds the fragment in the container, copies four
 * selections from its filterViewModel into a new IntegrationsFilter, returns it with RESULT_OK and
 * finishes. setApplyEnabled lets outside code block or allow that apply tap.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedFilterFragment
import app.filter.IntegrationsFilter
import app.databinding.FrameBinding2
import app.resources.ResourceIds2

@AndroidEntryPoint
class IntegrationComplaintFeedFilterActivity : Hilt_ComplaintFeedFilterActivity() {

    private lateinit var binding: FrameBinding2

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = FrameBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on first creation, when the container is still empty, so add is enough. After
        // recreation, the fragment manager restores the fragment.
        state ?: run {
            val preselectedFilters: IntegrationsFilter =
                (if (SDK_INT >= TIRAMISU) {
                    intent.getParcelableExtra(PRESELECTED_FILTERS, IntegrationsFilter::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(PRESELECTED_FILTERS) as? IntegrationsFilter
                })?:IntegrationsFilter()
            val fragment = ComplaintFeedFilterFragment.newInstance(preselectedFilters)
            // Show the filter fragment in the container
            supportFragmentManager.beginTransaction()
                .add(binding.contentFrame.id, fragment, "ComplaintFeedFilterFragment")
                .commit()
        }

        // Going through the back dispatcher means any registered back callbacks handle this tap
        // just like a system back press.
        binding.subtitleText.setOnClickListener { handleBackClick() }

        // The listener looks up the shown fragment in its container. Its view model is read when
        // the filters are applied.
        binding.titleText.setOnClickListener {
            (supportFragmentManager.findFragmentById(binding.contentFrame.id) as? ComplaintFeedFilterFragment)
                ?.let { applyFilters(it) }
        }
    }

    companion object {
        private const val PRESELECTED_FILTERS = "PRESELECTED_FILTERS"

        /**
         * Unlike the other filter screens, the filter extra is always written, since the parameter
         * is non-null.
         */
        fun createIntent(context: Context, selectedFilters: IntegrationsFilter): Intent {
            val intent = Intent(context, IntegrationComplaintFeedFilterActivity::class.java)
            intent.putExtra(PRESELECTED_FILTERS, selectedFilters)
            return intent
        }
    }

    private fun handleBackClick() = onBackPressedDispatcher.onBackPressed()
    private fun applyFilters(fragment: ComplaintFeedFilterFragment) {

        // Each selection is read from the fragment's view model as it stands at the moment of the
        // tap.
        val selectedFilters = IntegrationsFilter(
            status = fragment.filterViewModel.selectedStatus.value,
            company = fragment.filterViewModel.selectedCompany.value,
            location = fragment.filterViewModel.selectedNode.value,
            serviceType = fragment.filterViewModel.selectedServiceType.value,
        )
        val resultIntent = Intent().apply {
            // The key is a literal string, and the caller must read the result under the same key.
            putExtra("SELECTED_FILTERS", selectedFilters)
        }
        // The result has to be set before finish for it to reach the caller.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Use this function to enable or disable the Apply button in your UI.
     * @param enabled If true the button is enabled (full opacity); if false it’s disabled (semi‑transparent).
     */
    fun setApplyEnabled(enabled: Boolean) {
        // A disabled view does not deliver clicks, so the apply listener and applyFilters cannot
        // run while this is false.
        binding.titleText.isEnabled = enabled
        if (enabled) {
            binding.titleText.alpha = 1.0f
        } else {
            // The reduced opacity is only a visual cue; the enabled flag above is what blocks the
            // tap.
            binding.titleText.alpha = 0.4f
        }
    }
}
