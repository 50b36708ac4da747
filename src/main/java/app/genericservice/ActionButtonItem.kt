/*
 * A list row with a tappable button whose visibility, optional label and click callback come from
 * the constructor; bind applies them each time the row is shown.
 */
package app.genericservice

import android.view.View
import app.databinding.GenericServiceActionButtonBinding
import de.elridor.R

class ActionButtonItem(
    private val visible: Boolean,
    private val showLabel: Boolean,
    private val primary: Boolean = false,
    private val listener: () -> Unit
) :
    com.xwray.groupie.viewbinding.BindableItem<GenericServiceActionButtonBinding>() {
    override fun getLayout() = R.layout.generic_service_action_button

    override fun initializeViewBinding(itemView: View) = GenericServiceActionButtonBinding.bind(itemView)

    override fun bind(binding: GenericServiceActionButtonBinding, position: Int) {
        if (visible) {
            binding.valueText.setOnClickListener(this::onButtonClick)
            binding.valueText.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, and no click
            // listener is set in this branch.
            binding.valueText.visibility = View.INVISIBLE
        }
        // When showLabel is false the title text stays as the layout or an earlier bind left it;
        // primary only picks which string is shown.
        if (showLabel) {
            if (primary) {
                binding.titleText.text = binding.root.context.getString(R.string.generic_resource_create_new_view)
            } else {
                binding.titleText.text = binding.root.context.getString(R.string.generic_resource_new_comment_action)
            }
        }
    }

    private fun onButtonClick(view: View) {
        listener()
    }
}
