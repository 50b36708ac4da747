/*
 * Shows a meal as a checkbox row for the no-meal preference. The checkbox mirrors meal.noMeal and
 * is visible only when meal.isEdit is true. Tapping the label asks the view model to toggle that
 * preference for the bound meal.
 */
package kitchen.items

import android.view.View
import app.databinding.CheckBoxRowBinding2
import app.resources.LayoutIds
import app.resources.StringIds
import app.util.setSafeClickListener as setSafeOnClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.kitchen.preferences.MealPreferencesViewModel
import de.elridor.networking.models.kitchen.model.KitchenMeal

class MealPreferenceItem(private val meal: KitchenMeal,
                         private val viewModel: MealPreferencesViewModel) : BindableItem<CheckBoxRowBinding2>() {

    override fun initializeViewBinding(view: View) = CheckBoxRowBinding2.bind(view)

    override fun getLayout() = LayoutIds.mealPreferenceItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is MealPreferenceItem) {
            meal == other.meal
        } else false
    }

    /**
     * Identity also uses full equality. When the view model supplies a meal that differs in any
     * field, Groupie treats it as a different item and replaces the row instead of rebinding it.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is MealPreferenceItem) {
            meal == other.meal
        } else false
    }

    override fun bind(binding: CheckBoxRowBinding2, position: Int) {
        binding.labelView.text = binding.root.context.getString(StringIds.noMeal, meal.meal)
        if (meal.isEdit) {
            binding.checkBox.visibility = View.VISIBLE
        } else {
            binding.checkBox.visibility = View.GONE
        }

        // This is set on every bind because a recycled row would otherwise keep another meal's
        // check state.
        binding.checkBox.isChecked = meal.noMeal

        // Only the label gets a listener here, and the toggle goes through the view model with the
        // meal value captured at bind time.
        binding.labelView.setSafeOnClickListener {
            viewModel.toggleNoMeal(meal)
        }
    }
}
