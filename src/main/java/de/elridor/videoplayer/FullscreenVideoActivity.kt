/*
 * Plays one video full screen. onCreate hides the system bars, reads the URI from the intent and
 * starts the Koin-injected ExoUtil on the player view. onPause pauses playback, and onDestroy
 * releases the player.
 */
package de.elridor.videoplayer

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.databinding.PlayerBinding
import de.elridor.base.view.BaseActivity
import org.koin.android.ext.android.inject as koinInject
import app.media.ExoUtil

class FullscreenVideoActivity : BaseActivity() {
    private lateinit var binding: PlayerBinding
    private val player: ExoUtil by koinInject()
    private lateinit var videoUri: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Swiping at a screen edge shows the bars only briefly, and they hide again on their own.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())

        // A missing extra gives an empty string, which is still passed to play.
        videoUri = intent.getStringExtra("video_uri") ?: ""

        player.play(binding.player, videoUri, true)
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    companion object
}
