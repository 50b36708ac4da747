/*
 * Shows one resident as a row in a Groupie list, with an avatar or initials, the name, and a radio
 * button checked according to the item's state. Clicking the button reports the resident's id to
 * the listener.
 */
package app.post.create

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.RadioItemBinding
import app.document.CheckState
import app.di2.ImageLoader
import app.resources.LayoutIds
import de.elridor.networking.models.post.PostCreateResidentItem

class ResidentSelectItem(
  private val item: PostCreateResidentItem,
  private val listener: (Long?) -> Unit
) : BindableItem<RadioItemBinding>() {
  override fun getLayout(): Int = LayoutIds.select_radio_item

  private fun onCheckClicked(view: View) {
    listener(item.residentId)
  }

  override fun bind(binding: RadioItemBinding, position: Int) {
    val context = binding.root.context
    ImageLoader.loadImageOrInitials(context, item.residentName, item.profileImage, binding.avatar)
    binding.title.text = item.residentName
    // Clicking does not update item.state, so a rebind restores whatever state the item was built
    // with.
    binding.radioButton.isChecked = item.state == CheckState.CHECKED
    binding.radioButton.setOnClickListener(::onCheckClicked)
  }

  override fun initializeViewBinding(view: View): RadioItemBinding = RadioItemBinding.bind(view)
}
