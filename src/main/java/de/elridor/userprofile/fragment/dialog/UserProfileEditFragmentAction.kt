/*
 * Shows a dialog for one user whose id comes from the fragment arguments, passes that id to its
 * view model, and reacts to the view model's click events. An edit click opens the edit-profile
 * screen for a result and closes the dialog. A cancel click only closes it. Each time the view
 * model's result emits, the callback given at construction receives the same user id. Create it
 * through newInstance so the id argument exists before onViewCreated reads it.
 */
package de.elridor.userprofile.fragment.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import de.elridor.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.UserProfileEditDialogBinding
import de.elridor.usereditprofile.view.UserEditProfileActivity

@AndroidEntryPoint
class UserProfileEditFragmentAction(
    val onProfileClick: (userId: Long) -> Unit = {}
) : Hilt_UserProfileEditFragmentAction<UserProfileEditDialogBinding, UserProfileEditDialogViewModel>() {

    override fun getLayoutId(): Int = R.layout.user_profile_edit_dialog

    override fun getViewModelVariableId(): Int = 1

    val viewModel: UserProfileEditDialogViewModel by viewModels()

    override fun createViewModel(): UserProfileEditDialogViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no Bundle was set. A Bundle without EXTRA_USER_ID yields 0.
        val userId = requireArguments().getLong("EXTRA_USER_ID")
        viewModel.setUserId(userId)

        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            val view = event.take() ?: return@observe
            when (view.id) {
                R.id.edit -> {
                    // The activity is started from the host activity rather than the fragment, so
                    // the result is delivered to the activity's onActivityResult.
                    requireActivity().startActivityForResult(
                        UserEditProfileActivity.createIntent(
                            requireActivity(),
                            userId,
                            "SENIOR"
                        ),
                        1034
                    )
                    dismiss()
                }
                R.id.cancel -> {
                    dismiss()
                }
            }
        }
        viewModel.result.observe(viewLifecycleOwner) {
            onProfileClick(userId)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "UserProfileEditFragmentAction")
    }

    companion object {
        /**
         * Puts the user id into the arguments that onViewCreated reads. The callback is passed to
         * the constructor.
         */
        fun newInstance(
            userId: Long,
            onProfileClick: (userId: Long) -> Unit
        ): UserProfileEditFragmentAction {
            val args = Bundle()
            args.putLong("EXTRA_USER_ID", userId)

            val fragment = UserProfileEditFragmentAction(onProfileClick)
            fragment.arguments = args
            return fragment
        }
    }
}
