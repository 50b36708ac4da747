/*
 * Renders one comment as a Groupie list row. The avatar and name come from the provider or from
 * the relative, chosen by isEmployee. isHidden switches the row between a read-only message and an
 * editable input. The row writes to the shared comment object: bind clears isHighlighted after one
 * fade, and the public methods set isHidden or isFlagged and then call notifyChanged so the row
 * binds again. The owner hears user input only through Listener.
 */
package de.elridor.genericservice.detail

import com.xwray.groupie.viewbinding.BindableItem
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.EmojiItemBinding
import app.di2.ImageLoader
import com.xwray.groupie.Item
import app.media.GenericServiceComment
import app.resources.ColorRes
import app.resources.LayoutIds
import app.util.KeyboardUtils
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener

class CommentItem(
	private val comment: GenericServiceComment,
	private val listener: Listener,
): BindableItem<EmojiItemBinding>() {

	override fun getLayout(): Int
		= LayoutIds.genericServiceCommentItem

	override fun initializeViewBinding(view: View) = EmojiItemBinding.bind(view)

	/**
	 * Only the message text is compared, so a change to a flag such as isHidden or isFlagged alone
	 * does not count as a content change here.
	 */
	override fun hasSameContentAs(other: Item<*>): Boolean {
		if (other !is CommentItem) return false
		return comment.message == other.comment.message
	}

	/**
	 * Identity is the comment id, so a new list entry with the same id is matched to this row even
	 * if it is a different object.
	 */
	override fun isSameAs(other: Item<*>): Boolean {
		if (other !is CommentItem) return false
		return comment.id == other.comment.id
	}

	override fun bind(binding: EmojiItemBinding, position: Int) {
		bindComment(binding, position)
	}

	private fun bindComment(binding: EmojiItemBinding, position: Int) {
		val layout = binding

		if (comment.isEmployee) {
			ImageLoader.loadImageOrInitials(
				binding.root.context,
				comment.providerName,
				comment.providerPhoto,
				layout.mAvatarImage
			)
			layout.mSubtitleText.text = comment.providerName
		} else {
			ImageLoader.loadImageOrInitials(
				binding.root.context,
				comment.relativeName,
				comment.relativePhoto,
				layout.mAvatarImage
			)
			layout.mSubtitleText.text = comment.relativeName
		}
		layout.mTitleText.text = RelativeTimeFormatter.formatRelative(
			binding.root.context,
			comment.created
		)
		layout.mPrimaryEmoji.text = comment.message
		if (comment.isHighlighted) {
			// The flag is cleared before the animation starts, so the highlight plays once and a
			// later bind of the same comment shows no fade.
			comment.isHighlighted = false
			// The first drawable is the start of the transition and the second is its end, so the
			// row fades from the highlight color to the normal background.
			val colorDrawables = arrayOf<Drawable>(
				ColorDrawable(ContextCompat.getColor(binding.root.context, ColorRes.commentHighlight)),
				ColorDrawable(ContextCompat.getColor(binding.root.context, ColorRes.commentBackground))
			)

			val crossFadeDrawable = TransitionDrawable(colorDrawables)
			layout.mContentLayout.background = crossFadeDrawable

			// Fade out the highlight
			crossFadeDrawable.startTransition(2000)
		}

		if (comment.isHidden) {
			layout.mPrimaryEmoji.visibility = View.INVISIBLE
			layout.mEmojiInput.visibility = View.VISIBLE
			// The input falls back to the message when downloadUrl is null or blank; for example,
			// a downloadUrl of "" shows the message text.
			if (comment.downloadUrl.isNullOrBlank()) {
				layout.mEmojiInput.setText(comment.message)
			} else {
				layout.mEmojiInput.setText(comment.downloadUrl)
			}
			// The keyboard is hidden only when the input loses focus; gaining focus does nothing
			// here.
			layout.mEmojiInput.setOnFocusChangeListener { v, hasFocus ->
				onFocusChanged(v, hasFocus)
			}
			layout.mActionButton.visibility = View.VISIBLE
			layout.mActionButton.setSafeClickListener {
				// Save EditText value to comment.downloadUrl
				val input = layout.mEmojiInput.text
				// Null or whitespace-only input is ignored, so onUpdate only receives text with
				// content.
				if (input != null && !input.isBlank()) {
					comment.downloadUrl = layout.mEmojiInput.text.toString()
					listener.onUpdate(comment)
				}
			}

			// isFlagged replaces the action button with the progress bar, overriding the VISIBLE
			// set just above.
			if (comment.isFlagged) {
				layout.mActionButton.visibility = View.INVISIBLE
				layout.mProgressBar.visibility = View.VISIBLE
			} else {
				layout.mActionButton.visibility = View.VISIBLE
				layout.mProgressBar.visibility = View.INVISIBLE
			}
		} else {
			// INVISIBLE rather than GONE keeps the space of the input, button and progress bar, so
			// the row size stays the same.
			layout.mPrimaryEmoji.visibility = View.VISIBLE
			layout.mEmojiInput.visibility = View.INVISIBLE
			layout.mActionButton.visibility = View.INVISIBLE
			layout.mProgressBar.visibility = View.INVISIBLE
		}

		// The badge shows for unread or selected comments and is the only path to onEditFeedback;
		// GONE also removes its space.
		if (comment.isUnread || comment.isSelected) {
			layout.mBadgeImage.visibility = View.VISIBLE
			layout.mBadgeImage.setSafeClickListener {
				listener.onEditFeedback(comment)
			}
		} else {
			layout.mBadgeImage.visibility = View.GONE
		}
	}

	private fun onFocusChanged(view: View, focus: Boolean) {
		if (!focus) {
			KeyboardUtils.hide(view)
		}
	}

	/**
	 * For a hidden comment, the next bind shows the progress bar in place of the action button.
	 */
	fun showFeedbackEdit() {
		comment.isFlagged = true
		notifyChanged()
	}

	/**
	 * The next bind shows the editable input instead of the plain message.
	 */
	fun markInProgress() {
		comment.isHidden = true
		notifyChanged()
	}

	fun hideFeedbackEdit() {
		comment.isFlagged = false
		notifyChanged()
	}

	fun getCommentId() = comment.id

	/**
	 * onUpdate receives the comment after downloadUrl has been written; onEditFeedback comes from
	 * a badge tap.
	 */
	interface Listener {
		fun onUpdate(comment: GenericServiceComment)
		fun onEditFeedback(comment: GenericServiceComment)
	}
}
