/*
 * Shows the service type filter fragment under a toolbar layout, optionally preselecting an
 * IntegrationType taken from the launching intent. On first creation it reads the extra, splitting
 * the read by Android version, and places the fragment in the content frame. On recreation the
 * restored fragment is kept. Each time, the subtitle text and the close listener on the title view
 * are set. createIntent adds the extra only when a service type is given.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.activity

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarLayoutBinding
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedServiceTypeFilterFragment
import de.elridor.networking.models.services.IntegrationType
import app.resources.ResourceIds2
import app.resources.ResourceIds3

@AndroidEntryPoint
class ComplaintFeedServiceTypeFilterActivity() : Hilt_ComplaintFeedFilterActivity() {

    private lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        state ?: run {
            supportActionBar?.setDisplayShowTitleEnabled(false)

            // Both branches give null when the extra is missing; on older versions the cast also
            // gives null for a value of another type.
            val preselectedServiceType: IntegrationType? = if (SDK_INT >= TIRAMISU) {
                intent.getParcelableExtra(PRESELECTED_SERVICE_TYPE, IntegrationType::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(PRESELECTED_SERVICE_TYPE) as? IntegrationType
            }
            // The possibly null preselection goes to the fragment as is.
            val fragment = ComplaintFeedServiceTypeFilterFragment.newInstance(
                preselectedServiceType
            )
            // Show the filter fragment in the container
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, fragment)
                .commit()
        }
        // The binding is inflated anew on every onCreate, so the text and listener must be set
        // outside the first-creation block.
        binding.subtitleView.text = getString(ResourceIds3.serviceTypeFilterTitle)
        binding.titleView.setOnClickListener(::closeOnClick)
    }

    companion object {
        private const val PRESELECTED_SERVICE_TYPE = "PRESELECTED_SERVICE_TYPE"

        fun createIntent(
            context: Context,
            preselectedServiceType: IntegrationType?,
        ): Intent {
            val intent = Intent(context, ComplaintFeedServiceTypeFilterActivity::class.java)
            // With no preselection, the extra is left out, and the read above returns null.
            if (preselectedServiceType != null)
                intent.putExtra(PRESELECTED_SERVICE_TYPE, preselectedServiceType)
            return intent
        }
    }

    /**
     * Tapping the title only finishes the activity; no result is returned.
     */
    private fun closeOnClick(view: View) {
        finish()
    }
}
