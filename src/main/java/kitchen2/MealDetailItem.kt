/*
 * A Groupie row for one meal item, showing the item's name as the subtitle and its count as the
 * title. During diffing, rows with equal item ids count as the same row. They are redrawn only
 * when the KitchenMealItem objects are not equal.
 */
package kitchen2

import android.view.View
import app.databinding.TextPairBinding2
import app.resources.LayoutIds
import de.elridor.networking.models.kitchen.model.KitchenMealItem

class MealDetailItem(private val item: KitchenMealItem) : com.xwray.groupie.viewbinding.BindableItem<TextPairBinding2>() {
    fun bindDetail(binding: TextPairBinding2, position: Int) {
        binding.subtitle.text = item.item
        // The count is shown as plain digits: 2 becomes "2".
        binding.title.text = item.count.toString()
    }

    override fun initializeViewBinding(view: View): TextPairBinding2 {
        return TextPairBinding2.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.mealDetailItem
    }

    override fun bind(
        binding: TextPairBinding2,
        position: Int
    ) {
        bindDetail(binding, position)
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        if (other is MealDetailItem) {
            // Relies on KitchenMealItem's equals to decide whether the row must be rebound.
            if (item == other.item) {
                return true
            }
        }
        return false
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        if (other is MealDetailItem) {
            if (item.id == other.item.id) {
                return true
            }
        }
        return false
    }
}
