/*
 * A Groupie row that inflates the spacer layout and binds no data, so its look comes only from
 * that layout.
 */
package app.kitchen.items2

import android.view.View
import app.databinding.SpacerBinding
import app.resources.LayoutIds
import com.xwray.groupie.viewbinding.BindableItem

class SpacerItem: BindableItem<SpacerBinding>() {
  override fun bind(viewBinding: SpacerBinding, position: Int) {}

  override fun getLayout() = LayoutIds.spacer

  override fun initializeViewBinding(view: View) = SpacerBinding.bind(view)
}
