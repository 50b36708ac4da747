/*
 * A Groupie row that inflates text_and_view and binds nothing; whatever it shows is defined
 * entirely by that layout.
 */
package app.kitchen.items2

import android.view.View
import app.databinding.TextAndViewBinding
import app.resources.LayoutIds
import com.xwray.groupie.viewbinding.BindableItem

class LoadingItem: BindableItem<TextAndViewBinding>() {
  override fun bind(viewBinding: TextAndViewBinding, position: Int) {}

  override fun getLayout() = LayoutIds.text_and_view

  override fun initializeViewBinding(view: View) = TextAndViewBinding.bind(view)
}
