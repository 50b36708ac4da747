/*
 * Shows PostMedia images read from an IndexedList, each with an image view and a close button. The
 * adapter stores no items of its own: it asks dataSource for the count and for each item while
 * binding. The caller must notify the adapter after changing that source. Taps on an image report
 * its media to the listener. Taps on the close button report the row's adapter position so the
 * caller can remove it.
 */
package app.documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonFrameBinding
import app.image.ImageLoader
import app.post2.PostMedia
import app.resources.DrawableResources
import app.util.IndexedList
import app.util.setSafeClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PhotoAdapter(
    private val dataSource: IndexedList,
    private val listener: PhotoListener
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * Can be read from outside but set only inside the class. When true, bind hides the close
     * button.
     */
    var isSelectionEnabled = false
        private set

    interface PhotoListener {
        fun onPhotoSelected(media: PostMedia)
        fun onPhotoRemoved(position: Int)
    }

    override fun getItemCount(): Int =
        dataSource.getCount()

    /**
     * Each position gets its own view type, so a holder is only reused for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int =
        position

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The item is cast to a nullable PostMedia. A null item binds with no URL, so only the
        // placeholder shows.
        return holder.bind(dataSource.get(position) as PostMedia?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ButtonFrameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PhotoViewHolder(binding)
    }

    inner class PhotoViewHolder(
        private val binding: ButtonFrameBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var selectedUrl: String? = null

        fun bind(media: PostMedia?) {
            // Uses thumbnailUrl when present and falls back to url. The result is null if the
            // media is null or both fields are null.
            selectedUrl = media?.thumbnailUrl ?: media?.url

            binding.run {
                val container = binding
                // The image is center-cropped before its corners are rounded with a 36-pixel
                // radius.
                ImageLoader.with(container.root.context)
                    .load(selectedUrl)
                    .dontAnimate()
                    .transform(CenterCrop(), RoundedCorners(36))
                    .placeholder(DrawableResources.placeholder)
                    .into(iconView)

                // The position is read when the tap happens, so it matches the row's current place
                // after moves. It can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                closeButton.setOnClickListener { listener.onPhotoRemoved(bindingAdapterPosition) }

                iconView.setSafeClickListener {
                    media?.let { listener.onPhotoSelected(it) }
                }
                if (isSelectionEnabled) closeButton.visibility = View.GONE
            }
        }
    }
}
