/*
 * Shows media posts from a MediaDataSource as grid cells. Each cell shows either a loaded picture
 * or a fixed icon, depending on the item's type, and clicks are reported to an
 * OnItemClickListener. The data source supplies both the item count and the item bound at each
 * position. Each view holder resets its views' visibility and its click handler on every bind.
 */
package ui.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageGridBinding2
import app.post.PostContentItem
import app.post.PostItem2
import profile.MediaDataSource
import app.resources.DrawableResources
import app.util.setSafeClickListener
import com.bumptech.glide.Glide

class MediaAdapter(private val mDataSource: MediaDataSource,
                   private val listener: OnItemClickListener) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    companion object {}

    /**
     * The count is read from the data source on every call, so it follows the source's current
     * size.
     */
    override fun getItemCount() = mDataSource.count

    interface OnItemClickListener{
        fun onItemClick(mediaItem: PostItem2, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ImageGridBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(mDataSource.get(position))
    }

    inner class MediaViewHolder(private val binding: ImageGridBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        val root: View = binding.root
        private var item: PostItem2? = null
        /**
         * A null item has a null type, so it falls into the default-icon branch.
         */
        fun bind(item: PostItem2?) {
            this.item = item
            // Every branch sets the visibility of all three image views, because recycled holders
            // would otherwise keep another item's state.
            when (item?.type) {
                "VIDEO" -> {
                    // A picture is loaded only when content exists and is non-empty, and its first
                    // element must be a PostContentItem.
                    if (item?.content != null) {
                        if (item.content!!.size > 0) {
                            // Falls back to the preview when there is no thumbnail
                            Glide.with(root.context).load((item.content!!.first() as PostContentItem).thumbnail ?: (item.content!!.first() as PostContentItem).preview)
                                    .into(binding.imageThree)
                        }
                    }
                    // imageFour is made visible only for videos, while imageThree shows the loaded
                    // picture for both videos and images.
                    binding.imageThree.visibility = View.VISIBLE
                    binding.imageFour.visibility = View.VISIBLE
                    binding.imageTwo.visibility = View.GONE
                }
                "IMAGE" -> {
                    if (item?.content != null) {
                        if (item.content!!.size > 0) {
                            // Unlike videos, images load only the thumbnail, with no preview
                            // fallback.
                            Glide.with(root.context)
                                    .load((item.content!!.first() as PostContentItem).thumbnail)
                                    .into(binding.imageThree)
                        }
                    }
                    binding.imageThree.visibility = View.VISIBLE
                    binding.imageFour.visibility = View.GONE
                    binding.imageTwo.visibility = View.GONE
                }
                "AUDIO" -> {
                    // Audio, document and all other types show a fixed drawable in imageTwo and
                    // hide both picture views.
                    binding.imageTwo.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableResources.audioIcon))
                    binding.imageFour.visibility = View.GONE
                    binding.imageThree.visibility = View.GONE
                    binding.imageTwo.visibility = View.VISIBLE
                }
                "DOCUMENT" -> {
                    binding.imageTwo.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableResources.documentIcon))
                    binding.imageFour.visibility = View.GONE
                    binding.imageThree.visibility = View.GONE
                    binding.imageTwo.visibility = View.VISIBLE
                }
                else -> {
                    binding.imageTwo.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableResources.defaultIcon))
                    binding.imageFour.visibility = View.GONE
                    binding.imageThree.visibility = View.GONE
                    binding.imageTwo.visibility = View.VISIBLE
                }
            }
            // The handler is replaced on each bind and reads bindingAdapterPosition at click time,
            // so it reports the holder's current position rather than the position it was bound
            // at.
            root.setSafeClickListener {
                listener.onItemClick(item!!, bindingAdapterPosition)
            }
        }
    }
}
