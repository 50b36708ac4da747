/*
 * Shows a list of image URLs in a fixed set of slots chosen by how many URLs there are.
 * updateImages replaces the stored list and calls setImages. setImages switches slot and caption
 * visibility and hands each URL to ImageLoader for its slot. onMeasure reads the same list, so the
 * square shape for two or more images follows the latest update.
 */
package de.elridor.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageHolderBinding
import app.image.ImageLoader
import app.resources.StringResources

public class ImageGalleryView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private lateinit var binding: ImageHolderBinding
    /**
     * Backing list for both layout and measuring. It is replaced as a whole by updateImages and is
     * never appended to.
     */
    private val imageUrls: MutableList<String> = mutableListOf()

    /**
     * Returns the backing list itself rather than a copy, so a held reference shows later updates.
     */
    val images: List<String>
        get() = imageUrls

    init {
        val inflater = LayoutInflater.from(context)
        binding = ImageHolderBinding.inflate(inflater, this, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With more than one image the gallery is measured as a square.
        if (imageUrls.size > 1) {
            // Passing the width spec twice gives the height the same constraint as the width,
            // ignoring the parent's height limit.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun updateImages(images: List<String>) {
        // Clearing first makes this a replacement: three old URLs plus two new ones leave exactly
        // two.
        imageUrls.clear()
        imageUrls.addAll(images)
        setImages()
    }

    /**
     * With an empty list no branch runs, so the slots keep the visibility and images from the
     * previous call. One URL uses the separate fourth slot alone. Two or three fill the first
     * slots in order, and four or more fill the first three and show the caption.
     */
    fun setImages() {
        if (imageUrls.size == 1) {
            binding.imageFourth.visibility = View.VISIBLE
            binding.imageFirst.visibility = View.GONE
            binding.imageSecond.visibility = View.GONE
            binding.imageThird.visibility = View.GONE
            binding.titleText.visibility = View.GONE

            // Only the single-image path passes override(600) to the loader.
            ImageLoader.with(context).load(imageUrls[0]).override(600).into(binding.imageFourth)
        } else if (imageUrls.size == 2) {
            binding.imageFourth.visibility = View.GONE
            binding.imageFirst.visibility = View.VISIBLE
            binding.imageSecond.visibility = View.VISIBLE
            binding.imageThird.visibility = View.GONE
            binding.titleText.visibility = View.GONE

            ImageLoader.with(context).load(imageUrls[0]).into(binding.imageFirst)
            ImageLoader.with(context).load(imageUrls[1]).into(binding.imageSecond)
        } else if (imageUrls.size == 3) {
            binding.imageFourth.visibility = View.GONE
            binding.imageFirst.visibility = View.VISIBLE
            binding.imageSecond.visibility = View.VISIBLE
            binding.imageThird.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE

            ImageLoader.with(context).load(imageUrls[0]).into(binding.imageFirst)
            ImageLoader.with(context).load(imageUrls[1]).into(binding.imageSecond)
            ImageLoader.with(context).load(imageUrls[2]).into(binding.imageThird)
        } else if (imageUrls.size >= 4) {
            binding.imageFourth.visibility = View.GONE
            binding.imageFirst.visibility = View.VISIBLE
            binding.imageSecond.visibility = View.VISIBLE
            binding.imageThird.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE

            // URLs past the third are not loaded; they only count toward the caption.
            ImageLoader.with(context).load(imageUrls[0]).into(binding.imageFirst)
            ImageLoader.with(context).load(imageUrls[1]).into(binding.imageSecond)
            ImageLoader.with(context).load(imageUrls[2]).into(binding.imageThird)

            // The count argument is the list size minus two, so seven URLs give 5.
            binding.titleText.text = context.getString(StringResources.moreImagesCount, imageUrls.size - 2)
        }
    }
}
