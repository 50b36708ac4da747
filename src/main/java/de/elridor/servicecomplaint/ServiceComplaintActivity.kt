/*
 * Hosts a single complaint fragment and passes events between it, the toolbar and the caller. On
 * first creation it unpacks the complaint id, the optional integration, the location text and the
 * feedback comment id. It then places the fragment under a fixed tag, which every later lookup
 * uses. An OK result for request 108 marks a comment as submitted in the fragment's view model.
 * Back then uses that flag to return the complaint id. Otherwise it asks about discarding an
 * unsaved comment, or simply finishes.
 */
package de.elridor.servicecomplaint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View.GONE
import android.view.View.VISIBLE
import app.databinding.ToolbarFrameBinding
import app.resources.ResourceIds2
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.post.savecommentdialog.view.CancelCommentChanges
import de.elridor.servicecomplaint.fragment.ServiceComplaintFragment

class ServiceComplaintActivity : Hilt_ServiceComplaintActivity() {

    private lateinit var binding: ToolbarFrameBinding

    /**
     * Only assigned on first creation, so after a recreation it stays null.
     */
    private var integration: ServiceProviderIntegration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            // -1 when the extra is absent.
            val complaintId = intent.getLongExtra(KEY_INTEGRATION_COMPLAINT_ID, -1L)
            // The typed getParcelableExtra exists only from API 33; before that the untyped call
            // plus a safe cast yields null on a wrong type.
            integration = if (SDK_INT >= TIRAMISU) {
                intent.getParcelableExtra(KEY_SERVICE_PROVIDER_INTEGRATION, ServiceProviderIntegration::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(KEY_SERVICE_PROVIDER_INTEGRATION) as? ServiceProviderIntegration
            }
            val locationText = intent.getStringExtra(KEY_LOCATION)
            // -1 when createIntent was given no feedback comment id.
            val feedbackCommentId = intent.getLongExtra(KEY_FEEDBACK_COMMENT_ID, -1L)
            val fragment = ServiceComplaintFragment.newInstance(complaintId, integration, locationText, feedbackCommentId)
            supportFragmentManager.beginTransaction()
                    .replace(binding.contentFrame.id, fragment, TAG_SERVICE_COMPLAINT_FRAGMENT)
                    .commit()
        }
        // A title tap behaves exactly like Back, discard dialog included.
        binding.titleView.setOnClickListener { onBackPressed() }
        // Safe cast: the tap does nothing while the fragment is not attached.
        binding.subtitleView.setOnClickListener {
            (supportFragmentManager.findFragmentByTag(TAG_SERVICE_COMPLAINT_FRAGMENT) as? ServiceComplaintFragment)?.showDeleteDialog()
        }
    }

    fun setLocationText(name: String) = with(binding) {
        titleView.text = name
    }

    fun setLoadingVisible(visible: Boolean) = with(binding) {
        // The loading indicator shares the subtitle view that also opens the delete dialog.
        subtitleView.visibility = if (visible) VISIBLE else GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            val integrationComplaintFragment =
                    supportFragmentManager.findFragmentByTag(TAG_SERVICE_COMPLAINT_FRAGMENT) as? ServiceComplaintFragment
            integrationComplaintFragment?.run {
                // Marks the change so that onBackPressed later returns RESULT_OK.
                requireViewModel().commentSubmitted.value = true
                // Read as an Int. Null data gives null and a missing extra gives -1, and both skip
                // observing; for example, 42 is widened to 42L.
                val newComplaintId = data?.getIntExtra("SERVICE_COMPLAINT_ID", -1)
                if(newComplaintId != null && newComplaintId != -1) {
                    observeDownloadStates(newComplaintId.toLong())
                }
            }
        }
    }

    override fun onBackPressed() {
        val integrationComplaintFragment =
                supportFragmentManager.findFragmentByTag(TAG_SERVICE_COMPLAINT_FRAGMENT) as? ServiceComplaintFragment
        if (integrationComplaintFragment != null) {
            // Only an explicit true counts; a null or false value means nothing was submitted.
            val dataChanged = integrationComplaintFragment.requireViewModel().commentSubmitted.value == true
            if (dataChanged) {
                val result = Intent()
                // Uses the currently loaded complaint's id, which can be null if no complaint is
                // loaded.
                result.putExtra(KEY_INTEGRATION_COMPLAINT_ID, integrationComplaintFragment.requireViewModel().complaint.value?.id)
                setResult(Activity.RESULT_OK, result)
                finish()
            } else if (integrationComplaintFragment.hasEditingComment()) {
                val dialog = CancelCommentChanges.newInstance()
                dialog.show(supportFragmentManager)
            } else {
                finish()
            }
        } else {
            // Without the fragment, the activity finishes with no result set.
            finish()
        }
    }

    companion object IntentFactory {

        private const val KEY_INTEGRATION_COMPLAINT_ID = "INTEGRATION_COMPLAINT_ID"
        private const val KEY_SERVICE_PROVIDER_INTEGRATION = "SERVICE_PROVIDER_INTEGRATION"
        private const val KEY_FEEDBACK_COMMENT_ID = "FEEDBACK_COMMENT_ID"
        private const val KEY_LOCATION = "LOCATION_TEXT"
        private const val TAG_SERVICE_COMPLAINT_FRAGMENT = "ServiceComplaintFragment"

        fun createIntent(context: Context,
                         integrationComplaintId: Long,
                         integration: ServiceProviderIntegration?,
                         locationText: String? = null,
                         feedbackCommentId: Long? = null
        ): Intent {
            val intent = Intent(context, ServiceComplaintActivity::class.java)
            // Always put, so onCreate's -1 default applies only to intents built some other way.
            intent.putExtra(KEY_INTEGRATION_COMPLAINT_ID, integrationComplaintId)
            if (integration != null) {
                intent.putExtra(KEY_SERVICE_PROVIDER_INTEGRATION, integration)
            }
            // Optional extras are put only when non-null, so onCreate's defaults (-1 or null)
            // apply otherwise.
            if(feedbackCommentId != null) {
                intent.putExtra(KEY_FEEDBACK_COMMENT_ID, feedbackCommentId)
            }
            if (locationText != null) {
                intent.putExtra(KEY_LOCATION, locationText)
            }
            return intent
        }
    }
}
