/*
 * A Groupie row on the empty_root layout that shows no data; its only behaviour is calling
 * listener through setSafeClickListener when the root is tapped.
 */
package app.kitchen.items2

import android.view.View
import app.databinding.EmptyRootBinding
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.xwray.groupie.viewbinding.BindableItem

class ViewAllItem(
  private val listener: () -> Unit,
): BindableItem<EmptyRootBinding>() {
  override fun bind(viewBinding: EmptyRootBinding, position: Int) {
    viewBinding.root.setSafeClickListener { listener() }
  }

  override fun getLayout() = LayoutIds.empty_root

  override fun initializeViewBinding(view: View) = EmptyRootBinding.bind(view)
}
