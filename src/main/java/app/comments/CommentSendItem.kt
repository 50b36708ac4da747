/*
 * A list row for writing a comment: it shows the signed-in user's avatar, an input field and a
 * send button, all drawn from one PostDetailsCommentSend. Each view holder owns a text watcher
 * that passes every trimmed edit and the group id to the view model and shows or hides the send
 * button. The bind with payloads gives the watcher its item before the binding bind runs, and
 * tapping send hands the raw input text to sendComment.
 */
package app.comments

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.xwray.groupie.Item
import app.databinding.MessageInputBinding
import app.di2.ImageLoader
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.util.KeyboardUtils
import app.util.setSafeClickListener
import de.elridor.post.fragment.view.PostDetailsViewModel

class CommentSendItem(
    private val groupSend: PostDetailsCommentSend,
    private val viewModel: PostDetailsViewModel
): BindableItem<MessageInputBinding>() {

    inner class CommentSendViewHolder(binding: MessageInputBinding): GroupieViewHolder<MessageInputBinding>(binding) {

        /**
         * One watcher per view holder, added once in init, so a rebind only swaps its item and
         * never stacks listeners.
         */
        private val textWatcher = CommentTextWatcher(binding)

        init {
            binding.input.addTextChangedListener(textWatcher)
        }

        fun bindItem(item: PostDetailsCommentSend) {
            textWatcher.setItem(item)
        }
    }

    inner class CommentTextWatcher(private val binding: MessageInputBinding): TextWatcher {

        /**
         * Set only by bindItem, and any text change before that throws because the property is
         * lateinit.
         */
        private lateinit var item: PostDetailsCommentSend

        fun setItem(item: PostDetailsCommentSend) {
            this.item = item
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // no-op
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // no-op
        }

        override fun afterTextChanged(editable: Editable) {
            // Trims every character up to the space character from both ends, so "  hi\n" becomes
            // "hi".
            val text = editable.toString().trim { it <= ' ' }
            viewModel.sendReply(text, item.groupId)
            binding.sendButton.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun getLayout() = LayoutIds.V

    /**
     * Only the background and sending flags are compared, so a change in message alone does not
     * count as new content.
     */
    override fun hasSameContentAs(listItem: Item<*>) =
        listItem is CommentSendItem
                && groupSend.hasBackground == listItem.groupSend.hasBackground
                && groupSend.sending == listItem.groupSend.sending

    /**
     * Rows match by group id, and two rows whose groupId is null also match.
     */
    override fun isSameAs(listItem: Item<*>) =
        listItem is CommentSendItem && groupSend.groupId == listItem.groupSend.groupId

    override fun initializeViewBinding(view: View) = MessageInputBinding.bind(view)

    override fun createViewHolder(view: View): CommentSendViewHolder {
        val binding = initializeViewBinding(view)
        return CommentSendViewHolder(binding)
    }

    override fun unbind(viewHolder: GroupieViewHolder<MessageInputBinding>) {
        // Drops the touch listener set in bind, so the recycled view keeps no lambda over this
        // item.
        viewHolder.binding.input.setOnTouchListener(null)
        super.unbind(viewHolder)
    }

    override fun bind(
        viewHolder: GroupieViewHolder<MessageInputBinding>, i: Int, list: MutableList<Any> ) {
        // The cast holds because createViewHolder builds a CommentSendViewHolder. bindItem must
        // run before super.bind, because that call reaches bind(binding), whose setText fires the
        // watcher, and the watcher needs its item.
        val sendItemViewHolder = viewHolder as CommentSendViewHolder
        sendItemViewHolder.bindItem(groupSend)
        super.bind(viewHolder, i, list)
    }

    override fun bind(binding: MessageInputBinding, i: Int) {
        ImageLoader.loadImageOrInitials(
            binding.root.context, groupSend.authenticatedUser.getFullName()
            , groupSend.authenticatedUser.getProfileImage()?.preview?.url, binding.avatar)

        if (groupSend.hasBackground) {
            binding.inputContainer.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorRes.d
                )
            )
        } else {
            binding.inputContainer.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, android.R.color.transparent)
            )
        }
        // Text is replaced only when it differs from the message, so a rebind does not move the
        // cursor or fire the watcher again. A null message counts as empty.
        if (binding.input.text.toString() != (groupSend.message ?: "")) {
            binding.input.setText(groupSend.message)
            binding.input.setSelection(binding.input.text.length)
        }

        // While focused, the input keeps its own scroll gestures instead of the list
        binding.input.setOnTouchListener { view, event ->
            return@setOnTouchListener if (view is EditText) {
                if (view.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true)
                    // A scroll event hands interception back to the parent and is consumed. Other
                    // events keep the parent blocked.
                    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_SCROLL) {
                        view.getParent().requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                } else {
                    // Before the field has focus, lifting a finger on an empty field counts as
                    // starting a comment.
                    if (event.action == MotionEvent.ACTION_UP && TextUtils.isEmpty(view.text)) {
                        viewModel.trackCommentStarted()
                    }
                }
                false
            } else {
                view.performClick()
                false
            }
        }


        binding.input.setOnFocusChangeListener { view, b -> run {
            if (b) {
                view.setBackgroundResource(DrawableResources.i)
            } else {
                KeyboardUtils.hide(view)
                view.setBackgroundResource(DrawableResources.h)
            }
        }
        }

        binding.sendButton.setSafeClickListener {
            viewModel.sendComment(binding.input.text.toString(), groupSend.groupId)
        }

        // Runs after setText, so it overrides what the watcher set. For example, message "hi" with
        // sending true ends INVISIBLE, which keeps the button's space.
        if (groupSend.message.isNullOrBlank()) {
            binding.sendButton.visibility = View.GONE
        } else if (groupSend.sending) {
            binding.sendButton.visibility = View.INVISIBLE
        } else {
            binding.sendButton.visibility = View.VISIBLE
        }
    }
}
