/*
 * Shows feedback comments in a RecyclerView, switching each row between a read-only message and an
 * inline edit field with an action button and progress bar. The adapter owns the comment list and
 * a per-id view state map, and bindCommentHolder creates a comment's state before the holder binds
 * it. On each bind the holder marks the state visible and, when the state allows auto-hiding,
 * starts a one-second timer. If that timer finishes while the holder still shows the same comment,
 * the listener hears that the comment was shown, and the state is marked hidden. Edit mode and
 * highlighting are flags set on the comment objects and then picked up by a rebind triggered
 * through notifyItemChanged.
 */
package app.feedback.comments

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.complaint.CommentViewState
import app.databinding.ChatMessageBinding
import app.resources.ColorRes
import app.util.KeyboardUtils
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener
import de.elridor.events.model.FeedbackImpression
import de.elridor.networking.models.services.FeedbackComment
import ui.base.BaseMealViewHolder

class CommentListAdapter(
    private val listener: CommentActionListener
) : RecyclerView.Adapter<BaseMealViewHolder>() {

    val comments: MutableList<FeedbackComment> = ArrayList()
    /**
     * Entries are keyed by comment id, so a comment keeps its state when the list changes. They are
     * created lazily in bindCommentHolder and read by the holder during bind.
     */
    private val viewStates = HashMap<Long, CommentViewState>()

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) =
        bindCommentHolder(holder, position)

    /**
     * Matches by id, so a different instance with the same id works, and the flag is set on the
     * stored instance. If nothing matches, found is null, indexOf(null) gives -1, and nothing is
     * changed or refreshed.
     */
    fun enableEditMode(comment: FeedbackComment) {
        val found = comments.find { it.id == comment.id }
        val index = comments.indexOf(found)
        found?.editMode = true


        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /**
     * The given list is copied into the backing list, so later changes to the caller's list do not
     * reach the adapter until setComments is called again.
     */
    fun setComments(comments: List<FeedbackComment>) {

        this.comments.clear()
        this.comments.addAll(comments)

        notifyDataSetChanged()
    }

    fun bindCommentHolder(holder: BaseMealViewHolder,
                          position: Int
    ) {
        // Must run before holder.bind, which reads the state for this comment when deciding
        // whether to report the comment as shown.
        if (viewStates[comments[position].id] == null) {
            viewStates[comments[position].id] = CommentViewState()
        }

        holder.bind(position)
    }

    /**
     * Linear scan that returns the first index whose id matches, or -1. For ids [7, 9, 9] and id 9
     * the result is 1.
     */
    fun indexOfComment(id: Long): Int {
        var index = -1

        for (i in comments.indices) {
            if (comments[i].id == id) {
                index = i
                break
            }
        }

        return index
    }
    /**
     * index must be a valid position. The flag is cleared by the next bind, so the highlight fade
     * plays once.
     */
    fun highlightComment(index: Int) {
        comments[index].highlighted = true
        notifyItemChanged(index)
    }
    inner class CommentViewHolder(
        private val binding: ChatMessageBinding
        ) : BaseMealViewHolder(binding.root), FeedbackImpression {

        private lateinit var viewModel: CommentViewModel
        private var hideTimer: CountDownTimer? = null

        /**
         * Holders are recycled, so a timer started for the comment shown before must be cancelled
         * first.
         */
        override fun bind(position: Int) {
            hideTimer?.cancel()
            hideTimer = null
            val comment = comments[position]
            val context = binding.root.context
            viewModel = CommentViewModel(context,comment)
            binding.setItemModel(viewModel)
            // Without a creation time, timeText stays empty on the fresh view model.
            comment.createdOn?.let {
                viewModel.timeText.value = RelativeTimeFormatter.formatRelative(context, it)
            }
            if (comment.highlighted) {
                // Clearing the flag first keeps later rebinds from replaying the 2000 ms fade from
                // the start colour to the end colour.
                comment.highlighted = false
                val colors = arrayOf<Drawable>(
                    ColorDrawable(ContextCompat.getColor(context, ColorRes.highlightStart)),
                    ColorDrawable(ContextCompat.getColor(context, ColorRes.highlightEnd))
                )
                val trans = TransitionDrawable(colors)
                binding.rootLayout.background = trans
                trans.startTransition(2000)
            }

            if (comment.editMode) {
                binding.messageText.visibility = View.INVISIBLE
                binding.messageInput.visibility = View.VISIBLE

                // A non-blank draft in updateComment wins over the original message. For example,
                // a draft of "  " shows the message instead.
                comment.updateComment?.takeIf { it.isNotBlank() }?.let {
                    binding.messageInput.setText(comment.updateComment)
                } ?: binding.messageInput.setText(comment.message)

                with(binding.messageInput) {
                    // Closes the soft keyboard as soon as the edit field loses focus.
                    this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (!hasFocus) {
                            KeyboardUtils.hide(v)
                        }
                    }
                }
                binding.actionButton.visibility = View.VISIBLE

                // Blank input is ignored. Otherwise the text is stored as the comment's draft
                // before the listener is called, so a later rebind shows it again.
                binding.actionButton.setSafeClickListener {
                    if (!binding.messageInput.text.isNullOrBlank()) {
                        comment.updateComment = binding.messageInput.text.toString()
                        listener.onUpdateClicked(comment)
                    }
                }

                // While updates are disabled, the progress bar takes the action button's place.
                if (comment.commentUpdateDisabled) {
                    binding.actionButton.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.actionButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.INVISIBLE
                }
            } else {
                // Read-only mode hides every edit control and shows only the message text.
                binding.messageText.visibility = View.VISIBLE
                binding.messageInput.visibility = View.INVISIBLE
                binding.actionButton.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.INVISIBLE
            }

            // The icon appears if either permission is set, and tapping it calls onDeleteClicked.
            if (comment.canUpdate || comment.canDelete) {
                binding.attachmentIcon.visibility = View.VISIBLE
                binding.attachmentIcon.setSafeClickListener {
                    listener.onDeleteClicked(comment)
                }
            } else {
                binding.attachmentIcon.visibility = View.GONE
            }

            // The state must exist here, because bindCommentHolder creates it before calling bind.
            viewStates[comment.id]?.setVisible(true)
            feedbackVisibility(viewStates[comment.id]?.isVisible() == true)
            binding.executePendingBindings()
        }

        /**
         * Reads the comment through bindingAdapterPosition, so it must only be called while the
         * holder is bound. The state is marked opened on every call.
         */
        override fun feedbackVisibility(visible: Boolean) {
            val comment = comments[bindingAdapterPosition]
            viewStates[comment.id]?.setOpened(true)

            // Once a comment is marked hidden, no new timer starts, so each state reports at most
            // once.
            if (viewStates[comment.id]?.isHidden() == true) {
                return
            }
            // When the state does not allow auto-hiding, any pending timer is cancelled and
            // nothing is reported.
            if (viewStates[comment.id]?.isAutoHideEnabled() == true) {
                // At most one timer runs per holder, and a rebind cancels it at the start of bind.
                if (hideTimer == null) {
                    // Reports the comment as shown once it stayed at its position for a second.
                    hideTimer = object : CountDownTimer(1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            // Reports only if the holder still sits at this comment's current
                            // index. After recycling or a list change, the timer just ends without
                            // a report.
                            if (bindingAdapterPosition != RecyclerView.NO_POSITION &&
                                bindingAdapterPosition == comments.indexOf(comment)) {
                                listener.onCommentShown(comment)
                                viewStates[comment.id]?.setHidden(true)
                            }
                            // Clearing the timer lets the next feedbackVisibility call start a new
                            // one.
                            hideTimer = null
                        }
                    }.start()
                }
            } else {
                hideTimer?.cancel()
                hideTimer = null
            }
        }
    }

    /**
     * Callbacks for the delete icon, the update button and the one-time shown report.
     */
    interface CommentActionListener {
        fun onDeleteClicked(comment: FeedbackComment)
        fun onUpdateClicked(comment: FeedbackComment)
        fun onCommentShown(comment: FeedbackComment)
    }
}
