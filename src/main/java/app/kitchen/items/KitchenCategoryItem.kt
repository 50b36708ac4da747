/*
 * Shows a meal category's name as a title row in a Groupie list. Rows with equal category ids
 * count as the same row, and it is redrawn when any field of the category differs.
 */
package app.kitchen.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.TitleTextBinding
import app.resources.LayoutIds
import de.elridor.networking.models.kitchen.model.KitchenMealCategory

class KitchenCategoryItem(private val category: KitchenMealCategory) : BindableItem<ViewBinding>() {

    override fun getLayout() = LayoutIds.item_kitchen_category

    /**
     * The cast relies on item_kitchen_category binding to TitleTextBinding, matching
     * initializeViewBinding.
     */
    override fun bind(binding: ViewBinding, position: Int) {
        (binding as TitleTextBinding).bindCategory(position)
    }

    private fun TitleTextBinding.bindCategory(position: Int) {
        textView.text = category.category
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is KitchenCategoryItem  && category == other.category
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is KitchenCategoryItem && category.id == other.category.id
    }

    override fun initializeViewBinding(view: View): TitleTextBinding {
        return TitleTextBinding.bind(view)
    }
}
