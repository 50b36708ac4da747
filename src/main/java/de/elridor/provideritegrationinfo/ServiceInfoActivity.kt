/*
 * Shows details for one NodeIntegration handed over in the launching Intent. newIntent stores the
 * integration under a private extra key. onCreate inflates the frame layout and reads the
 * integration back. When it is present, onCreate places a ServiceInfoFragment in the frame and
 * shows the provider name in the header. Tapping the title acts as a back press.
 */
package de.elridor.provideritegrationinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameContentBinding
import de.elridor.networking.models.services.NodeIntegration
import de.elridor.provideritegrationinfo.fragment.ServiceInfoFragment
import app.resources.ResourceIds2

@AndroidEntryPoint
class ServiceInfoActivity : Hilt_ServiceInfoActivity() {

    // region Fields
    private lateinit var binding: FrameContentBinding

    private var nodeIntegration: NodeIntegration? = null
    // endregion

    // region Utility Methods
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Both the title and the subtitle get the same text.
     */
    private fun setHeaderText(value: String) {
        binding.titleView.text = value
        binding.subtitleView.text = value
    }
    // endregion

    // region Activity Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FrameContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the key that newIntent writes; an Intent without it leaves this null, so no
        // fragment is shown and the header keeps its layout text.
        nodeIntegration = intent.getParcelableExtra(NODE_INTEGRATION_EXTRA)

        nodeIntegration?.let {
            ServiceInfoFragment.newInstance(nodeIntegration = it).also { fragment ->
                supportFragmentManager.beginTransaction().replace(binding.frameLayout.id, fragment).commit()
            }

            setHeaderText(it.serviceProvider.name)
        }

        // Only the title is clickable; it routes to onBackPressed through onBackClicked.
        binding.titleView.setOnClickListener(::onBackClicked)
    }
    // endregion

    // region Inner Class
    companion object IntentFactory {

        private const val NODE_INTEGRATION_EXTRA = "NODE_INTEGRATION"

        /**
         * This is the intended way to start the activity, because onCreate looks only under this
         * key.
         */
        fun newIntent(context: Context, nodeIntegration: NodeIntegration): Intent {
            return Intent(context, ServiceInfoActivity::class.java).apply {
                putExtra(NODE_INTEGRATION_EXTRA, nodeIntegration)
            }
        }
    }
    // endregion
}
