/*
 * Renders a checkbox row in a Groupie list saying a meal is skipped on a given weekday. Rows count
 * as the same item when their dates match and are redrawn when the meal object differs. Tapping
 * the title reports the inverse of the current check state to the listener.
 */
package app.kitchen.items

import android.view.View
import app.databinding.CheckItemBinding
import de.elridor.R
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.networking.models.kitchen.model.KitchenMeal
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class NoMealItem(
	private val date : LocalDate,
	private val meal : KitchenMeal,
	private val listener : (noMeal : Boolean) -> Unit
) : BindableItem<CheckItemBinding>(){
	override fun getLayout() : Int = R.layout.check_item

	override fun hasSameContentAs(other : Item<*>) : Boolean = other is NoMealItem && meal == other.meal

	override fun isSameAs(other : Item<*>) : Boolean = other is NoMealItem && date == other.date

	override fun bind(viewBinding : CheckItemBinding, position : Int){
		viewBinding.titleText.text = viewBinding.root.context.getString(
			R.string.no_meal_for_day,
			meal.meal,
			date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
		)

		viewBinding.checkBox.isChecked = meal.noMeal

		viewBinding.titleText.setSafeClickListener {
			// A checked box passes false and an unchecked one true; this code never sets checkBox
			// itself on tap.
			listener(!viewBinding.checkBox.isChecked)
		}
	}

	override fun initializeViewBinding(view : View) : CheckItemBinding = CheckItemBinding.bind(view)
}
