package app.media

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import okhttp3.OkHttpClient
import java.io.File

/**
 * One player for the screen that holds it. Remote media is fetched with the app's OkHttpClient and
 * kept in a disk cache shared by every instance, so a clip played twice is downloaded once.
 */
class ExoUtil(context: Context, okHttpClient: OkHttpClient) {

    private val appContext = context.applicationContext

    private val dataSourceFactory = CacheDataSource.Factory()
        .setCache(cache(appContext))
        // Remote urls go through OkHttp; local paths and content uris (an attachment not yet
        // uploaded) are read from the device.
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(appContext, OkHttpDataSource.Factory(okHttpClient)))
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    private var player: ExoPlayer? = null

    private var playerView: PlayerView? = null

    /**
     * Loads the url into the view without starting playback; the view's controls start it.
     */
    fun preparePlayer(playerView: PlayerView, url: String) {
        play(playerView, url, false)
    }

    fun attachPlayer(playerView: PlayerView, url: String) = preparePlayer(playerView, url)

    fun prepare(playerView: PlayerView, url: String) = preparePlayer(playerView, url)

    fun play(playerView: PlayerView, url: String, playWhenReady: Boolean) {
        val exoPlayer = player ?: ExoPlayer.Builder(appContext)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
            .also { player = it }
        // One player serves one view at a time; a newly bound view takes it from the last one.
        PlayerView.switchTargetView(exoPlayer, this.playerView, playerView)
        this.playerView = playerView
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Frees the decoder; the next preparePlayer or play builds a new player.
     */
    fun release() {
        playerView?.player = null
        playerView = null
        player?.release()
        player = null
    }

    companion object {
        private const val CACHE_SIZE = 100L * 1024 * 1024

        private var cache: SimpleCache? = null

        // A cache folder can be opened by one SimpleCache per process only.
        @Synchronized
        private fun cache(context: Context): SimpleCache = cache ?: SimpleCache(
            File(context.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }
}
