/*
 * Shows one service complaint case and its comment history, backed by a fragment-scoped view
 * model. On view creation it reads the complaint id and optional provider from the arguments,
 * builds the comment adapter, registers every observer on the view lifecycle, then asks the view
 * model to load the complaint and its comments. Observers turn loaded data into formatted text,
 * colors and icons written back into other view model fields, fill the image list, and consume
 * one-shot OnceValue events to open images, dialogs, profiles or scroll. User choices (status,
 * comment edit or delete, case delete) flow back into the view model or finish the host activity.
 */
package de.elridor.servicecomplaint.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager

import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialog
import de.elridor.dialog.service.status.StatusSelectFragmentDialog
import de.elridor.networking.models.services.FeedbackComment
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationComplaintUser
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.networking.models.services.getBackground
import de.elridor.networking.models.services.getDropdownIcon
import de.elridor.networking.models.services.getName
import de.elridor.networking.models.services.getTextColor
import de.elridor.servicecomplaint.ServiceComplaintActivity
import de.elridor.story.zoomable_image.ZoomableImageActivity
import de.elridor.userprofile.view.UserProfileActivity
import de.elridor.utils.views.editcomment.EditCommentDialogFragment

import app.feedback.comments.CommentListAdapter
import app.databinding.ServiceComplaintBinding
import app.imagelist.ImageAdapter
import app.imagelist.ImageListData
import de.elridor.R
import app.util.OnceValue
import app.util.RelativeTimeFormatter

/**
 * Implements both listener interfaces so the fragment itself can be passed as `this` to
 * ImageAdapter and StatusSelectFragmentDialog.
 */
