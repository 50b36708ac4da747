/*
 * A Groupie row that inflates image_texts_item and binds no data, so everything it displays comes
 * from that layout.
 */
package app.kitchen.items2

import android.view.View
import app.databinding.ImageTextsItemBinding
import app.resources.LayoutIds
import com.xwray.groupie.viewbinding.BindableItem

class FooterItem: BindableItem<ImageTextsItemBinding>() {
  override fun bind(viewBinding: ImageTextsItemBinding, position: Int) {}

  override fun getLayout() = LayoutIds.image_texts_item

  override fun initializeViewBinding(view: View) = ImageTextsItemBinding.bind(view)
}
