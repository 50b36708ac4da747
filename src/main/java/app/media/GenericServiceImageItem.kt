/*
 * Shows one image entry in a Groupie list, loading the content URL with a cross-fade. A tap opens
 * ZoomableImageActivity with that URL in an intent extra. For diffing, any two image items count
 * as the same item, and their contents are equal when their URLs match.
 */
package app.media

import android.content.Intent
import android.view.View
import app.databinding.ImageBinding
import app.resources.LayoutIds
import app.serviceaction.GenericServiceActionContent
import app.util.setSafeClickListener
import de.elridor.story.zoomable_image.ZoomableImageActivity

class GenericServiceImageItem(
    private val content: GenericServiceActionContent,
) : com.xwray.groupie.viewbinding.BindableItem<ImageBinding>() {

    override fun initializeViewBinding(p0: View): ImageBinding {
        return ImageBinding.bind(p0)
    }

    override fun getLayout(): Int {
        return LayoutIds.image
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is GenericServiceImageItem && other.content.url == content.url
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is GenericServiceImageItem
    }

    override fun bind(binding: ImageBinding, position: Int) {
        bindImage(binding, position)
    }

    fun bindImage(binding: ImageBinding, position: Int) {
        // Asks the loader for an image sized to the image view's current width at bind time, then
        // fades it in.
        app.image.ImageLoader.with(binding.root)
            .load(content.url)
            .override(binding.image.width)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .into(binding.image)

        binding.root.setSafeClickListener {
            val intent = Intent(binding.root.context, ZoomableImageActivity::class.java)
            // The receiving activity can find the URL only under this exact key string.
            intent.putExtra("ïmgUrl", content.url)
            binding.root.context.startActivity(intent)
        }
    }
}
