package de.elridor.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageHolderBinding
import app.image.ImageLoader
import app.resources.StringResources

/**
 * Shows up to three image URLs, plus a "more" label when there are four or more; which views are
 * visible depends only on the URL count.
 */
public class ImageGalleryView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private lateinit var binding: ImageHolderBinding
    private val imageUrls: MutableList<String> = mutableListOf()

    /**
     * Returns the backing list itself, so a reference kept by a caller reflects later updateImages
     * calls.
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
            // Passing the width spec for both dimensions means the parent's height spec is ignored
            // in this case.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Replaces the URLs rather than appending. With an empty list no branch in setImages runs, so
     * the views keep what they showed before.
     */
    fun updateImages(images: List<String>) {
        imageUrls.clear()
        imageUrls.addAll(images)
        setImages()
    }

    fun setImages() {
        // Each branch sets all five views, so nothing stays visible from an earlier, different
        // count.
        if (imageUrls.size == 1) {
            binding.singleImage.visibility = View.VISIBLE
            binding.firstImage.visibility = View.GONE
            binding.secondImage.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
            binding.moreImagesText.visibility = View.GONE

            ImageLoader.with(context).load(imageUrls[0]).override(600).into(binding.singleImage)
        } else if (imageUrls.size == 2) {
            binding.singleImage.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.GONE
            binding.moreImagesText.visibility = View.GONE

            ImageLoader.with(context).load(imageUrls[0]).into(binding.firstImage)
            ImageLoader.with(context).load(imageUrls[1]).into(binding.secondImage)
        } else if (imageUrls.size == 3) {
            binding.singleImage.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
            binding.moreImagesText.visibility = View.GONE

            ImageLoader.with(context).load(imageUrls[0]).into(binding.firstImage)
            ImageLoader.with(context).load(imageUrls[1]).into(binding.secondImage)
            ImageLoader.with(context).load(imageUrls[2]).into(binding.thirdImage)
        } else if (imageUrls.size >= 4) {
            binding.singleImage.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
            binding.moreImagesText.visibility = View.VISIBLE

            ImageLoader.with(context).load(imageUrls[0]).into(binding.firstImage)
            ImageLoader.with(context).load(imageUrls[1]).into(binding.secondImage)
            ImageLoader.with(context).load(imageUrls[2]).into(binding.thirdImage)

            // For 5 URLs the format argument is 3.
            binding.moreImagesText.text = context.getString(StringResources.moreImagesCount, imageUrls.size - 2)
        }
    }
}
