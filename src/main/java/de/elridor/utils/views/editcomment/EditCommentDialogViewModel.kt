/*
 * Holds the dialog's visibility flags and a delete event for the fragment. The fragment calls
 * applyPermissions once its view exists, and that sets the edit, delete and own-comment flags
 * together to one of three combinations. requestDelete wraps the comment id in a OnceValue and
 * posts it to selectedCommentEvent for the fragment's observer. The progress flag is toggled on
 * its own.
 */
package de.elridor.utils.views.editcomment

import androidx.lifecycle.MutableLiveData
import app.api2.UserServiceRepository
import app.feature.Permission
import app.util.OnceValue
import app.viewmodel.BaseViewModel

class EditCommentDialogViewModel(private val userRepository: UserServiceRepository) : BaseViewModel() {
    val selectedCommentEvent = MutableLiveData<OnceValue<Long>>()

    val progressVisible = MutableLiveData(false)
    val editVisible = MutableLiveData(false)
    val deleteVisible = MutableLiveData(false)
    val ownCommentVisible = MutableLiveData(false)

    fun applyPermissions(authorId: Long?) {
        // If the author matches the current user profile, every action shows. With no profile the
        // id is null, so only a null authorId would match.
        if (authorId == userRepository.getUserProfile()?.id) {
            editVisible.value = true
            deleteVisible.value = true
            ownCommentVisible.value = true
        } else if (userRepository.hasAllPermissions(
                Permission.STORY_COMMENTS_DELETE,
                Permission.LAUNDRY_COMPLAINT_COMMENTS_DELETE,
                Permission.GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENTS_DELETE
            )
        ) {
            // All three delete permissions are needed, not just one. Such users may delete another
            // user's comment but not edit it.
            editVisible.value = false
            deleteVisible.value = true
            ownCommentVisible.value = false
        } else {
            // Anyone else sees neither edit nor delete.
            editVisible.value = false
            deleteVisible.value = false
            ownCommentVisible.value = false
        }
    }

    fun requestDelete(commentId: Long) {
        selectedCommentEvent.value = OnceValue(commentId)
    }

    // region progress management
    fun hideProgress() {
        progressVisible.value = false
    }

    fun showProgress() {
        progressVisible.value = true
    }
    // endregion
}
