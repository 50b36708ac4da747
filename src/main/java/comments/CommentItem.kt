/*
 * Renders one post comment as a list row that switches between a read-only view and an inline
 * editor, depending on whether the comment carries updateInput. Each bind reads the comment and
 * the authenticated user from the view model's state flow to decide which edit, delete, cancel and
 * progress controls are shown, and every user action goes back to the view model by comment id.
 * One TextWatcher per view holder sends the trimmed editor text to the view model on every change.
 * bindComment must hand the watcher its comment before any bind sets editor text.
 */
package comments

import app.feature.Permission
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import de.elridor.databinding.ItemCommentBinding
import de.elridor.events.model.ImpressionItem
import de.elridor.post.fragment.view.PostDetailsViewModel
import de.elridor.post.savecommentdialog.view.CancelCommentChanges
import de.elridor.utils.views.editcomment.EditCommentConfirmationDialog
import app.di2.ImageLoader
import app.postdetails.PostDetailsComment
import de.elridor.R
import app.util.KeyboardUtils
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener

class CommentItem(
	private val comment: PostDetailsComment,
	private val viewModel: PostDetailsViewModel
) : com.xwray.groupie.viewbinding.BindableItem<ItemCommentBinding>(),
	ImpressionItem {

	/**
	 * Highlight, the sending flag, comment text and author are compared. Changes to other fields
	 * alone leave this returning true.
	 */
	override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
		if (other is CommentItem &&
			comment.highlight == other.comment.highlight &&
			comment.comment == other.comment.comment &&
			comment.author == other.comment.author &&
			comment.updateInput?.sending == other.comment.updateInput?.sending
		) return true

		return false
	}

	/**
	 * Identity is the comment id alone, so an edited comment stays the same row and
	 * hasSameContentAs decides whether it is re-bound.
	 */
	override fun isSameAs(other: com.xwray.groupie.Item<*>) = other is CommentItem && comment.id == other.comment.id

	override fun visibilityChanged(visible: Boolean) {
		// Each visibility change is reported with this row's comment, for impression tracking.
		viewModel.setCommentVisible(visible, comment)
	}

	override fun initializeViewBinding(view: View): ItemCommentBinding {
		return ItemCommentBinding.bind(view)
	}

	override fun createViewHolder(itemView: View): CommentViewHolder {
		return CommentViewHolder(initializeViewBinding(itemView))
	}

	override fun bind(viewHolder: com.xwray.groupie.viewbinding.GroupieViewHolder<ItemCommentBinding>, position: Int, payloads: MutableList<Any>) {
		(viewHolder as CommentViewHolder).bindComment(comment)

		super.bind(viewHolder, position, payloads)
	}

	inner class CommentViewHolder(
		binding: ItemCommentBinding
	) : com.xwray.groupie.viewbinding.GroupieViewHolder<ItemCommentBinding>(binding) {
		/**
		 * The watcher is registered once in init, so re-binding a recycled holder adds no further
		 * listeners and only swaps the comment the watcher reports for.
		 */
		private val watcher = CommentTextWatcher(binding)

		init {
			binding.inputText.addTextChangedListener(watcher)
		}

		fun bindComment(comment: PostDetailsComment) {
			watcher.setComment(comment)
		}
	}



	inner class CommentTextWatcher(private val binding: ItemCommentBinding) : TextWatcher {
		/**
		 * Reading this before setComment throws UninitializedPropertyAccessException.
		 */
		private lateinit var item: PostDetailsComment

		fun setComment(item: PostDetailsComment) {
			this.item = item
		}

		override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
			// Nothing to do.
		}

		override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
			// Nothing to do.
		}

		override fun afterTextChanged(editable: Editable) {
			// Strips every character up to and including space from both ends, so "  hi\n" becomes
			// "hi".
			val text = editable.toString().trim { it <= ' ' }
			// This fires for typing and for the programmatic setText in bind alike, always keyed
			// by the current item's id.
			viewModel.updateCommentText(item.id, text)
			// Whitespace-only input trims to "", which hides the post button.
			binding.postCommentUpdate.isVisible = text.isNotBlank()
		}
	}


	override fun bind(binding: ItemCommentBinding, position: Int) {
		val context = binding.root.context

		ImageLoader.loadImageOrInitials(context, comment.author?.fullName, comment.author?.profileImage?.preview?.url, binding.profileImage)
		binding.phoneText.text = comment.author?.fullName
		binding.emailText.text = RelativeTimeFormatter.formatRelative(context, comment.date)
		binding.messageText.text = comment.comment

		if (!viewModel.container.stateFlow.value.authenticatedUser.isServiceProviderEmployee()) {
			binding.statusText.text = comment.relationship?.relationshipName(context)
		}

		binding.root.setSafeClickListener {  }

		// The avatar, name and date listeners are attached only when the author has an id.
		comment.author?.id?.let { userId ->
			binding.profileImage.setOnClickListener { onAvatarClick(it) }
			binding.phoneText.setOnClickListener { onNameClick(it) }
			binding.emailText.setOnClickListener { onCommentClick(it) }
		}

		if (comment.highlight) {
			// Fades the row background from won to deep_aqua over 2000 ms. Because highlight is
			// part of hasSameContentAs, a change in highlight re-binds the row and restarts the
			// fade.
			val transitionDrawable = TransitionDrawable(
				arrayOf(
					ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.won)),
					ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.deep_aqua))
				)
			)
			binding.container.background = transitionDrawable //Set background to the container
			transitionDrawable.startTransition(2000) //Start the transition
		}

		if (comment.updateInput != null) {
			binding.messageText.visibility = View.INVISIBLE
			binding.inputText.visibility = View.VISIBLE
			// Text is replaced only when it differs, with a null message compared as "". A re-bind
			// that changes only the sending flag then keeps the caret where the user left it and
			// does not echo the text back through the watcher.
			if (binding.inputText.text.toString() != (comment.updateInput?.message ?: "")) {
				binding.inputText.setText(comment.updateInput?.message)
				binding.inputText.setSelection(binding.inputText.text.length)
			}

			binding.inputText.setOnFocusChangeListener { view, hasFocus ->
				onEditFocusChanged(view, hasFocus)
			}
			binding.postCommentUpdate.visibility = View.VISIBLE
			binding.postCommentUpdate.setSafeClickListener {
				// Clearing focus first triggers onEditFocusChanged, which hides the keyboard. The
				// untrimmed editor text is what gets sent.
				binding.inputText.clearFocus()
				viewModel.editComment(comment.id, binding.inputText.text.toString())
			}

			binding.cancelComment.visibility = View.VISIBLE
			binding.cancelComment.setSafeClickListener {
				// The comparison uses the stored comment and the raw editor text. Identical text
				// reloads the comment at once; any difference first asks for confirmation, and the
				// reload runs only in the dialog callback.
				if (comment.comment == binding.inputText.text.toString()) {
					viewModel.fetchComment(comment.id)
					notifyChanged()
				}
				else {
					val dialog = CancelCommentChanges.newInstance {
						viewModel.fetchComment(comment.id)
					}
					// findActivity unwraps the view's context to its activity. The cast throws if
					// that activity is not an AppCompatActivity.
					dialog.show((FragmentComponentManager.findActivity(binding.root.context) as AppCompatActivity).supportFragmentManager)
				}
			}

			// While sending, the progress bar takes the post button's place and cancel is
			// disabled. A null sending flag counts as not sending.
			if (comment.updateInput?.sending == true) {
				binding.postCommentUpdate.visibility = View.INVISIBLE
				binding.progressBar.visibility = View.VISIBLE

				binding.cancelComment.isEnabled = false
			}
			else {
				binding.postCommentUpdate.visibility = View.VISIBLE
				binding.progressBar.visibility = View.INVISIBLE

				binding.cancelComment.isEnabled = true
			}
		}
		else {
			binding.messageText.visibility = View.VISIBLE
			binding.inputText.visibility = View.GONE

			binding.postCommentUpdate.visibility = View.INVISIBLE
			binding.progressBar.visibility = View.INVISIBLE

			binding.cancelComment.visibility = View.GONE
		}

		// Editing is offered only outside edit mode and only when the author's id equals the
		// current user's id.
		if (comment.updateInput == null && (comment.author?.id == viewModel.container.stateFlow.value.authenticatedUser.getId())) {
			binding.editComment.visibility = View.VISIBLE
			binding.editComment.setSafeClickListener {
				viewModel.startEditingComment(comment.id)
			}
		}
		else {
			binding.editComment.visibility = View.GONE
		}

		if (comment.updateInput == null &&
			((comment.author?.id == viewModel.container.stateFlow.value.authenticatedUser.getId() || viewModel.container.stateFlow.value.authenticatedUser.hasPermission(Permission.STORY_COMMENTS_DELETE) && comment.isDeletable))) {
			binding.deleteComment.visibility = View.VISIBLE
			binding.deleteComment.setSafeClickListener {
				// The dialog title is rem_comment for the user's own comment and report for anyone
				// else's.
				val title = if (comment.author != null && viewModel.container.stateFlow.value.authenticatedUser.getId() == comment.author?.id) {
					R.string.rem_comment
				} else {
					R.string.report
				}

				val dialog = EditCommentConfirmationDialog.create(imageRes = R.drawable.ic_delete,
					titleRes = title,
					messageRes = R.string.confirm_delete) {
					viewModel.deleteComment(comment.id)
				}
				// The view context is unwrapped to its hosting activity.
				dialog.show((FragmentComponentManager.findActivity(binding.root.context) as FragmentActivity).supportFragmentManager, "EditCommentConfirmationDialog")
			}
		}
		else {
			binding.deleteComment.visibility = View.GONE
		}
	}

	override fun getLayout() = R.layout.item_comment

	private fun onAvatarClick(view: View) {
	}

	private fun onNameClick(view: View) {
	}

	private fun onCommentClick(view: View) {
	}

	private fun onEditFocusChanged(view: View, hasFocus: Boolean) {
		// Only losing focus acts: the keyboard is hidden, and gaining focus does nothing here.
		if (!hasFocus) KeyboardUtils.hide(view)
	}
}
