/*
 * Receives a NodeIntegration through its arguments bundle and passes it to its view model once the
 * view exists. newInstance puts the integration under a private key. onViewCreated reads it back
 * and calls setNodeIntegration. The overrides give the base class the layout id, the view model
 * and a variable id.
 */
package de.elridor.provideritegrationinfo.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ServiceInfoFragmentBinding
import de.elridor.networking.models.services.NodeIntegration
import app.resources.LayoutIds

@AndroidEntryPoint
class ServiceInfoFragment :
    Hilt_ServiceInfoFragment<ServiceInfoFragmentBinding, ServiceInfoFragmentViewModel>() {

    // region Fields
    private var nodeIntegration: NodeIntegration? = null
    // endregion

    // region Overrides
    val viewModel: ServiceInfoFragmentViewModel by viewModels()

    /**
     * Returns the viewModels() instance, which is created lazily and scoped to this fragment, so
     * repeated calls get the same object.
     */
    override fun createViewModel(): ServiceInfoFragmentViewModel = viewModel

    override fun getLayoutId(): Int = LayoutIds.fragment_service_info
    // endregion

    // region Lifecycle

    override fun getViewModelVariableId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws IllegalStateException when no bundle was set, so instances must
        // come from newInstance.
        nodeIntegration = requireArguments().getParcelable(NODE_INTEGRATION_EXTRA)
       
        // A missing entry leaves the view model's LiveData without a value.
        nodeIntegration?.let(viewModel::setNodeIntegration)
    }
    // endregion

    // region Inner Class
    companion object FragmentFactory {

        private const val NODE_INTEGRATION_EXTRA = "NODE_INTEGRATION"

        /**
         * The argument key must match the one read in onViewCreated.
         */
        fun newInstance(nodeIntegration: NodeIntegration): ServiceInfoFragment {
            return ServiceInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(NODE_INTEGRATION_EXTRA, nodeIntegration)
                }
            }
        }
    }
    // endregion
}
