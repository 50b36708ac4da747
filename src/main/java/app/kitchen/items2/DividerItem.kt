/*
 * A Groupie row that inflates the two_text layout and binds nothing, so all it shows comes from
 * that layout.
 */
package app.kitchen.items2

import android.view.View
import app.databinding.TwoTextBinding
import app.resources.LayoutIds
import com.xwray.groupie.viewbinding.BindableItem

class DividerItem: BindableItem<TwoTextBinding>() {
  override fun bind(viewBinding: TwoTextBinding, position: Int) {}

  override fun getLayout() = LayoutIds.two_text

  override fun initializeViewBinding(view: View) = TwoTextBinding.bind(view)
}
