package kitchen2

import android.view.View
import app.databinding.TextPairBinding2
import app.resources.LayoutIds
import de.elridor.networking.models.kitchen.model.KitchenMealItem

class MealDetailItem(private val item: KitchenMealItem) : db.a_2<TextPairBinding2>() {
    fun bindDetail(binding: TextPairBinding2, position: Int) {
        binding.subtitle.text = item.item
        // The count goes in title and the item name in subtitle.
        binding.title.text = item.count.toString()
    }

    override fun C(view: View): TextPairBinding2 {
        return TextPairBinding2.bind(view)
    }

    override fun l(): Int {
        return LayoutIds.mealDetailItem
    }

    override fun z(
        binding: TextPairBinding2,
        position: Int
    ) {
        bindDetail(binding, position)
    }

    /**
     * Compares the whole item, so a change in any field counts as changed content.
     */
    override fun o(other: cb.l_2<*>): Boolean {
        if (other is MealDetailItem) {
            if (item == other.item) {
                return true
            }
        }
        return false
    }

    /**
     * Identity rests on the item id alone, so an edited item keeps its row.
     */
    override fun s(other: cb.l_2<*>): Boolean {
        if (other is MealDetailItem) {
            if (item.id == other.item.id) {
                return true
            }
        }
        return false
    }
}
