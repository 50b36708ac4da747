/*
 * Lists a user's relatives and forwards the tapped one to StartVideoCallPresenter, to which it
 * attaches itself, with the user id from its arguments, as the StartVideoCallPopupView. Through
 * that view, showRelatives fills the list and onVideoRoomSelected hands a room to the host
 * activity. The fragment should be built with newInstance so the user id argument exists.
 * Detaching the fragment also detaches the presenter.
 */
package de.elridor.videocall.popuplist.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import contract.StartVideoCallPopupView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerLayoutBinding
import de.elridor.videocall.popuplist.StartVideoCallPopupActivity
import app.ui.DividerItemDecoration
import javax.inject.Inject
import presentation.StartVideoCallPresenter
import app.model.profile.ProfileListItem
import relativelist.RelativesAdapter
import videoroom.VideoRoom

@AndroidEntryPoint
class StartVideoCallPopupFragment : Hilt_StartVideoCallPopupFragment(), StartVideoCallPopupView {
    private var _binding: RecyclerLayoutBinding? = null
    /**
     * This throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: StartVideoCallPresenter

    override fun setupViews() {
        // The result is null when no arguments were set and 0 when the key is missing. newInstance
        // always sets it, possibly to -1 coming from the activity.
        val userId = arguments?.getLong(USER_ID)
        presenter.attach(this, userId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showRelatives(relatives: List<ProfileListItem>) {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listView.layoutManager = layoutManager
        binding.listView.addItemDecoration(DividerItemDecoration(context))
        // Each call builds a fresh adapter over the given list. A tap on a row goes to the
        // presenter with that item rather than straight to a call.
        val adapter = RelativesAdapter(relatives, object : RelativesAdapter.OnRelativeClickListener {
            override fun onRelativeClick(relative: ProfileListItem) {
                presenter.onRelativeSelected(relative)
            }
        })
        binding.listView.adapter = adapter
    }

    /**
     * This works only when hosted by StartVideoCallPopupActivity. Any other host makes the cast
     * throw ClassCastException.
     */
    override fun onVideoRoomSelected(videoRoom: VideoRoom) {
        (requireActivity() as StartVideoCallPopupActivity).openVideoCall(videoRoom)
    }

    override fun onDetach() {
        // This pairs with the attach in setupViews and runs before super.onDetach.
        presenter.detachView()
        super.onDetach()
    }

    companion object {
        private const val USER_ID = "user_id"
        fun newInstance(userId: Long): StartVideoCallPopupFragment {
            val fragment = StartVideoCallPopupFragment()
            val arguments = Bundle()
            arguments.putLong(USER_ID, userId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
