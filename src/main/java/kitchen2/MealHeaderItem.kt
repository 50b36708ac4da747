/*
 * A header row with no data: whatever its layout defines is shown unchanged.
 */
package kitchen2

import android.view.View
import app.databinding.SingleViewBinding
import app.resources.LayoutIds

class MealHeaderItem : com.xwray.groupie.viewbinding.BindableItem<SingleViewBinding>() {
    /**
     * Leaves every view as the layout sets it and ignores position.
     */
    fun bindHeader(binding: SingleViewBinding, position: Int) {

    }

    override fun initializeViewBinding(view: View): SingleViewBinding {
        return SingleViewBinding.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.mealHeaderItem
    }

    override fun bind(
        binding: SingleViewBinding,
        position: Int
    ) {
        // Nothing here depends on data, so rebinding does not change what is shown.
        bindHeader(binding, position)
    }
}
