package kitchen2

import android.view.View
import app.databinding.SingleViewBinding
import app.resources.LayoutIds

class MealHeaderItem : db.a_2<SingleViewBinding>() {
    /**
     * The header binds no data; its content comes from the layout alone.
     */
    fun bindHeader(binding: SingleViewBinding, position: Int) {

    }

    override fun C(view: View): SingleViewBinding {
        return SingleViewBinding.bind(view)
    }

    override fun l(): Int {
        return LayoutIds.mealHeaderItem
    }

    override fun z(
        binding: SingleViewBinding,
        position: Int
    ) {
        bindHeader(binding, position)
    }
}
