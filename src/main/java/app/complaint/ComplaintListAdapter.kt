/*
 * Shows complaints as feed entries with optional author and comments, and reports each entry's
 * impression once it has been bound and on screen for one second. The adapter keeps
 * ImpressionState records per position, and these outlive holder recycling, so an impression is
 * reported at most once per position; each ViewHolder owns its own CountDownTimer. bind cancels
 * any pending timer, builds a CommentViewModel, then marks the position bound. feedbackVisibility
 * then starts or cancels the timer based on that state.
 */
package app.complaint

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommentItemBinding as ItemComplaintFeedBinding
import de.elridor.events.model.FeedbackImpression
import de.elridor.networking.models.services.IntegrationComplaint
import de.elridor.networking.models.services.IntegrationComplaintUser
import ui.base.BaseMealViewHolder as BaseViewHolder

class ComplaintListAdapter(

  val showAuthor: Boolean,
  val showComments: Boolean,
  val listener: (IntegrationComplaint) -> Unit,
  val userProfileListener: (IntegrationComplaintUser) -> Unit,
  val commentListener: (Long, String?) -> Unit,
  val commentsExpanded: Boolean,
  val postImpressionListener: (IntegrationComplaint, Int) -> Unit

) : RecyclerView.Adapter<BaseViewHolder>() {

  private val items = ArrayList<IntegrationComplaint>()
  /**
   * Keyed by adapter position, not by item, and entries are only ever added, so a state created
   * for position 2 stays with position 2 after setData.
   */
  private val impressionStates = HashMap<Int, ImpressionState>()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    if (impressionStates[position] == null) {
      impressionStates[position] = ImpressionState()
    }
    holder.bind(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val binding = ItemComplaintFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  fun setData(data: List<IntegrationComplaint>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }

  companion object {}

  inner class ViewHolder(private val binding: ItemComplaintFeedBinding) : BaseViewHolder(binding.root), FeedbackImpression {

    private lateinit var viewModel: CommentViewModel
    private var timer: CountDownTimer? = null

    private fun markBound() {
      impressionStates[bindingAdapterPosition]?.bound = true
      feedbackVisibility(impressionStates[bindingAdapterPosition]?.visible == true)
    }

    override fun bind(position: Int) {
      // Dropping a running timer first stops a recycled holder from reporting an impression for
      // the item it showed before.
      timer?.cancel()
      timer = null
      val complaint = items[position]
      viewModel = CommentViewModel(
        binding.root.context,
        complaint,
        showAuthor,
        showComments,
        { listener(it) },
        { userProfileListener(it) },
        { comment ->
          commentListener(complaint.id, comment)
          // After sending, the typed text is cleared and the send button hidden, so the next
          // comment starts empty.
          binding.emojiInput.text?.clear()
          binding.closeButton.visibility = View.GONE
        },
        {
          // Only offer sending while the comment has visible text
          if (!binding.emojiInput.text.isNullOrBlank()) {
            binding.closeButton.visibility = View.VISIBLE
          } else {
            binding.closeButton.visibility = View.GONE
          }
        },
        commentsExpanded
      )
      // Marks the position bound and calls feedbackVisibility, which then starts the one-second
      // timer unless this position's impression was already tracked.
      markBound()
      binding.setViewModel(viewModel)
      binding.executePendingBindings()
      if (complaint.media.isNotEmpty()) {
        binding.galleryView.visibility = View.VISIBLE
        binding.galleryView.updateImages(complaint.media.map { it.thumbnail })
      } else {
        binding.galleryView.visibility = View.GONE
      }
    }

    override fun feedbackVisibility(isVisible: Boolean) {
      val complaint = items[bindingAdapterPosition]
      impressionStates[bindingAdapterPosition]?.visible = true
      if (impressionStates[bindingAdapterPosition]?.impressionTracked != true) {
        if (impressionStates[bindingAdapterPosition]?.bound == true) {
          if (timer == null) {
            // Reports the impression once the item stayed in place for a second
            timer = object : CountDownTimer(1000L, 1000L) {
              override fun onFinish() {
                // Reports only if the holder still has a position and that position still holds
                // the same complaint. For example, a holder bound at 3 and then rebound to another
                // item reports nothing, while one still at 3 reports (complaint, 3) and marks 3 as
                // tracked.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION &&
                  bindingAdapterPosition == items.indexOf(complaint)) {
                  postImpressionListener(complaint, bindingAdapterPosition)
                  impressionStates[bindingAdapterPosition]?.impressionTracked = true
                }
                timer = null
              }

              override fun onTick(millisUntilFinished: Long) {}
            }.start()
          }
        } else {
          timer?.cancel()
          timer = null
        }
      }
    }

  }

}
