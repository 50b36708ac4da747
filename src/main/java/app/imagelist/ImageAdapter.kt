/*
 * Shows a list of images in a RecyclerView, loading each item's full image with its preview as a
 * thumbnail and reporting events to an optional listener. onCreateViewHolder inflates an
 * ImageItemBinding for each new holder, onBindViewHolder hands the item at that position to the
 * holder's bind, and bind starts the image load and sets the click handler.
 */
package app.imagelist

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageItemBinding
import app.feed.ImageLoadListener
import app.util.setSafeClickListener
import app.utils.RequestUtils

class ImageAdapter(
    private val items: List<ImageListData>,
    private val listener: ImageAdapterListener?
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    /**
     * Both callbacks receive the holder's bindingAdapterPosition at the time the event fires, not
     * the position it had when it was bound.
     */
    interface ImageAdapterListener {
        fun onPositionSelected(position: Int)

        fun onImageClicked(url: String, position: Int)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(items[position])
    }


    inner class ImageViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ImageListData) {
            // This context is cast to Activity for RequestUtils below, so the RecyclerView must
            // sit in a view whose context is an Activity or binding throws ClassCastException.
            val context = binding.root.context
            // Full image with the preview as thumbnail
            app.image.ImageLoader.with(context).load(data.full).thumbnail(app.image.ImageLoader.with(context).load(data.preview))
                .apply(RequestUtils.forActivity(context as Activity)).listener(ImageLoadListener {
                    // Runs inside the ImageLoadListener callback, so selection is reported from
                    // the image load rather than directly from binding.
                    listener?.onPositionSelected(bindingAdapterPosition)
                }).into(binding.imageView)

            binding.imageView.setSafeClickListener {
                // Reports the full image source, not the preview.
                listener?.onImageClicked(data.full, bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }
}
