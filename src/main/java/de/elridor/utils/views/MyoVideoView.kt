/*
 * Compound view that shows a video's thumbnail and opens the video in FullscreenVideoActivity when
 * its left icon is tapped. Callers supply the thumbnail through setVideo, from a URL, or
 * setThumbnailBitmap, from a bitmap, and each records the URI that the fullscreen screen receives.
 * Whether a tap plays anything depends on enablePlayingMedia. XML inflation sets that flag from an
 * attribute, and code construction leaves it false.
 */
package de.elridor.utils.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.ActionRowBinding2 as ActionRowBinding
import de.elridor.videoplayer.FullscreenVideoActivity
import app.image.ImageLoader
import app.resources.StyleableResourceIds
import com.bumptech.glide.request.target.CustomTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition as ImageTransition

class MyoVideoView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflateAndBind(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateAndBind(context)
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateAndBind(context)
        readAttributes(context, attrs)
    }

    /**
     * Property initializers run before each secondary constructor body, so this false is in place
     * before readAttributes may overwrite it; views built in code start with playing disabled,
     * while XML ones default to true.
     */
    var enablePlayingMedia: Boolean = false

    private var _binding: ActionRowBinding? = null

    private val binding get() = _binding!!

    /**
     * Sent as the video_uri extra on tap; it stays null until a setter stores a value.
     */
    private var videoUri: String? = null

    fun setThumbnailBitmap(bitmap: Bitmap?, uri: String?) {
        binding.rightIcon.setVisibility(View.VISIBLE)
        // Clears the image drawable so that only the loaded bitmap, applied as the background
        // below, is visible.
        binding.rightIcon.setImageDrawable(null)

        ImageLoader.with(getContext())
            .load(bitmap)
            .into(object : ImageTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                // The load completes asynchronously, and the result becomes the icon's background
                // rather than its image drawable.
                override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
                    binding.rightIcon.setBackground(resource)
                }
            })
        videoUri = uri
    }

    fun setVideo(url: String, thumbnail: String?) {
        // With no thumbnail and a non-network URL nothing happens, and any previously stored
        // videoUri is kept.
        if (thumbnail != null || URLUtil.isNetworkUrl(url)) {
            binding.rightIcon.setVisibility(View.VISIBLE)
            try {
                ImageLoader.with(getContext())
                    .load(thumbnail)
                    .into(binding.rightIcon)
            } catch (e: NullPointerException) {
                // A NullPointerException raised while starting the load is logged and reported
                // rather than crashing, and the URL is still stored below.
                FirebaseCrashlytics.getInstance()
                    .log("thumbnail is null")
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
            videoUri = url
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val styles = context.theme.obtainStyledAttributes(attrs, StyleableResourceIds.MyoVideoView, 0, 0)

        try {
            enablePlayingMedia = styles.getBoolean(StyleableResourceIds.MyoVideoView_enablePlayingMedia, true)
        } finally {
            styles.recycle()
        }
    }

    private fun inflateAndBind(context: Context) {
        _binding = ActionRowBinding.inflate(LayoutInflater.from(context), this, true)
        // Opens the video fullscreen when playing is enabled
        binding.leftIcon
            .setOnClickListener {
                // The flag is read at tap time, so changing enablePlayingMedia after construction
                // takes effect on the next tap.
                if (enablePlayingMedia) {
                    val intent = Intent(context, FullscreenVideoActivity::class.java)
                    intent.putExtra("video_uri", videoUri)
                    context.startActivity(intent)
                }
            }
    }
}
