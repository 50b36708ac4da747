package app.media

import android.view.View
import app.databinding.VideoPlayerBinding
import app.media.ExoUtil
import app.resources.LayoutIds
import app.serviceaction.GenericServiceActionContent

class GenericServiceAudioItem(
    private val content: GenericServiceActionContent,
    private val exoUtil: ExoUtil,
) : db.a_2<VideoPlayerBinding>() {

    override fun C(p0: View): VideoPlayerBinding {
        return VideoPlayerBinding.bind(p0)
    }

    override fun l(): Int {
        return LayoutIds.video_player
    }

    /**
     * True only for another audio item with the same url. Items of other types never match.
     */
    override fun o(other: cb.l_2): Boolean {
        return other is GenericServiceAudioItem && other.content.url == content.url
    }

    override fun s(other: cb.l_2): Boolean {
        return other is GenericServiceAudioItem
    }

    override fun z(binding: VideoPlayerBinding, position: Int) {
        bindAudio(binding, position)
    }

    fun bindAudio(binding: VideoPlayerBinding, position: Int) {
        // The player is prepared with this item's url on every bind.
        exoUtil.preparePlayer(binding.postAudio, content.url)
    }
}
