/*
 * Holds the state behind the feedback actions dialog: whether edit and delete are visible, a
 * loading flag and a one-shot completion event. updatePermissions sets both visibility flags from
 * whether the user created the item or holds the matching permission. deleteFeedback needs
 * feedbackId and maps each repository state to UI state: Loading, Success (which also fires the
 * completion event) and Error (which is passed to handleError).
 */
package de.elridor.dialog.service.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.repository.ApiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.feature.Permission
import app.api2.IntegrationComplaintRepository
import app.api2.UserServiceRepository
import app.util.OnceValue
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackActionsFragmentDialogViewModel @Inject constructor(
    private val serviceRepository: IntegrationComplaintRepository,
    private val userRepository: UserServiceRepository,
    private val savedStateHandle: SavedStateHandle
) :
    BaseViewModel() {
    /**
     * Must be set before deleteFeedback is called, because that call does nothing while this is
     * null.
     */
    var feedbackId: Long? = null

    /**
     * Set only when a delete succeeds; the dialog observes it to notify its listener.
     */
    val completionEvent: MutableLiveData<OnceValue<Boolean>> = MutableLiveData()
    val loading = MutableLiveData(false)
    val editVisible = MutableLiveData(false)
    val deleteVisible = MutableLiveData(false)

    private fun canDeleteComplaints() : Boolean = userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINTS_DELETE)

    private fun canUpdateComplaints() : Boolean = userRepository.hasAllPermissions(Permission.LAUNDRY_COMPLAINTS_UPDATE)

    fun deleteFeedback() {
        // With a null feedbackId nothing is launched and no state changes.
        feedbackId?.let { id ->
            viewModelScope.launch {
                // launchIn collects the flow in its own coroutine in viewModelScope, so collection
                // stops when the view model is cleared.
                serviceRepository.deleteComplaint(id).onEach {
                    when (it) {
                        is ApiState.Success -> {
                            completionEvent.value = OnceValue(true)
                            postBoolean(false)
                        }
                        is ApiState.Error -> {
                            handleError(it.exception)
                            postBoolean(false)
                        }
                        is ApiState.Loading -> postBoolean(true)
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    fun hideLoading() {
        loading.value = false
    }

    fun showLoading() {
        loading.value = true
    }

    fun updatePermissions(createdById: Long) {
        val userProfile = userRepository.getUserProfile()
        // A null profile gives a null id, which never equals a Long, so isMe is false. If
        // createdById is 0 because none was stored, a profile id of 0 would count as the creator.
        val isMe = userProfile?.id == createdById
        // Either condition is enough: the creator sees edit without the update permission, and a
        // permitted user sees it for anyone's item.
        editVisible.value = isMe || canUpdateComplaints()
        deleteVisible.value = isMe || canDeleteComplaints()
    }
}
