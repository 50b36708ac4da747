/*
 * A list row that only inflates its placeholder layout and binds nothing to it.
 */
package app.comments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.PlaceholderRootBinding
import app.resources.LayoutIds

class ProgressItem : BindableItem<PlaceholderRootBinding>() {

    override fun getLayout() = LayoutIds.a3
    /**
     * Both checks return true for any item, even one of another type, so diffing treats every item
     * as this row with unchanged content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = true
    override fun isSameAs(other: Item<*>): Boolean = true

    override fun initializeViewBinding(view: View) = PlaceholderRootBinding.bind(view)
    override fun bind(binding: PlaceholderRootBinding, i: Int) {}
}
