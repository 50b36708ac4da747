/*
 * Shows one kitchen meal item as a row with its name and count. When not editable the count is a
 * plain number. When editable it is a plus/minus control whose new values are passed to
 * countListener.
 */
package kitchen.items

import android.view.View
import androidx.core.view.isVisible
import app.databinding.OrderItemBinding
import app.resources.LayoutIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.networking.models.kitchen.model.KitchenMealItem

class MealItemRow(private val item: KitchenMealItem,
                  private val editable: Boolean,
                  private val countListener: ((Int) -> Unit)?) : BindableItem<OrderItemBinding>() {

    override fun getLayout() = LayoutIds.mealItemRow

    override fun initializeViewBinding(view: View) = OrderItemBinding.bind(view)

    /**
     * Whole-item equality decides rebinding, while the id alone decides identity. A changed count
     * on the same id therefore rebinds the existing row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is MealItemRow) {
            item == other.item
        } else false
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is MealItemRow) {
            item.id == other.item.id
        } else false
    }

    override fun bind(binding: OrderItemBinding, position: Int) {
        binding.priceView.text = item.item
        if (editable)  {
            // The control starts from the item's current count, and a null countListener means
            // changes are simply not reported.
            binding.plusMinusView.setValue(item.count)
            binding.quantityView.isVisible = false
            binding.plusMinusView.isVisible = true
            binding.plusMinusView.setChangeListener {
                countListener?.invoke(it)
            }
        } else {
            // The read-only path shows the raw count, including 0 or 1, without any prefix.
            binding.quantityView.text = item.count.toString()
            binding.quantityView.isVisible = true
            binding.plusMinusView.isVisible = false
        }
    }
}
