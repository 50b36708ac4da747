/*
 * Groupie row for one integration push-notification setting. A setting with a type shows a
 * checkbox whose toggles report the type and new state through listener. A setting without a type
 * shows only its label and divider, like a section header. When diffing, rows are identified by
 * their label resource and compared by the whole setting.
 */
package app.ui.toggle

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.CheckBoxItemBinding
import app.resources.LayoutIds
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType
import com.xwray.groupie.Item
import de.elridor.pushnotifications.model.IntegrationSetting

class IntegrationToggleItem(
    private val item: IntegrationSetting,
    private val listener: (PushNotificationConfigurationType?, Boolean) -> Unit
) : BindableItem<CheckBoxItemBinding>() {
    override fun getLayout(): Int {
       return LayoutIds.check_box_item
    }

    override fun initializeViewBinding(view: View): CheckBoxItemBinding {
        return CheckBoxItemBinding.bind(view)
    }

    override fun bind(binding: CheckBoxItemBinding, position: Int) {
        binding.bindView(position)
    }


    private fun CheckBoxItemBinding.bindView(position: Int) {
        label.text = root.context.getString(item.labelRes)
        // Rows without a type get no checkbox and no click handling.
        if (item.type != null) {
            checkBox.isVisible = true
            // Remove the listener first so setting isChecked during bind does not fire it.
            checkBox.setOnCheckedChangeListener(null)
            // A typed setting must carry a non-null checked value; a null one throws here.
            checkBox.isChecked = item.checked!!
            checkBox.setOnCheckedChangeListener(::onCheckedChanged)
        } else {
            checkBox.isVisible = false
            root.setOnClickListener(null)
        }
        if (item.dividerVisible) {
            divider.isVisible = true
        } else {
            divider.isVisible = false
        }
    }

    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The listener is attached only in the typed branch, so item.type is non-null whenever the
        // checkbox is shown.
        listener(item.type, isChecked)

    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Uses the setting's equals, so any field change causes the row to rebind.
        return other is IntegrationToggleItem && item == other.item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the label resource, so two settings sharing a label are treated as one row
        // when diffing.
        return other is IntegrationToggleItem && item.labelRes == other.item.labelRes
    }
}
