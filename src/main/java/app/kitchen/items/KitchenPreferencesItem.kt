/*
 * Renders the preferences summary row for a meal that may be null: a subtitle describing the saved
 * state and a save or update button that calls savePreferencesListener when enabled. With a null
 * meal it shows the empty subtitle, the save label and a disabled button.
 */
package app.kitchen.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.SummaryBinding
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.utils.toSpanned
import app.util.setSafeClickListener
import de.elridor.networking.models.kitchen.model.KitchenMeal

class KitchenPreferencesItem(
    private val meal: KitchenMeal?,
    private val savePreferencesListener: () -> Unit,
) : BindableItem<ViewBinding>() {

    override fun getLayout() = LayoutIds.item_kitchen_preferences

    override fun bind(binding: ViewBinding, position: Int) {
        (binding as SummaryBinding).bindPreferences(position)
    }

    private fun SummaryBinding.bindPreferences(position: Int) {
        // The subtitle reports a state only once preferencesSaved is true; the chosen state string
        // is inserted into the subtitle format and the result is turned into spanned text.
        if (meal != null && meal.preferencesSaved) {
            val preferenceSubtitleState = if (meal.hasSavedPreferences) {
                ResourceIds3.kitchen_preferences_state_saved
            } else {
                ResourceIds3.kitchen_preferences_state_default
            }
            title.text = root.context.getString(
                ResourceIds3.kitchen_preferences_subtitle, root.context.getString(preferenceSubtitleState)
            ).toSpanned()
        } else {
            title.text = root.context.getString(ResourceIds3.kitchen_preferences_subtitle_empty)
        }

        // The label reads update only when preferences already exist; otherwise it reads save.
        val buttonId = if (meal != null && meal.hasSavedPreferences) {
            ResourceIds3.kitchen_preferences_update
        } else {
            ResourceIds3.kitchen_preferences_save
        }
        value.text = root.context.getString(buttonId)

        if (meal != null && meal.savePreferencesEnabled) {
            value.isEnabled = true
            value.alpha = 1F
            value.setSafeClickListener {
                savePreferencesListener()
            }
        } else {
            // Disabling also clears the click listener, so a recycled view keeps no earlier
            // listener; 0.4 alpha dims the button.
            value.isEnabled = false
            value.alpha = 0.4F
            value.setOnClickListener(null)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is KitchenPreferencesItem && meal == other.meal
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Two items with a null meal are treated as the same row, because null equals null.
        return other is KitchenPreferencesItem && meal?.id == other.meal?.id
    }

    override fun initializeViewBinding(view: View): SummaryBinding {
        return SummaryBinding.bind(view)
    }
}
