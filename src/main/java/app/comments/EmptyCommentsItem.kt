/*
 * A list row shown when there are no comments. It picks one of two strings from the employee and
 * residents flags.
 */
package app.comments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.MessageItemBinding
import app.resources.LayoutIds
import app.resources.StringResources

class EmptyCommentsItem(
    private val isEmployee: Boolean,
    private val hasResidents: Boolean
) : BindableItem<MessageItemBinding>() {

    override fun getLayout() = LayoutIds.v0
    /**
     * Both flags are compared, so a change in either is seen as new content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is EmptyCommentsItem && isEmployee == other.isEmployee && hasResidents == other.hasResidents
    /**
     * Any two EmptyCommentsItem rows count as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is EmptyCommentsItem
    override fun initializeViewBinding(view: View) = MessageItemBinding.bind(view)
    override fun bind(binding: MessageItemBinding, i: Int) {
        // Only when both flags are true is StringResources.u used. For example, an employee with
        // no residents gets w4.
        val message = if (hasResidents && isEmployee) StringResources.u else StringResources.w4
        binding.messageText.setText(binding.root.context.getString(message))
    }
}
