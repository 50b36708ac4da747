/*
 * Keeps the fragment's NodeIntegration in LiveData; the fragment writes it through
 * setNodeIntegration.
 */
package de.elridor.provideritegrationinfo.fragment

import androidx.lifecycle.MutableLiveData
import de.elridor.networking.models.services.NodeIntegration
import app.viewmodel.BaseViewModel

class ServiceInfoFragmentViewModel : BaseViewModel() {

    private val _nodeIntegration = MutableLiveData<NodeIntegration>()

    val nodeIntegration: MutableLiveData<NodeIntegration>
        get() = _nodeIntegration

    fun setNodeIntegration(nodeIntegration: NodeIntegration) {
        // LiveData.setValue must be called on the main thread.
        _nodeIntegration.value = nodeIntegration
    }
}
