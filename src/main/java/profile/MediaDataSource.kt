package profile

import app.post.PostItem2

/**
 * The posts a profile's media grid (ui.media.MediaAdapter) shows, read live from the presenter.
 */
interface MediaDataSource {
    val count: Int

    fun get(position: Int): PostItem2
}
