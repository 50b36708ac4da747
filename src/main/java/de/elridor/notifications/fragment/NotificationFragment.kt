/*
 * Shows the notification timeline as a swipe-to-refresh list whose items, paging and navigation
 * choices all belong to the injected presenter. The presenter is attached in setupViews, which
 * builds the adapter over the presenter's data and then starts the first load. From then on the
 * presenter calls back into this view: loading state, list updates, and the open* methods that
 * start other screens. The markDataChanged and setActionEnabled calls are passed on to the host
 * activity when it implements Listener. Both refresh paths, the swipe gesture and refreshFeed from
 * the host, check the network first.
 */
package de.elridor.notifications.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RefreshableListBinding
import app.notification.model.NotificationItem
import app.notifications.NotificationAdapter
import app.resources.DrawableResources
import app.resources.StringResources
import app.ui2.BaseView
import app.util.NetworkInfo
import app.util.SpacingItemDecoration
import de.elridor.dashboard.fragment.homefeed.pendingposts.PendingPostsActivity
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.genericservice.detail.GenericServiceDetailActivity
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.newsletter.NewsletterDetailsActivity
import de.elridor.post.PostActivity
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.servicecomplaint.ServiceComplaintActivity
import de.elridor.userprofile.view.UserProfileActivity
import impression.EndlessScrollListener
import javax.inject.Inject
import notifications.timeline.ExternalPresenter
import notifications.timeline.NotificationTimelineView

class NotificationFragment : Hilt_NotificationFragment(), NotificationTimelineView {

  @Inject
  lateinit var presenter: ExternalPresenter

  interface Listener {

    fun markDataChanged()

    fun setActionEnabled(value: Boolean)
  }

  /**
   * Paging is left to the presenter. The listener is added in setupViews and removed in
   * onDestroyView, so it lives only as long as the view.
   */
  private val swipeCallback = object : EndlessScrollListener() {

    override fun hasMorePages() = presenter.hasMorePages()

    override fun loadMore() = presenter.loadMore()
  }

  private var listener: Listener? = null
  private var _binding: RefreshableListBinding? = null
  /**
   * This throws IllegalStateException if used before onCreateView has set the binding.
   */
  private val binding get() = checkNotNull(_binding)


