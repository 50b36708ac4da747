package de.elridor.genericservice.create

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.Glide
import de.elridor.R

/**
 * The video attachment of the create screen: a preview frame with a delete button
 * (R.id.delete_video_button) in its top corner. A video already on the server shows its preview
 * image, a local one its thumbnail or, without one, a frame of the file itself.
 */
class AttachmentVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val preview = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }

    init {
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val deleteButton = ImageButton(context).apply {
            id = R.id.delete_video_button
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(0)
        }
        addView(deleteButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun showRemoteVideo(url: String, previewUrl: String?) {
        Glide.with(this).load(previewUrl ?: url).into(preview)
    }

    fun showLocalVideo(thumbnail: String?, path: String) {
        Glide.with(this).load(thumbnail ?: path).into(preview)
    }
}
