/*
 * Grid cell for a post overview. bind wires a tap to the view model and then fills four image
 * views from the post's content type, choosing which of them are visible. It also decides whether
 * to show an offline marker. As an ImpressionItem it forwards visibility changes to the view
 * model, but only for SYNCED posts, tagged with the grid layout. The post id is passed to
 * BindableItem as the item id, and diffing compares post ids for identity and whole posts for
 * content.
 */
package dashboard.homefeed.items

import android.view.View
import androidx.core.content.ContextCompat
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.Item
import app.databinding.FourImageBinding
import app.model.PostOverview
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.util.NetworkInfo
import app.util.setSafeClickListener
import com.bumptech.glide.Glide
import de.elridor.data.db.SyncStatus
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel
import de.elridor.events.model.EventLayout
import de.elridor.events.model.ImpressionItem

class PostItem(
    private val post: PostOverview,
    private val viewModel: PostFeedViewModel
) :
    BindableItem<FourImageBinding>(post.id), ImpressionItem {

    override fun getLayout() = LayoutIds.postCard

    override fun initializeViewBinding(view: View) = FourImageBinding.bind(view)

    override fun bind(binding: FourImageBinding, position: Int) {
        binding.root.setSafeClickListener {
            viewModel.onPostClick(post, position)
        }
        bindMedia(binding)
    }

    private fun bindMedia(binding: FourImageBinding) {
        binding.apply {
            // Each branch sets the visibility of thirdImage, secondImage and fourthImage, so a
            // reused cell drops the previous type's state. Any type string other than the four
            // listed falls to the default icon.
            when (post.content.type) {
                "IMAGE" -> {
                    // Only the first preview of the first media entry is loaded. With no media or
                    // no previews nothing is loaded, yet thirdImage is still made visible.
                    post.content.media.firstOrNull()?.previews?.firstOrNull()?.let {
                        Glide.with(root.context).load(it.url).into(thirdImage)
                    }
                    thirdImage.visibility = View.VISIBLE
                    secondImage.visibility = View.GONE
                    fourthImage.visibility = View.GONE
                }
                "AUDIO" -> {
                    secondImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            DrawableResources.audioIcon
                        )
                    )
                    thirdImage.visibility = View.GONE
                    secondImage.visibility = View.VISIBLE
                    fourthImage.visibility = View.GONE
                }
                "DOCUMENT" -> {
                    secondImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            DrawableResources.documentIcon
                        )
                    )
                    thirdImage.visibility = View.GONE
                    secondImage.visibility = View.VISIBLE
                    fourthImage.visibility = View.GONE
                }
                "VIDEO" -> {
                    post.content.media.firstOrNull()?.previews?.firstOrNull()?.let {
                        Glide.with(root.context).load(it.url).into(thirdImage)
                    }
                    thirdImage.visibility = View.VISIBLE
                    secondImage.visibility = View.GONE
                    // VIDEO differs from IMAGE only in also showing fourthImage.
                    fourthImage.visibility = View.VISIBLE
                }
                else -> {
                    // bind default case
                    secondImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            DrawableResources.defaultIcon
                        )
                    )
                    thirdImage.visibility = View.GONE
                    secondImage.visibility = View.VISIBLE
                    fourthImage.visibility = View.GONE
                }
            }

            // bind content indicators
            if (post.syncStatus != SyncStatus.LOCAL && post.content.isMediaComplete() || NetworkInfo.hasActiveTransport(
                    binding.root.context
                )
            ) {
                // && binds tighter than ||, so the marker is hidden when the post is not LOCAL and
                // its media is complete, or whenever the device has an active transport. Example:
                // a LOCAL post with no active transport shows the offline icon.
                firstImage.visibility = View.GONE
            } else {
                firstImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableResources.offlineIcon
                    )
                )
                firstImage.setColorFilter(ContextCompat.getColor(binding.root.context, ColorRes.offlineTint))
                firstImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The same one-third width as the image card: 1 of 3 spans.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / 3
    override fun isSameAs(other: Item<*>) = other is PostItem && post.id == other.post.id
    override fun hasSameContentAs(other: Item<*>) = other is PostItem && post == other.post

    /**
     * LOCAL or otherwise unsynced posts report no visibility changes; only SYNCED posts reach the
     * view model.
     */
    override fun visibilityChanged(visible: Boolean) {
        if (post.syncStatus == SyncStatus.SYNCED)
            viewModel.onPostVisibilityChanged(
                isVisible = visible,
                post = post,
                eventLayout = EventLayout.EventLayoutGrid
            )
    }
}
