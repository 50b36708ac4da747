/*
 * Renders one text row that lists the names of the chosen locations, joined by joinToString's
 * default ", " separator. A selected node stands for itself, and its subtree is not searched. An
 * unselected node adds only its selected descendants. Any two instances are the same row
 * (isSameAs), so a changed location list shows up as a content change on the existing row, not as
 * a new row.
 */
package app.recipients.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.SubtitleTextBinding
import com.xwray.groupie.Item
import app.post2.PostCreateLocation
import app.resources.LayoutIds

class LocationTagsItem(
    private val locations: List<PostCreateLocation>,
) : BindableItem<ViewBinding>() {

    override fun getLayout() = LayoutIds.subtitle_text

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is LocationTagsItem && this.locations == other.locations

    override fun isSameAs(other: Item<*>): Boolean =
        other is LocationTagsItem

    override fun initializeViewBinding(view: View) =
        SubtitleTextBinding.bind(view)

    override fun bind(binding: ViewBinding, position: Int) =
        bindContent(binding as SubtitleTextBinding, position)


    fun bindContent(binding: SubtitleTextBinding, position: Int) {
        val flatLocations = flattenLocations(locations)
        binding.textView.text =
            flatLocations.joinToString(transform = { it.name })
    }

    // Collects selected locations; for unselected ones, descends into their children.
    private fun flattenLocations(list: List<PostCreateLocation>): List<PostCreateLocation> {
        val result = mutableListOf<PostCreateLocation>()
        for (item in list) {
            when {
                item.isSelected -> result.add(item)
                // Example: an unselected parent with children A (selected) and B (unselected,
                // whose child C is selected) gives [A, C]. An unselected leaf adds nothing.
                item.hasChildren() -> result += flattenLocations(item.children)
            }
        }
        return result
    }

}
