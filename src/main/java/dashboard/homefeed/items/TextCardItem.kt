/*
 * Full-width grid cell for a newsletter entry with text and an optional image gallery. A tap first
 * hides the soft keyboard if it is shown, and only otherwise reports the entry and position to the
 * view model. So with the keyboard open, one tap closes it and a second opens the entry.
 */
package dashboard.homefeed.items

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.ItemGalleryPostBinding
import app.resources.LayoutIds
import app.util.KeyboardUtils
import app.util.RelativeTimeFormatter
import kotlin.collections.toList as previewImages
import app.util.setSafeClickListener
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel
import newsletter.model.NewsletterItem

class TextCardItem(
    private val item: NewsletterItem,
    private val viewModel: PostFeedViewModel
) :
    BindableItem<ItemGalleryPostBinding>() {

    override fun getLayout() = LayoutIds.textCard

    override fun initializeViewBinding(view: View) = ItemGalleryPostBinding.bind(view)

    override fun bind(binding: ItemGalleryPostBinding, position: Int) = binding.run {

        root.setSafeClickListener {
            with(KeyboardUtils) {
                if (isKeyboardShown(binding.root.context)) hideKeyboard(binding.root)
                else viewModel.onNewsletterClick(item, position)
            }
        }
        // previewImages is an alias of toList, so each call copies item.images. The gallery is
        // shown only when that copy is non-empty.
        if (item.images.previewImages().isNotEmpty()) {
            galleryView.visibility = VISIBLE
            galleryView.updateImages(item.images.previewImages())
        } else galleryView.visibility = GONE

        // The entry title goes into countText and its description into titleText.
        countText.text = item.title
        dateText.text = RelativeTimeFormatter.formatRelative(
            root.context,
            item.time
        )
        titleText.text = item.description
    }

    /**
     * Returns 3 whatever the span count, so with a count of 3 the card fills a whole row.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = 3
    override fun isSameAs(other: Item<*>): Boolean {
        return other is TextCardItem && this.item.id == other.item.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is TextCardItem && this.item == other.item
    }
}
