/*
 * Groupie row for a single on/off push-notification switch. It shows a fixed label, mirrors the
 * setting's checked state and divider flag, and forwards each user toggle to listener as a
 * Boolean.
 */
package app.ui.toggle

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.SettingsSwitchBinding
import app.resources.LayoutIds
import app.resources.StringIds
import com.xwray.groupie.Item
import de.elridor.pushnotifications.model.ToggleSetting

class SwitchItem(
    private val item: ToggleSetting,
    private val listener: (Boolean) -> Unit
) : BindableItem<SettingsSwitchBinding>() {
    override fun getLayout(): Int {
       return LayoutIds.settings_switch
    }

    override fun initializeViewBinding(view: View): SettingsSwitchBinding {
        return SettingsSwitchBinding.bind(view)
    }

    override fun bind(binding: SettingsSwitchBinding, position: Int) {
        binding.bindView(position)
    }


    private fun SettingsSwitchBinding.bindView(position: Int) {
        // The label comes from a fixed string, not from the setting.
        labelText.text = root.context.getString(StringIds.toggle_setting_label)
        // The listener is removed before isChecked is set and reattached only at the end, so
        // rebinding never echoes the stored state back to listener.
        toggleSwitch.setOnCheckedChangeListener(null)
        toggleSwitch.isChecked = item.checked
        if (item.dividerVisible) {
            divider.isVisible = true
        } else {
            divider.isVisible = false
        }
        toggleSwitch.setOnCheckedChangeListener(::onCheckedChanged)
    }

    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener(isChecked)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Content comparison uses the setting's equals, so a changed checked or divider value
        // triggers a rebind.
        return other is SwitchItem && item == other.item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Any two SwitchItems count as the same row, so diffing treats a new SwitchItem as an
        // update of the old one rather than a new row.
        return other is SwitchItem
    }
}
