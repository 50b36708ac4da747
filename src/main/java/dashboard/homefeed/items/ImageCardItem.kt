/*
 * Groupie grid cell for a newsletter entry. A tap reports the entry and its adapter position to
 * the view model. The first image goes into the bottom-left view, or a placeholder goes into the
 * top-right view when the entry has no images. The card icon is always set at top-left. Diffing
 * treats two cells as the same by entry id and as unchanged by whole-entry equality.
 */
package dashboard.homefeed.items

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.ImageGridBinding
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.bumptech.glide.Glide
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel
import newsletter.model.NewsletterItem

class ImageCardItem(
    private val item: NewsletterItem,
    private val viewModel: PostFeedViewModel
) :
    BindableItem<ImageGridBinding>() {

    override fun getLayout() = LayoutIds.imageCard

    override fun initializeViewBinding(view: View) = ImageGridBinding.bind(view)

    override fun bind(binding: ImageGridBinding, position: Int) = binding.run {
        root.setSafeClickListener {
            viewModel.onNewsletterClick(item,position)
        }

        // bind images with images or with placeholder
        item.images.takeIf { it.isNotEmpty() }?.let {
            // Only the first image is loaded. Every branch sets both bottomLeft and topRight
            // visibility, so a reused view cannot keep the other branch's state.
            Glide.with(root.context).load(it[0]).into(bottomLeft)
                .also { bottomLeft.visibility = VISIBLE }
            topRight.visibility = GONE
        } ?: kotlin.run {
            topRight.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    DrawableResources.placeholderImage
                )
            )
            bottomLeft.visibility = GONE
            topRight.visibility = VISIBLE
        }

        topLeft.setImageDrawable(
            ContextCompat.getDrawable(
                root.context,
                DrawableResources.cardIcon
            )
        )
        // Clearing the filter shows the icon untinted, whatever filter the view had before it was
        // rebound.
        topLeft.clearColorFilter()
        topLeft.visibility = VISIBLE
    }

    /**
     * Integer division: a span count of 3 gives 1 span, so three cards share a row; 6 gives 2;
     * counts below 3 give 0.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / 3

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ImageCardItem && this.item.id == other.item.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ImageCardItem && this.item == other.item
    }
}
