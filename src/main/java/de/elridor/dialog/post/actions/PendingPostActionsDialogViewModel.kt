/*
 * Holds the state for a dialog that declines or deletes a pending post. The caller sets the post
 * id, may toggle confirmation flags, and then starts a decline or delete whose repository flow is
 * collected in viewModelScope. Outcomes are published through LiveData as OnceValue wrappers, and
 * permission checks go through the user repository.
 */
package de.elridor.dialog.post.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.PostRepository2
import app.api2.UserServiceRepository
import app.feature.Permission
import app.util.OnceValue
import app.viewmodel.BaseViewModel
import auth.repository.ApiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PendingPostActionsDialogViewModel(
    private val postRepository: PostRepository2,
    private val userRepository: UserServiceRepository,
) : BaseViewModel() {

    /**
     * Null until setPostId is called; declinePost and deletePost return without doing anything
     * while it is null.
     */
    private var postId: Long? = null

    val deleteResult = MutableLiveData<OnceValue<Boolean>>()
    val declineResult = MutableLiveData<OnceValue<Boolean>>()
    /**
     * Starts false; requestDismiss only ever sets it to true, and nothing here resets it.
     */
    val dismissEvent = MutableLiveData(false)
    val loading = MutableLiveData(true)
    val deleteConfirmVisible = MutableLiveData(false)
    val declineConfirmVisible = MutableLiveData(false)

    fun setPostId(id: Long?) {
        postId = id
    }

    /**
     * After each show or hide call, loading holds the opposite of the confirmation flag that was
     * just changed.
     */
    fun showDeleteConfirmation() {
        deleteConfirmVisible.value = true
        loading.value = false
    }

    fun hideDeleteConfirmation() {
        deleteConfirmVisible.value = false
        loading.value = true
    }

    fun showDeclineConfirmation() {
        declineConfirmVisible.value = true
        loading.value = false
    }

    fun hideDeclineConfirmation() {
        declineConfirmVisible.value = false
        loading.value = true
    }

    fun requestDismiss() {
        dismissEvent.value = true
    }

    fun declinePost() {
        val id = postId ?: return
        viewModelScope.launch {
            // launchIn starts the collection as its own job in viewModelScope, so every call
            // begins a new collection of the repository flow.
            postRepository.declineStory(id).onEach { state ->
                when (state) {
                    is ApiState.Success -> {
                        // Success and Error both end with postBoolean(false), but only Success
                        // sets declineResult; a failure goes to handleError instead.
                        postBoolean(false)
                        declineResult.value = OnceValue(true)
                    }

                    is ApiState.Error -> {
                        handleError(state.exception)
                        postBoolean(false)
                    }

                    is ApiState.Loading -> postBoolean(true)
                }
            }.launchIn(viewModelScope)
        }
    }

    fun deletePost() {
        val id = postId ?: return
        viewModelScope.launch {
            // Uses the same state handling as declinePost, but sends its result to deleteResult.
            postRepository.deleteStory(id).onEach { state ->
                when (state) {
                    is ApiState.Success -> {
                        postBoolean(false)
                        deleteResult.value = OnceValue(true)
                    }

                    is ApiState.Error -> {
                        handleError(state.exception)
                        postBoolean(false)
                    }

                    is ApiState.Loading -> postBoolean(true)
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Queries the user repository on every call instead of caching the answer.
     */
    fun canDelete(): Boolean = userRepository.hasAllPermissions(
        Permission.LAUNDRY_COMPLAINTS_DELETE
    )

    fun canUpdate(): Boolean = userRepository.hasAllPermissions(
        Permission.LAUNDRY_COMPLAINTS_UPDATE
    )
}
