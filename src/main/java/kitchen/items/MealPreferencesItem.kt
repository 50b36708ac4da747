/*
 * Renders one meal's preference row in a Groupie list and sends its button taps to
 * MealPreferencesViewModel. The meal's isEdit flag decides whether the row shows cancel and save
 * or only edit. The savePreferencesEnabled flag decides whether save can be pressed.
 */
package kitchen.items

import android.view.View
import de.elridor.databinding.ItemMealPreferencesBinding
import de.elridor.R
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.kitchen.preferences.MealPreferencesViewModel
import de.elridor.networking.models.kitchen.model.KitchenMeal

class MealPreferencesItem(
    private val meal: KitchenMeal,
    private val viewModel: MealPreferencesViewModel
) : BindableItem<ItemMealPreferencesBinding>() {

    /**
     * Groupie rebinds the row when this returns false, so any change that the meal's equals
     * detects, such as a toggled isEdit, refreshes the buttons.
     */
    override fun hasSameContentAs(other: Item<*>) = other is MealPreferencesItem && meal == other.meal

    /**
     * Matching by id means an updated copy of a meal is treated as the same row.
     */
    override fun isSameAs(other: Item<*>) = other is MealPreferencesItem && meal.id == other.meal.id

    override fun bind(binding: ItemMealPreferencesBinding, position: Int) {
        if(meal.isEdit){
            binding.cancelPreferencesButton.visibility = View.VISIBLE
            binding.savePreferencesButton.visibility = View.VISIBLE
            binding.editPreferencesButton.visibility = View.GONE

            if(meal.savePreferencesEnabled){
                binding.savePreferencesButton.apply {
                    isEnabled = true
                    alpha = 1f
                }
            }else{
                binding.savePreferencesButton.apply {
                    isEnabled = false
                    // A disabled save button is dimmed to 40% opacity.
                    alpha = .4f
                }
            }

            // Listeners are set again on each bind because recycled views keep the handlers of the
            // meal they showed before.
            binding.cancelPreferencesButton.setSafeClickListener {
                viewModel.loadMeals()
            }

            binding.savePreferencesButton.setSafeClickListener(){
                viewModel.updateMeal(meal)
            }
        }else{
            binding.cancelPreferencesButton.visibility = View.GONE
            binding.savePreferencesButton.visibility = View.GONE
            binding.editPreferencesButton.visibility = View.VISIBLE

            binding.editPreferencesButton.setSafeClickListener(){
                viewModel.disableMeal(meal)
            }
        }
    }

    override fun getLayout() = R.layout.item_meal_preferences

    override fun initializeViewBinding(view: View) = ItemMealPreferencesBinding.bind(view)
}
