/*
 * Binds one meal item row: its name plus either an add button, when the count is zero or less, or
 * a plus and minus stepper showing the count. Both controls report a new count through listener;
 * item is read-only here, so a changed count appears only after a new item is bound.
 */
package app.kitchen.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.PlusMinusBinding
import app.resources.LayoutIds
import de.elridor.networking.models.kitchen.model.KitchenMealItem

class MealItemCountItem(
    private val item: KitchenMealItem,
    private val listener: (Int) -> Unit,
) : BindableItem<ViewBinding>() {

    override fun getLayout() = LayoutIds.item_kitchen_meal_item

    override fun bind(binding: ViewBinding, position: Int) {
        (binding as PlusMinusBinding).bindItem(position)
    }

    private fun PlusMinusBinding.bindItem(position: Int) {
        quantityText.text = item.item

        if (item.count > 0) {
            actionButton.visibility = View.GONE
            plusMinusView.visibility = View.VISIBLE
            plusMinusView.setValue(item.count)

            // The stepper's new value is passed to listener unchanged.
            plusMinusView.setChangeListener {
                listener(it)
            }
        } else {
            actionButton.visibility = View.VISIBLE
            plusMinusView.visibility = View.GONE

            // The first tap reports a count of 1; the stepper replaces this button once an item
            // with a positive count is bound.
            actionButton.setOnClickListener {
                listener(1)
            }
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is MealItemCountItem && item == other.item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is MealItemCountItem && item.id == other.item.id
    }

    override fun initializeViewBinding(view: View): PlusMinusBinding {
        return PlusMinusBinding.bind(view)
    }
}