  companion object {

    // The fragment takes no arguments; the Bundle is set but left empty.
    fun newInstance() = NotificationFragment().apply {

      val args = Bundle()
      arguments = args
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // If the host does not implement Listener, the field stays null and the forwarding methods at
    // the end of the class do nothing.
    if (context is Listener) {
      listener = context
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    _binding = RefreshableListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {

    binding.recyclerView.removeOnScrollListener(swipeCallback)
    super.onDestroyView()
  }

  override fun onDetach() {
    presenter.detachView()
    super.onDetach()
  }

  override fun onStart() {
    super.onStart()

    events.trackEntityEvent("notifications.shown")
  }

  override fun openResidentProfile(residentId: Long?) {

    // A null id opens nothing. The presenter's isResident picks which of the two profile screens
    // opens.
    residentId?.let {

      val headerText = requireContext().resources.getString(StringResources.notificationsToolbarLabel)
      if (presenter.isResident()) {
        startActivity(ResidentProfileActivity.createIntent(context, it, headerText))
      } else {
        startActivity(
            UserProfileActivity.createIntent(context, it, "SENIOR", headerText))
      }
    }
  }

  override fun openPost(postId: Long, commentId: Long?) {

    activity?.let {

      val intent = PostActivity.createIntent(
          requireContext(), postId, commentId, getString(StringResources.notificationsToolbarLabel))
      // The post screen is started through the host activity, so its result goes to the activity's
      // onActivityResult, where NotificationActivity checks it.
      it.startActivityForResult(intent, 54993)
    }
  }

  override fun openServiceAction(
      serviceProviderIntegration: ServiceProviderIntegration?,
      actionId: Long?,
      commentId: Long?
  ) {

    if (serviceProviderIntegration != null) {
      activity?.let {
        // actionId is force-unwrapped, so it throws NullPointerException whenever the integration
        // is present but the id is null.
        it.startActivity(GenericServiceDetailActivity.createIntent(
            requireContext(), serviceProviderIntegration, actionId!!))
      }
    }
  }

  /**
   * Unlike the post screens, this one is started from the fragment itself, using the request code
   * taken from HomeScreenActivity.
   */
  override fun openPendingPosts() =
      startActivityForResult(PendingPostsActivity.createIntent(requireContext()),
          HomeScreenActivity.getPendingPostsRequestCode())

  override fun setupViews() {

    presenter.attachView(this)
    binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }

    // The adapter reads its count and items straight from the presenter and keeps no copy. Any
    // change therefore needs notifyDataChanged or notifyItemSeen to be shown.
    val dataSource = object : BaseView {
      override fun getCount() = presenter.itemCount()

      override fun get(position: Int) = presenter.itemAt(position)
    }

    val listener = object : NotificationAdapter.NotificationListener {

      override fun onNotificationClicked(notificationItem: NotificationItem) {

        // When offline, a click shows the network error and does not reach the presenter.
        if (NetworkInfo.hasActiveTransport(context)) {
          presenter.onItemClicked(notificationItem)
        } else {
          showError(StringResources.noNetworkError)
        }
      }
    }

    val adapter = NotificationAdapter(dataSource, listener)
    val layoutManager = LinearLayoutManager(context)
    binding.recyclerView.layoutManager = layoutManager

    // The spacing is zero, so only the divider drawable separates rows.
    val itemDecoration =
        SpacingItemDecoration(requireContext(), layoutManager.orientation, 0)
    val drawable: Drawable = ContextCompat.getDrawable(
        requireContext(), DrawableResources.dividerDrawable)!!

    itemDecoration.setDrawable(drawable)
    binding.recyclerView.addItemDecoration(itemDecoration)
    binding.recyclerView.addOnScrollListener(swipeCallback)
    binding.recyclerView.setAdapter(adapter)

    // The load starts only after the adapter and scroll listener are in place, so the first
    // results and any paging land in a fully wired list.
    presenter.loadData()
  }

  override fun openComplaint(feedbackId: Long?) {

    activity?.let {
      it.startActivity(
          ServiceComplaintActivity.createIntent(requireContext(), feedbackId!!, null))
    }
  }

  override fun openNewsletter(newsletterId: Long?) {

    newsletterId?.let {
      startActivity(NewsletterDetailsActivity.newIntent(
          requireContext(), it, getString(StringResources.notificationsToolbarLabel)))
    }
  }

  override fun openPostComment(postId: Long) {

    activity?.let {

      val intent = PostActivity.createIntent(
          requireContext(), postId, null, getString(StringResources.notificationsToolbarLabel))
      it.startActivityForResult(intent, 54993)
    }
  }

  override fun openServiceAction(integration: ServiceProviderIntegration?, actionId: Long?) {

    if (integration != null) {
      activity?.let {
        it.startActivity(
            GenericServiceDetailActivity.createIntent(requireContext(), integration,
                actionId!!))
      }
    }
  }

  override fun openServiceComplaint(feedbackId: Long?, commentId: Long?) {

    activity?.let {
      it.startActivity(
          ServiceComplaintActivity.createIntent(requireContext(), feedbackId!!, null,
              feedbackCommentId = commentId))
    }
  }

  // region refreshing data
  private fun onRefreshRequested() {

    // When offline, hideLoading is needed to stop the spinner that the swipe gesture already
    // turned on.
    if (NetworkInfo.hasActiveTransport(context)) {
      presenter.loadData()
    } else {
      showError(StringResources.noNetworkError)
      hideLoading()
    }
  }

  /**
   * The host activity calls this from its subtitle click after its own network check.
   */
  fun refreshFeed() = presenter.refresh()
  // endregion

  override fun showLoading() = binding.refreshLayout.setRefreshing(true)

  override fun hideLoading() = binding.refreshLayout.setRefreshing(false)

  /**
   * The elvis operator returns Unit when no adapter is set, so the expression body still matches
   * the interface.
   */
  override fun notifyDataChanged() = binding.recyclerView.adapter?.notifyDataSetChanged() ?: Unit

  override fun notifyItemSeen(position: Int) {

    // Negative positions are ignored. The "SEEN" payload lets the adapter rebind only part of that
    // row.
    if (position > -1) {
      binding.recyclerView.adapter?.notifyItemChanged(position, "SEEN")
    }
  }

  override fun markDataChanged() = listener?.markDataChanged() ?: Unit

  override fun setActionEnabled(value: Boolean) = listener?.setActionEnabled(value) ?: Unit

  fun showUpdatedMessage() = showError(StringResources.updatedMessage)
}
