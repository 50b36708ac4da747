/*
 * Hosts the complaint form fragment under a toolbar whose title view is the submit control and
 * whose subtitle view goes back. An optional integration extra and a feedback id extra, written by
 * createIntent and read in onCreate, decide whether the fragment creates a new complaint or edits
 * an existing one. Submitting does not happen here: the fragment is found by its tag and its view
 * model's submit is called. setSubmitEnabledAlpha lets callers dim the submit control.
 */
package de.elridor.integrationcomplaintcreate

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarContentBinding
import de.elridor.integrationcomplaintcreate.fragment.IntegrationComplaintCreateFragment
import de.elridor.networking.models.services.NodeIntegration
import de.elridor.R

@AndroidEntryPoint
class IntegrationComplaintCreateActivity : Hilt_IntegrationComplaintCreateActivity() {
    private lateinit var binding: ToolbarContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // -1 means a new complaint, any other value an existing feedback to edit. An absent extra
        // reads back as -1, which takes the create path.
        val feedbackId = intent.getLongExtra("FEEDBACK_ID", -1)
        // Only on first creation. After recreation the fragment is found again by its tag.
        if (savedInstanceState == null) {
            // From API 33 the typed lookup is used; older versions use the untyped call with a
            // safe cast, so a missing or mistyped extra yields null, which is passed to the
            // fragment as is.
            val integration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("NODE_INTEGRATION", NodeIntegration::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("NODE_INTEGRATION") as? NodeIntegration
            }
            // The edit path logs a tracking event carrying the feedback id and hands the id to the
            // fragment; any value other than -1 counts as an edit here.
            val fm = if (feedbackId != -1L) {
                events.trackEntityEvent("services.case.edit-feedback-pushed", "case", feedbackId)
                IntegrationComplaintCreateFragment.newInstance(integration, feedbackId)
            } else {
                IntegrationComplaintCreateFragment.newInstance(integration)
            }
            // The tag set here is the one submitComplaint looks up, so both must stay equal.
            supportFragmentManager.beginTransaction()
                .replace(binding.content.id, fm, "IntegrationComplaintCreateFragment")
                .commit()
        }
        // This sits outside the first-creation block, so the edit title is applied again after
        // every recreation.
        if (feedbackId >=0) {
            binding.title.setText(getString(R.string.feedback_edit_title))
        }
        binding.subtitle.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.title.setOnClickListener {
            submitComplaint()
        }
    }

    /**
     * Does nothing if no fragment has the tag; the cast is unchecked, so a different fragment
     * under that tag would throw ClassCastException.
     */
    private fun submitComplaint() {
        val fragment = supportFragmentManager.findFragmentByTag("IntegrationComplaintCreateFragment")
        fragment?.let {
            val viewModel = (it as IntegrationComplaintCreateFragment).viewModel
            viewModel.submit()
        }
    }

    /**
     * Only the opacity changes, to 1.0 or 0.4; the click listener set in onCreate is not touched.
     */
    fun setSubmitEnabledAlpha(condition: Boolean) {
        if (condition) {
            binding.title.setAlpha(1.0f)
        } else {
            binding.title.setAlpha(0.4f)
        }
    }

    companion object {
        /**
         * Extras are only written when non-null, so createIntent(context) opens the create form
         * (feedback id reads back as -1), while createIntent(context, feedbackId = 42) opens
         * editing of feedback 42.
         */
        fun createIntent(context: Context, integration: NodeIntegration? = null, feedbackId: Long? = null): Intent {
            val intent = Intent(context, IntegrationComplaintCreateActivity::class.java)
            if (integration != null) {
                intent.putExtra("NODE_INTEGRATION", integration)
            }
            if (feedbackId != null) {
                intent.putExtra("FEEDBACK_ID", feedbackId)
            }
            return intent
        }
    }
}
