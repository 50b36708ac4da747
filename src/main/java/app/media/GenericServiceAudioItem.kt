/*
 * Shows one audio entry in a Groupie list, reusing the video player layout. Binding passes the
 * player view and the content URL to ExoUtil.preparePlayer. For diffing, any two audio items count
 * as the same item, and their contents are equal when their URLs match.
 */
package app.media

import android.view.View
import app.databinding.VideoPlayerBinding
import app.media.ExoUtil
import app.resources.LayoutIds
import app.serviceaction.GenericServiceActionContent

class GenericServiceAudioItem(
    private val content: GenericServiceActionContent,
    private val exoUtil: ExoUtil,
) : com.xwray.groupie.viewbinding.BindableItem<VideoPlayerBinding>() {

    override fun initializeViewBinding(p0: View): VideoPlayerBinding {
        return VideoPlayerBinding.bind(p0)
    }

    override fun getLayout(): Int {
        return LayoutIds.video_player
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is GenericServiceAudioItem && other.content.url == content.url
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        // Identity ignores the URL, so a URL change shows up only through hasSameContentAs.
        return other is GenericServiceAudioItem
    }

    override fun bind(binding: VideoPlayerBinding, position: Int) {
        bindAudio(binding, position)
    }

    fun bindAudio(binding: VideoPlayerBinding, position: Int) {
        exoUtil.preparePlayer(binding.playerView, content.url)
    }
}
