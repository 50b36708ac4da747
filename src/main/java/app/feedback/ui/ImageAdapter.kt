/*
 * Shows a list of image URLs as clickable rounded thumbnails. setItems replaces the list and
 * rebinds everything. Each view holder binds an ImageItem carrying the multiSelect flag and loads
 * its URL through ImageLoader. A click reports the row's adapter position to the constructor
 * listener.
 */
package app.feedback.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageButtonBinding
import app.image.ImageLoader
import app.resources.DrawableResources
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ui.base.BaseMealViewHolder

class ImageAdapter(
    private val multiSelect: Boolean,
    private val listener: (Int) -> Unit,
) : RecyclerView.Adapter<BaseMealViewHolder>() {

    private val items = mutableListOf<String>()
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        val binding = ImageButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    fun setItems(data: List<String>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(private val binding: ImageButtonBinding) : BaseMealViewHolder(binding.root) {
        private var item: ImageItem? = null

        override fun bind(position: Int) {
            val imageUrl = items[position]
            // multiSelect becomes the item's selected value for every row alike. The click ignores
            // the URL that ImageItem passes and reports the position current at click time.
            item = ImageItem(imageUrl, multiSelect) {
                listener(bindingAdapterPosition)
            }

            binding.setModel(item)
            ImageLoader.with(binding.root.context).load(imageUrl)
                .dontAnimate()
                .transform(CenterCrop(), RoundedCorners(36))
                .placeholder(DrawableResources.defaultImage)
                .into(binding.icon)
        }
    }
}
