/*
 * Groupie row that shows one feedback push-notification setting as a labelled checkbox with an
 * optional divider. Binding fills the label from the setting's string resource and sets the
 * checkbox state. User toggles report the setting's status and new state through listener. When
 * diffing, rows with the same status are treated as the same row, and the whole setting is
 * compared for content.
 */
package app.ui.toggle

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.CheckBoxRowBinding
import app.resources.LayoutIds
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType
import com.xwray.groupie.Item
import de.elridor.pushnotifications.model.FeedbackSetting

class FeedbackToggleItem(
    private val item: FeedbackSetting,
    private val listener: (PushNotificationConfigurationType, Boolean) -> Unit
) : BindableItem<CheckBoxRowBinding>() {
    override fun getLayout(): Int {
        return LayoutIds.check_box_row
    }

    override fun initializeViewBinding(view: View): CheckBoxRowBinding {
        return CheckBoxRowBinding.bind(view)
    }

    override fun bind(binding: CheckBoxRowBinding, position: Int) {
        binding.bindView(position)
    }


    private fun CheckBoxRowBinding.bindView(position: Int) {
        labelText.text = root.context.getString(item.labelRes)
        // Detach before setting isChecked so the programmatic change, also on a recycled view, is
        // not reported to listener as a user toggle.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checked
        checkBox.setOnCheckedChangeListener(::onCheckedChanged)
        if (item.dividerVisible) {
            dividerView.isVisible = true
        } else {
            dividerView.isVisible = false
        }
    }

    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener(item.status, isChecked)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
       // Relies on the setting's equals, so any changed field such as checked or dividerVisible
       // causes a rebind.
       return other is FeedbackToggleItem && item == other.item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the status alone, so a setting whose checked state changed is diffed as an
        // update of the same row.
        return other is FeedbackToggleItem && item.status == other.item.status
    }
}
