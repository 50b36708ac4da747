/*
 * Backs a user profile dialog that switches a user's status and exposes permission checks for
 * updating and deleting residents. setUserId must run first; updateUser then collects the
 * repository's status flow, mapping Loading, Success and Error states to progress calls, error
 * handling and a one-shot success result.
 */
package de.elridor.userprofile.fragment.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.repository.ApiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.feature.Permission
import app.api2.UserServiceRepository
import app.util.OnceValue
import app.viewmodel.BaseViewModel

class UserProfileEditDialogViewModel(
    private val userRepository : UserServiceRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Receives OnceValue(true) only after a Success state, so observers consume the outcome once.
     */
    val result = MutableLiveData<OnceValue<Boolean>>()

    private var userId: Long? = null

    fun updateUser(status: Boolean) {
        // With no user id set, the call does nothing and no request starts.
        userId?.let { userId ->
            viewModelScope.launch {
                userRepository.observeStatus(userId, status)
                    .onEach { result ->
                        when (result) {
                            is ApiState.Success -> {
                                postBoolean(false)
                                // Qualified because the lambda parameter named result shadows this
                                // LiveData field.
                                this@UserProfileEditDialogViewModel.result.value = OnceValue(true)
                            }
                            is ApiState.Error -> {
                                // Error states report the exception and clear progress, but leave
                                // result untouched.
                                handleError(result.exception)
                                postBoolean(false)
                            }
                            is ApiState.Loading -> postBoolean(true)
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }

    }

    /**
     * Each read asks the repository again, so a permission change shows up on the next access.
     */
    val canUpdate get() = userRepository.hasAllPermissions(Permission.RESIDENTS_UPDATE)
    val canDelete get() = userRepository.hasAllPermissions(Permission.RESIDENTS_DELETE)

    /**
     * Starts false and changes only through showLoading and hideLoading, apart from the progress
     * calls in updateUser.
     */
    val loading = MutableLiveData(false)

    fun hideLoading() {
        loading.value = false
    }

    fun setUserId(userId: Long?) {
        this.userId = userId
    }

    fun showLoading() {
        loading.value = true
    }
}
