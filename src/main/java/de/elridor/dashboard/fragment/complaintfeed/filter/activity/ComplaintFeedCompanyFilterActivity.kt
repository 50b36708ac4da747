/*
 * Shows the company filter fragment under a toolbar layout and closes again when the title view is
 * tapped. On first creation it reads an optional preselected NodeHierarchyJson from the launching
 * intent and places the fragment in the content frame. Android 13 and later use the typed
 * getParcelableExtra; older versions use a safe cast. After recreation, the fragment manager
 * restores the existing fragment. createIntent is the matching entry point and adds the extra only
 * for a non-null company.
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
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterFragment
import de.elridor.networking.models.NodeHierarchyJson
import app.resources.ResourceIds2
import app.resources.ResourceIds3

@AndroidEntryPoint
class ComplaintFeedCompanyFilterActivity : Hilt_ComplaintFeedFilterActivity() {

    private lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on first creation. The title and its click listener are set after it, every time.
        state ?: run {
            supportActionBar?.setDisplayShowTitleEnabled(false)

            // Both branches give null when the extra is missing; on older versions the safe cast
            // also gives null when the stored value is not a NodeHierarchyJson.
            val preselectedCompany = if (SDK_INT >= TIRAMISU) {
                intent.getParcelableExtra(
                    PRESELECTED_COMPANY,
                    NodeHierarchyJson::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>(PRESELECTED_COMPANY) as? NodeHierarchyJson
            }
            // A null preselection goes to the fragment unchanged.
            val fragment = ComplaintFeedCompanyFilterFragment.newInstance(preselectedCompany)

            // Show the filter fragment in the container
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, fragment)
                .commit()
        }
        binding.subtitleView.text = getString(ResourceIds3.companyFilterTitle)
        binding.titleView.setOnClickListener(::closeOnClick)
    }

    companion object {
        private const val PRESELECTED_COMPANY = "PRESELECTED_COMPANY"

        fun createIntent(
            context: Context,
            preselectedCompany: NodeHierarchyJson?,
        ) = Intent(context, ComplaintFeedCompanyFilterActivity::class.java).apply {
            // Leaving the extra out for null means the reading side gets null from either branch.
            if (null != preselectedCompany) {
                putExtra(PRESELECTED_COMPANY, preselectedCompany)
            }
        }
    }

    /**
     * No result is set before finishing, so a caller waiting for one receives the default canceled
     * result.
     */
    private fun closeOnClick(view: View) {
        finish()
    }
}
