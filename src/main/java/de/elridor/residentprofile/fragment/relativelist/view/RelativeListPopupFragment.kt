/*
 * Lists the relatives of the user whose id is passed in the arguments. setupViews attaches the
 * presenter with that id, and the presenter then calls back through showLoading, hideLoading,
 * showRelatives and onRelativeDeleted. Each showRelatives call builds a new adapter, and the
 * permission checks are made again at that moment. The binding exists only from onCreateView to
 * onDestroyView.
 */
package de.elridor.residentprofile.fragment.relativelist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerRefreshBinding
import app.feature.Permission
import app.model.profile.ProfileListItem
import app.relatives3.RelativesAdapter
import app.relatives4.RelativeListPresenter
import app.relatives4.RelativeListView
import app.resources.AttrResourceIds
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.dashboard.fragment.people.relatives.dialog.ReInviteSuccessDialog
import de.elridor.inviterelative.InviteRelativeActivity
import de.elridor.residentprofile.view.ResidentProfileActivity
import javax.inject.Inject

/**
 * The relatives of a resident, opened from the resident profile: a tap opens the relative's
 * profile, the header invites another relative, pending invitations can be sent again.
 */
@AndroidEntryPoint
class RelativeListPopupFragment : Hilt_RelativeListPopupFragment(), RelativeListView {

    private var _binding: RecyclerRefreshBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: RelativeListPresenter

    companion object {
        private const val ARG_USER_ID = "user_id"

        /**
         * setupViews reads the id with requireArguments, so a fragment not made here fails there.
         */
        fun newInstance(userId: Long) = RelativeListPopupFragment().apply {
            arguments = Bundle().apply { putLong(ARG_USER_ID, userId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
        // Pull to refresh only asks the presenter to reload; the spinner is stopped by
        // hideLoading.
        binding.refreshLayout.setOnRefreshListener { presenter.loadRelatives() }
        presenter.attach(this, requireArguments().getLong(ARG_USER_ID))
    }

    override fun onDestroyView() {
        // The presenter is detached while the binding is still set; the binding is cleared last.
        presenter.onDetach()
        super.onDestroyView()
        _binding = null
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun showRelatives(relatives: List<ProfileListItem>) {
        // RELATIVES_CREATE decides whether the add action is offered, and RELATIVES_REINVITE
        // whether pending invitations can be sent again.
        val canInvite = presenter.hasPermissions(Permission.RELATIVES_CREATE)
        binding.recyclerView.adapter = RelativesAdapter(
            relatives,
            canInvite,
            presenter.hasPermissions(Permission.RELATIVES_REINVITE),
            object : RelativesAdapter.RelativeListener {
                override fun onRelativeClicked(relative: ProfileListItem) {
                    (requireActivity() as ResidentProfileActivity).showUserProfile(relative.id, "RELATIVE")
                }

                override fun onAddClicked() {
                    val intent = InviteRelativeActivity.createIntent(requireContext(), presenter.getRelativeId())
                    // Started from the activity, so the result with request code 10 goes to the
                    // activity, not to this fragment.
                    requireActivity().startActivityForResult(intent, 10)
                    requireActivity().overridePendingTransition(
                        AttrResourceIds.enter_transition,
                        AttrResourceIds.exit_transition
                    )
                }

                override fun onReInvite(relative: ProfileListItem) {
                    // Sending an invitation again goes through deleteRelative; success comes back
                    // in onRelativeDeleted.
                    presenter.deleteRelative(relative)
                }
            }
        )
    }

    override fun onRelativeDeleted(relative: ProfileListItem) {
        // Tracks the resend with the relative's id, then confirms it in a dialog.
        events.trackEntityEvent("invite.resent", "user.relative", relative.id)
        ReInviteSuccessDialog.create().showIn(childFragmentManager)
    }
}
