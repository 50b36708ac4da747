/*
 * Lists a resident's relatives and invitations as the view side of RelativesPresenter. setupViews
 * builds the RecyclerView, attaches the presenter and starts the first load. The adapter reads
 * items and the count through the presenter, so the presenter owns the list and this fragment only
 * asks the adapter to redraw. Inviting starts InviteRelativeActivity with request code 10. A
 * successful result reloads the list and offers InviteAnotherRelativeDialog filled from the
 * returned relative.
 */
package de.elridor.dashboard.fragment.people.relatives.view

import analytics.trackEntityEvent
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerRefreshBinding
import de.elridor.dashboard.fragment.people.relatives.dialog.InviteAnotherRelativeDialog
import de.elridor.dashboard.fragment.people.relatives.dialog.ReInviteSuccessDialog
import de.elridor.inviterelative.InviteRelativeActivity
import de.elridor.networking.models.InviteRelativeJson
import de.elridor.userprofile.view.UserProfileActivity
import app.feature.Permission
import impression.EndlessScrollListener
import javax.inject.Inject
import node.PeopleItem
import app.people.InvitationAdapter
import app.relatives2.RelativesPresenter
import relativesview.RelativesView
import app.resources.AttrResourceIds
import app.resources.ResourceIds3
import app.util.IndexedList
import app.util.NetworkInfo

@AndroidEntryPoint
class RelativesFragment : Hilt_RelativesFragment(), RelativesView {

    private var _binding: RecyclerRefreshBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null until setupViews runs, so notifyDataChanged does nothing before then.
     */
    private var adapter: InvitationAdapter? = null

    companion object Factory {
        fun create(): RelativesFragment {
            return RelativesFragment()
        }
    }

    @Inject
    lateinit var presenter: RelativesPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching when the view is torn down pairs with the attachView call made in setupViews.
        presenter.detach()
        super.onDestroyView()
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun getPendingText(): String {
        return getString(ResourceIds3.invite_pending)
    }

    override fun getExpiredText(): String {
        return getString(ResourceIds3.invite_expired)
    }

    override fun getYouText(): String {
        return getString(ResourceIds3.you)
    }

    /**
     * A full rebind is used because the adapter holds no copy of the data and reads it live from
     * the presenter.
     */
    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun openProfile(item: PeopleItem?) {
        val activity = baseActivity ?: return
        // The double-bang throws if either the item or its userId is null. Request code 10202 is
        // separate from the invite code 10 handled below.
        val intent = UserProfileActivity.createIntent(requireContext(), item?.userId!!, "RELATIVE", null)
        activity.startActivityForResult(intent, 10202)
    }

    override fun setupViews() {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(layoutManager)
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // The first argument is true only if the user has RELATIVES_CREATE, the presenter is not
        // full and a resident exists. For example, a full list passes false.
        adapter = InvitationAdapter(
            presenter.hasPermission(Permission.RELATIVES_CREATE)
                    && !presenter.isFull()
                    && presenter.getResident() != null,
            object : IndexedList {
                override fun get(index: Int): PeopleItem {
                    return presenter.getItem(index)
                }

                override fun getCount(): Int {
                    return presenter.getItemCount()
                }
            },
            object : InvitationAdapter.InvitationListener {
                override fun onItemClick(item: PeopleItem?) {
                    // Without an active network transport, a message is shown and the selection
                    // never reaches the presenter.
                    if (!NetworkInfo.hasActiveTransport(this@RelativesFragment.context)) {
                        showMessage(ResourceIds3.no_internet_connection)
                        return
                    }
                    presenter.onItemSelected(item)
                }

                override fun onInviteClick() {
                    if (!NetworkInfo.hasActiveTransport(this@RelativesFragment.context)) {
                        showMessage(ResourceIds3.no_internet_connection)
                        return
                    }
                    // This is the id of the user's first resident, or null if there is no user, no
                    // residents list or the list is empty.
                    val resident = presenter.getUser()?.residents?.firstOrNull()?.id
                    val intent = InviteRelativeActivity.createIntent(
                        this@RelativesFragment.requireContext(),
                        resident,
                    )
                    // The activity is started from the fragment so that request code 10 comes back
                    // to this fragment's onActivityResult.
                    this@RelativesFragment.startActivityForResult(intent, 10)
                    val ctx = baseActivity
                    ctx?.overridePendingTransition(AttrResourceIds.enter_transition, AttrResourceIds.exit_transition)
                }

                override fun onReInviteClick(item: PeopleItem) {
                    presenter.resendInvite(item)
                }
            }
        )
        binding.recyclerView.setAdapter(adapter)
        // Paging is driven by scrolling, and the presenter decides whether more items exist and
        // fetches them.
        val endScrollListener = object : EndlessScrollListener() {
            override fun hasMore(): Boolean {
                return presenter.hasMoreItems()
            }

            override fun loadMore() {
                presenter.loadMoreItems()
            }

        }
        binding.recyclerView.addOnScrollListener(endScrollListener)
        // The view is attached before the first load is requested.
        presenter.attachView(this)
        presenter.loadRelatives()
    }

    override fun onInviteResent(item: PeopleItem) {
        events.trackEntityEvent("invite.resent", "user.relative", item.userId)
        val dialog = ReInviteSuccessDialog.create()
        // The child fragment manager ties the success dialog to this fragment's lifecycle.
        dialog.showIn(childFragmentManager)
    }

    private fun onRefresh() {
        events.trackEntityEvent("home.refreshed")
        // SwipeRefreshLayout starts spinning when the user pulls, so the offline path must call
        // hideLoading or the spinner keeps running.
        if (!NetworkInfo.hasActiveTransport(context)) {
            showMessage(ResourceIds3.no_internet_connection)
            hideLoading()
            return
        }
        presenter.loadRelatives()
    }

    // After a successful invitation, offer to invite another relative
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful invite (code 10, RESULT_OK) is handled here; every other result goes
        // no further than super.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            presenter.loadRelatives()
            val resident = presenter.getUser()?.residents?.firstOrNull()?.id
            // From API 33 the typed overload is used. Older versions cast with as?, which yields
            // null when the extra is missing or of another type.
            val invitedRelative: InviteRelativeJson? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra("INVITED_RELATIVE", InviteRelativeJson::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra<Parcelable>("INVITED_RELATIVE") as? InviteRelativeJson
            }
            // With no resident this passes -1L. With no returned relative it passes an email of ""
            // and a null phone, so the dialog uses the email-only template.
            val dialog = InviteAnotherRelativeDialog.newInstance(
                resident = resident ?: -1L,
                email = invitedRelative?.email ?: "",
                phone = invitedRelative?.phoneNumber
            )
            dialog.showIn(childFragmentManager)
        }
    }
}
