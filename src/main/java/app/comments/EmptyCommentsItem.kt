package app.comments

import android.view.View
import app.adapter.BindingAdapter
import app.adapter.ListItem
import app.databinding.MessageItemBinding
import app.resources.LayoutIds
import app.resources.StringResources

class EmptyCommentsItem(
    private val isEmployee: Boolean,
    private val hasResidents: Boolean
) : BindingAdapter<MessageItemBinding>() {

    override fun getLayoutId() = LayoutIds.v0
    /**
     * hasResidents is not compared, so a change in it alone is not seen as new content.
     */
    override fun areContentsTheSame(other: ListItem): Boolean =
        other is EmptyCommentsItem && isEmployee == other.isEmployee
    /**
     * Any two empty-state rows are treated as the same row.
     */
    override fun areItemsTheSame(other: ListItem): Boolean = other is EmptyCommentsItem
    override fun createBinding(view: View) = MessageItemBinding.bind(view)
    override fun bindItem(binding: MessageItemBinding, i: Int) {
        // The employee text shows only when both flags are true; every other case uses the
        // default.
        val message = if (hasResidents && isEmployee) StringResources.u else StringResources.w4
        binding.messageText.setText(binding.root.context.getString(message))
    }
}
