/*
 * A row that shows a service header's image, title, type and description. When the description
 * runs past three lines, it adds a show more/less toggle. The collapsed or expanded choice is
 * stored in the header's expanded flag, so it carries over when the row is bound again.
 */
package app.genericservice

import android.view.View
import androidx.core.view.isVisible
import app.databinding.ConstraintRowBinding
import de.elridor.R

class ServiceDescriptionItem(private val header: GenericServiceHeader) :
    com.xwray.groupie.viewbinding.BindableItem<ConstraintRowBinding>() {
    override fun getLayout() = R.layout.generic_service_description

    override fun initializeViewBinding(itemView: View) = ConstraintRowBinding.bind(itemView)

    private fun ConstraintRowBinding.applyCollapse(item: ServiceDescriptionItem) {
        // Descriptions of three lines or fewer get no toggle, and the toggle's listener is
        // removed. Longer descriptions restore the saved expanded state.
        if (titleText.lineCount > 3) {
            if ((item.header.expanded)) {
                titleText.maxLines = Int.MAX_VALUE
                nameText.text = root.context.getString(R.string.generic_description_show_less)
            } else {
                titleText.maxLines = 3
                nameText.text = root.context.getString(R.string.generic_description_show_more)
            }
            nameText.isVisible = true
            nameText.setOnClickListener { toggleCollapse(item, it) }
        } else {
            titleText.maxLines = Int.MAX_VALUE
            nameText.isVisible = false
            nameText.setOnClickListener(null)
        }
    }

    private fun ConstraintRowBinding.toggleCollapse(item: ServiceDescriptionItem, view: View) {
        // The current maxLines value, not the header flag, decides which way to toggle; a value of
        // 3 means collapsed.
        if (titleText.maxLines == 3) {
            item.header.expanded = true
            titleText.maxLines = Int.MAX_VALUE
            nameText.text = root.context.getString(R.string.generic_description_show_less)
        } else {
            item.header.expanded = false
            titleText.maxLines = 3
            nameText.text = root.context.getString(R.string.generic_description_show_more)
        }
    }

    override fun bind(binding: ConstraintRowBinding, position: Int) {
        app.image.ImageLoader.with(binding.root)
            .load(header.imageUrl)
            .into(binding.avatarImage)
        binding.timeText.text = header.title
        // serviceType is a string resource id, so it is resolved through the context rather than
        // shown as a number.
        binding.bodyText.text = binding.root.context.getString(header.serviceType)
        binding.titleText.text = header.description
        // lineCount is only known after layout, so the check is posted to the view; run any
        // earlier, it could read 0 and hide the toggle.
        binding.titleText.post { binding.applyCollapse(this) }
    }
}
