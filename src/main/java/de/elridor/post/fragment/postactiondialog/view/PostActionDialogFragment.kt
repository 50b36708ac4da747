/*
 * Shows a dialog of actions for one story, configured only through the arguments Bundle built by
 * newInstance, since requireArguments throws without one. onViewCreated reads those arguments,
 * binds the injected presenter with this fragment as its NotificationItem and the story id, and
 * wires the row controls. The presenter is detached in onDestroyView. A confirmed deletion is
 * passed to the host activity when it implements PostDeletionListener, and then the dialog closes.
 */
package de.elridor.post.fragment.postactiondialog.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import contract.NotificationItem
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailRowsBinding
import de.elridor.storycreate.view.StoryCreateActivity
import javax.inject.Inject
import app.stories.NotificationItemPresenter

@AndroidEntryPoint
class PostActionDialogFragment : Hilt_PostActionDialogFragment(), NotificationItem {
    
    interface PostDeletionListener {
        fun onPostDeleted(postId: Long)
    }
    
    private var _binding: DetailRowsBinding? = null
    /**
     * Non-null accessor, usable only after onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: NotificationItemPresenter
    
    private var listener: PostDeletionListener? = null
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, listener stays null and a confirmed
        // deletion only dismisses the dialog.
        if (context is PostDeletionListener) {
            listener = context
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DetailRowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key yields -1; newInstance omits the resident id when given null, so -1
        // arrives here.
        val storyId = requireArguments().getLong("EXTRA_POST_ID", -1L)
        val castUser = requireArguments().getBoolean("EXTRA_IS_USER_POST", false)
        val findResidentUser = requireArguments().getLong("EXTRA_RESIDENT_ID", -1L)

        // With the flag false these two controls keep their layout visibility, though
        // showEditButton and showSubmitButton can still reveal them.
        if (castUser) {
            binding.thirdValue.visibility = View.VISIBLE
            binding.firstValue.visibility = View.VISIBLE
        }
        presenter.bindItem(this, storyId)

        binding.title.setOnClickListener {
            dismiss()
        }

        binding.thirdValue.setOnClickListener {
            openStoryCreate(storyId, findResidentUser)
            dismiss()
        }

        // firstValue and firstLabel toggle in opposite directions: this one shows firstRow and
        // hides thirdRow, firstLabel restores thirdRow.
        binding.firstValue.setOnClickListener {
            binding.thirdRow.visibility = View.GONE
            binding.firstRow.visibility = View.VISIBLE
        }

        binding.secondLabel.setOnClickListener {
            presenter.selectItem(storyId)
        }

        binding.firstLabel.setOnClickListener {
            binding.thirdRow.visibility = View.VISIBLE
            binding.firstRow.visibility = View.GONE
        }
    }
    
    // NotificationItem implementation
    override fun onPostDeleteConfirmed(postId: Long) {
        // Notify the parent activity
        listener?.onPostDeleted(postId)
        dismiss()
    }
    
    override fun showEditButton() {
        // Ensure the first value button is visible
        binding.firstValue.visibility = View.VISIBLE
    }
    
    override fun showSubmitButton() {
        // Ensure the third value button is visible
        binding.thirdValue.visibility = View.VISIBLE
    }

    private fun openStoryCreate(eventId: Long, residentId:Long){
        // Started on the activity, so request 1234 returns to the host's onActivityResult rather
        // than to this dialog, which is dismissed right after. A resident id of 0 or -1 is passed
        // as null.
        requireActivity().startActivityForResult(
            StoryCreateActivity.newIntent(requireContext(), eventId, if(residentId>0) residentId else null),
            1234
        )
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "PostActionDialogFragment")
    }

    companion object Factory {
        fun newInstance(postId: Long, isForceOwnerEditEnabled:Boolean, residentId:Long?): PostActionDialogFragment {
            val args = Bundle().apply {
                putLong("EXTRA_POST_ID", postId)
                putBoolean("EXTRA_IS_USER_POST", isForceOwnerEditEnabled)
                residentId?.let { putLong("EXTRA_RESIDENT_ID", it) }
            }
            return PostActionDialogFragment().apply {
                arguments = args
            }
        }
    }
}