class ServiceComplaintFragment: Hilt_ServiceComplaintFragment<ServiceComplaintBinding, ServiceComplaintViewModel>(),
  ImageAdapter.ImageAdapterListener, StatusSelectFragmentDialog.StatusListener {

  /**
   * Null until onViewCreated builds it; the comments observer reaches it with ?. and with !! once
   * a highlight id is present.
   */
  private var commentAdapter: CommentListAdapter? = null

  /**
   * Single fragment-scoped instance; createViewModel and requireViewModel both return this same
   * lazy value.
   */
  private val viewModelLazy = viewModels<ServiceComplaintViewModel>()

  override fun getViewModelVariableId(): Int = 1

  override fun getLayoutId(): Int = R.layout.fragment_service_story

  override fun createViewModel() = requireViewModel()

  private val binding
    get() = viewDataBinding

  fun requireViewModel(): ServiceComplaintViewModel = viewModelLazy.value

  /**
   * False when the adapter or its comments are null; true as soon as any comment is in edit mode.
   */
  fun hasEditingComment(): Boolean = commentAdapter?.comments?.any { it.editMode } == true

  /**
   * The complaint id as a string is the unique work name; observing on viewLifecycleOwner means
   * this must be called after the view exists.
   */
  fun observeDownloadStates(complaintOrbitId: Long) {
    WorkManager.getInstance(requireContext())
      .getWorkInfosForUniqueWorkLiveData(complaintOrbitId.toString())
      .observe(viewLifecycleOwner) {
        handleDownloadState(it, complaintOrbitId)
      }
  }

  /**
   * Only the first WorkInfo is checked: a list whose first entry is SUCCEEDED reloads the
   * complaint, while an empty list or any other state does nothing.
   */
  private fun handleDownloadState(list: List<WorkInfo>, complaintId: Long) {
    if (list.isNotEmpty()) {
      if (list[0].state == WorkInfo.State.SUCCEEDED) {
        requireViewModel().loadComplaint(complaintId)
      }
    }
  }

  /**
   * Both !! reads require the complaint to be loaded already; the dialog callback returns the
   * complaint id as a result with RESULT_OK and closes the host activity.
   */
  fun showDeleteDialog() {
    FeedbackActionsFragmentDialog.newInstance(
      requireViewModel().complaint.value!!.id, requireViewModel().complaint.value!!.createdBy?.id
    ) {
      events.trackEntityEvent("services.case.deleted", "case", requireViewModel().complaint.value?.id)
      val intent = Intent()
      intent.putExtra(RESULT_FEEDBACK_DELETED, requireViewModel().complaint.value?.id)
      requireActivity().setResult(Activity.RESULT_OK, intent)
      requireActivity().finish()
    }.showDialog(childFragmentManager)
  }

  private fun openZoomableImage(imageUrl: String) {
    val intent = Intent(context, ZoomableImageActivity::class.java)
    intent.putExtra("\u00efmgUrl", imageUrl)
    startActivity(intent)
  }

  override fun onPositionSelected(position: Int) {
    // not needed
  }

  /**
   * Wrapped in OnceValue so the mediaUrl observer registered in observeViewModel opens the image
   * only once per click.
   */
  override fun onImageClicked(url: String, position: Int) {
    requireViewModel().mediaUrl.value = OnceValue(url)
  }

  override fun onStatusSelected(status: FeedbackStatus) {
    requireViewModel().updateStatus(status)
    events.trackEntityEvent("services.case.status-changed", "case", requireViewModel().complaint.value?.id)
  }

  /**
   * The fragment is the dialog's listener, so the picked status arrives in onStatusSelected.
   */
  private fun showStatusSelectDialog(feedbackStatus: FeedbackStatus) {
    StatusSelectFragmentDialog.newInstance(feedbackStatus, this).showIn(childFragmentManager)
    events.trackEntityEvent("services.case.status-change-shown", "case", requireViewModel().complaint.value?.id)
  }

  private fun startUserProfile(user: IntegrationComplaintUser) {
    startActivity(
      UserProfileActivity.createIntent(
        requireContext(),
        user.id,
        user.type,
        getString(R.string.analytics_origin_feedback_case)
      )
    )
  }

  private fun observeViewModel() {
    requireViewModel().complaint.observe(viewLifecycleOwner) { complaint ->
      val it = complaint ?: return@observe
      // The relative creation time goes into categories, the subtitle into subtitle and the reason
      // text into hasAttachments, as assigned below.
      val timestamp = RelativeTimeFormatter.formatRelative(requireContext(), it.createdOn)
      // Only the first laundry type is named in the subtitle.
      val subtitle = HtmlCompat.fromHtml(
        getString(R.string.complaint_title, it.laundryTypes[0].getName(requireContext())),
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )
      // Reason names are joined with the default ", " separator, e.g. reasons named A and B give
      // "A, B".
      val reason = HtmlCompat.fromHtml(
        getString(R.string.complaint_content,
          it.complaintReasons.map { reason -> reason.getName(requireContext()) }.joinToString { reason -> reason }),
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )
      requireViewModel().categories.value = timestamp
      requireViewModel().subtitle.value = subtitle
      requireViewModel().hasAttachments.value = reason

      // The image list is shown only when media exists and is hidden with GONE otherwise, so it
      // takes no space.
      if (it.media.isNotEmpty()) {
        binding.complaintList.visibility = View.VISIBLE
        binding.complaintList.adapter = ImageAdapter(it.media.map { item ->
          ImageListData(item.thumbnail, item.url)
        }, this@ServiceComplaintFragment)
      } else {
        binding.complaintList.visibility = View.GONE
      }

      // Opens the full-size image for the clicked thumbnail
      requireViewModel().mediaUrl.removeObservers(viewLifecycleOwner)
      // This observer is re-registered on every complaint emission, so the removal above keeps
      // just one, bound to the current media list; a clicked URL is matched against that list
      // before opening.
      requireViewModel().mediaUrl.observe(viewLifecycleOwner, Observer { mediaId ->
        mediaId.take()?.let { id ->
          it.media.find { item -> item.url == id }?.let { item ->
            item.url?.let { url -> openZoomableImage(url) }
          }
        }
      })
    }

    // The cast requires the host to be ServiceComplaintActivity.
    requireViewModel().loading.observe(viewLifecycleOwner) {
      (requireActivity() as ServiceComplaintActivity).setLoadingVisible(it)
    }

    // Opens the status picker at most once per event, starting from TO_DO when no status is known
    // yet.
    requireViewModel().refreshEvent.observe(viewLifecycleOwner, Observer { feedbackId ->
      feedbackId.take()?.let {
        showStatusSelectDialog(requireViewModel().status.value ?: FeedbackStatus.TO_DO)
      }
    })

    requireViewModel().status.observe(viewLifecycleOwner) { status ->
      if (status == null) return@observe
      // Status name, background and resolved text color are stored in loadingVisible, statusLabel
      // and pending.
      requireViewModel().loadingVisible.value = status.getName(requireContext())
      requireViewModel().statusLabel.value = status.getBackground()
      requireViewModel().pending.value = ContextCompat.getColor(requireContext(), status.getTextColor())
      // The dropdown icon is set only for enabled complaints. Otherwise the icon keeps whatever
      // value it had.
      if (requireViewModel().isComplaintEnabled()) {
        requireViewModel().feedbackVisible.value = status.getDropdownIcon(requireContext())
      }
    }

    requireViewModel().comments.observe(viewLifecycleOwner) { comments ->
      commentAdapter?.setComments(comments ?: emptyList())
      // The highlight id is removed only once the comment is found, so a later emission retries
      // when the comment is missing (index -1) and never highlights twice.
      if (requireArguments().containsKey(FEEDBACK_COMMENT_ID)) {
        val commentId = requireArguments().getLong(FEEDBACK_COMMENT_ID)
        val position = commentAdapter!!.indexOfComment(commentId)
        if (position > -1) {
          commentAdapter!!.highlightComment(position)
          requireArguments().remove(FEEDBACK_COMMENT_ID)
          scrollToCommentDelayed(position)
        }
      }
    }

    requireViewModel().createdBy.observe(viewLifecycleOwner) {
      it.take()?.let { user -> startUserProfile(user) }
    }

    requireViewModel().commentAddedEvent.observe(viewLifecycleOwner) {
      it.take()?.let { scroll ->
        if (scroll) {
          // Scrolls to the height of the scroll view's last child, which brings the newest comment
          // into view; a false flag only consumes the event.
          binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(binding.scrollView.childCount - 1).height)
        }
      }
    }

    // The location path is wrapped into an HTML-formatted string and stored in nodesLoaded.
    requireViewModel().nodePath.observe(viewLifecycleOwner) { location ->
      requireViewModel().nodesLoaded.value =
        HtmlCompat.fromHtml(getString(R.string.case_location_provider, location), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    requireViewModel().notFound.observe(viewLifecycleOwner) {
      if (it) {
        // Uses the application context so the toast does not depend on the activity that finishes
        // right after.
        Toast.makeText(requireActivity().applicationContext, R.string.case_deleted, Toast.LENGTH_SHORT).show()
        requireActivity().finish()
      }
    }

    requireViewModel().errorEvent.observe(viewLifecycleOwner) {
      (it.take() as? FeedbackComment)?.run {
        events.trackEntityEvent("services.comment.sent", "comment", id)
      }
    }
  }

  private fun scrollToCommentDelayed(position: Int) {
    // The 200 ms delay gives the list time to lay out rows after setComments before the view
    // holder is looked up.
    binding.historyList.postDelayed({
      scrollToItem(position)
    }, 200L)
  }

  // Scrolls so that the bottom of the given comment plus the header height is reached
  private fun scrollToItem(position: Int) {
    // Nothing scrolls when the row has no view holder yet, e.g. if layout is still pending after
    // the delay.
    binding.historyList.findViewHolderForAdapterPosition(position)?.itemView?.let { view ->
      binding.scrollView.smoothScrollBy(0, view.bottom + binding.contentLayout.measuredHeight)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val complaintId = requireArguments().getLong(INTEGRATION_COMPLAINT_ID)
    // API 33 and up use the typed getParcelable; older versions use the untyped call with a safe
    // cast; both yield null when newInstance stored no provider.
    val provider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requireArguments().getParcelable(
        SERVICE_PROVIDER_INTEGRATION,
        ServiceProviderIntegration::class.java
      )
    } else {
      requireArguments().getParcelable(SERVICE_PROVIDER_INTEGRATION) as? ServiceProviderIntegration
    }
    commentAdapter = CommentListAdapter(object : CommentListAdapter.CommentActionListener {
      override fun onCommentShown(comment: FeedbackComment) {
        // Impressions are counted only while the fragment is visible and resumed.
        if (isVisible && isResumed) {
          events.trackEntityEvent("services.comment.impression", "comment", comment.id)
        }
      }

      override fun onDeleteClicked(comment: FeedbackComment) {
        // The first callback deletes the comment through the view model; the second switches that
        // comment into edit mode in the adapter.
        val dialog = EditCommentDialogFragment.newInstance(
          comment.id,
          comment.author?.id,
          { _ ->
            events.trackEntityEvent("services.comment.deleted", "comment", comment.id)
            requireViewModel().deleteComment(comment)
          },
          { _ ->
            events.trackEntityEvent("services.comment.edited", "comment", comment.id)
            commentAdapter?.enableEditMode(comment)
          }
        )
        dialog.show(childFragmentManager)
      }

      override fun onUpdateClicked(comment: FeedbackComment) {
        requireViewModel().updateComment(comment)
      }
    })
    // The adapter is attached before observeViewModel, because the comments observer dereferences
    // it with !!.
    binding.historyList.adapter = commentAdapter
    observeViewModel()
    // Loads run after the observers are registered, so their results reach the handlers above.
    requireViewModel().loadComplaint(complaintId)
    requireViewModel().loadComments(complaintId)
    (requireActivity() as ServiceComplaintActivity).setLocationText(provider?.serviceProvider?.name ?: getString(R.string.back))
  }

  /**
   * Argument and result keys shared by newInstance, onViewCreated and the observers.
   */
  companion object {

    private const val INTEGRATION_COMPLAINT_ID = "INTEGRATION_COMPLAINT_ID"
    private const val SERVICE_PROVIDER_INTEGRATION = "SERVICE_PROVIDER_INTEGRATION"
    private const val FEEDBACK_COMMENT_ID = "FEEDBACK_COMMENT_ID"
    private const val RESULT_FEEDBACK_DELETED = "FEEDBACK_DELETED"
    private const val LOCATION_TEXT = "LOCATION_TEXT"

    /**
     * A null provider or location is left out of the bundle; commentId is stored only when
     * non-null and above -1, so null or -1 disables highlighting.
     */
    fun newInstance(
      id: Long,
      provider: ServiceProviderIntegration?,
      location: String?,
      commentId: Long?
    ): ServiceComplaintFragment =
      ServiceComplaintFragment().apply {
        arguments = Bundle().apply {
          putLong(INTEGRATION_COMPLAINT_ID, id)
          provider?.run { putParcelable(SERVICE_PROVIDER_INTEGRATION, this) }
          location?.run { putString(LOCATION_TEXT, this) }
          commentId?.run { if (this > -1) putLong(FEEDBACK_COMMENT_ID, this) }
        }
      }

  }
}
