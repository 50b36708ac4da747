/*
 * Groupie list row that shows a video thumbnail and opens FullscreenVideoActivity with the video's
 * URL when the second image view is tapped. In Groupie diffing any two VideoItems count as the
 * same item, and their content counts as equal only when the URLs match, so a changed URL makes
 * the row bind again.
 */
package app.media

import android.content.Intent
import android.view.View
import app.databinding.TwoImageItemBinding
import app.media.ExoUtil
import app.resources.LayoutIds
import app.serviceaction.GenericServiceActionContent
import app.util.setSafeClickListener
import de.elridor.videoplayer.FullscreenVideoActivity

class VideoItem(
    private val content: GenericServiceActionContent,
    private val exoUtil: ExoUtil
) : com.xwray.groupie.viewbinding.BindableItem<TwoImageItemBinding>() {

    override fun initializeViewBinding(p0: View): TwoImageItemBinding = TwoImageItemBinding.bind(p0)

    override fun getLayout(): Int = LayoutIds.videoItemLayout

    /**
     * Identity ignores content, so two VideoItems in one list cannot be told apart by the diff.
     */
    override fun isSameAs(other: com.xwray.groupie.Item<*>) = other is VideoItem

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        if(other is VideoItem){
            return content.url == other.content.url
        }
        return false
    }

    override fun bind(binding: TwoImageItemBinding, position: Int) {
        app.image.ImageLoader.with(binding.root).load(content.thumbnailUrl).into(binding.firstImageView)
        // The click opens the URL, while the thumbnail is loaded into the first image view.
        binding.secondImageView.setSafeClickListener {
            val intent = Intent(
                binding.root.context,
                FullscreenVideoActivity::class.java
            ).apply {
                // The video URL travels under the extra key "video_uri".
                putExtra("video_uri", content.url)
            }
            binding.root.context.startActivity(intent)
        }
    }
}
