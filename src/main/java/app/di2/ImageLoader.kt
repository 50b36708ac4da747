/*
 * Loads pictures into an ImageView through app.image.ImageLoader, using
 * DrawableResources.placeholder while loading. loadImage passes the URL through as given.
 * loadImageOrInitials picks one source in order: a non-blank URL, then a bitmap with the person's
 * initials drawn on it, then the bare placeholder. It circle-crops each of these three choices.
 * Nothing is kept between calls.
 */
package app.di2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.widget.ImageView
import app.resources.ColorRes
import app.resources.DrawableResources
import java.util.Locale

object ImageLoader {
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        val placeholder = DrawableResources.placeholder
        app.image.ImageLoader.with(context)
            .load(url)
            .placeholder(placeholder)
            .into(imageView)
    }

    fun loadImageOrInitials(
        context: Context,
        initials: String?,
        url: String?,
        imageView: ImageView
    ) {
        val placeholder = DrawableResources.placeholder
        // A non-blank URL wins even when initials are also given, so initials only show when there
        // is no usable URL.
        if (url.isNullOrBlank().not()) {
            app.image.ImageLoader.with(context)
                .load(url)
                .centerCrop()
                .circleCrop()
                .placeholder(placeholder)
                .into(imageView)
        } else if (!initials.isNullOrBlank()) {
            // The bitmap takes its size from layoutParams, so the view needs positive pixel sizes
            // here, because createBitmap throws for zero or negative sizes such as MATCH_PARENT
            // (-1) or WRAP_CONTENT (-2).
            val bitmap = Bitmap.createBitmap(
                imageView.layoutParams.width, imageView.layoutParams.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            val paint = Paint()

            paint.apply {
                color = androidx.core.content.ContextCompat.getColor(context, ColorRes.avatarBackground)
                style = Paint.Style.FILL
            }

            canvas.drawPaint(paint)

            val textPaint = TextPaint().apply {
                isAntiAlias = true
                // The text size scales with the view, for example a 100 px wide view gets 40 px
                // text.
                textSize = imageView.layoutParams.width * 0.4f
                color = androidx.core.content.ContextCompat.getColor(context, ColorRes.avatarText)
                textAlign = Paint.Align.CENTER
            }

            val initialsArray = initials.trim().uppercase(Locale.getDefault()).split(" ").map { it.trim() }


            // Takes the first letter of the first and of the last word, so "john ronald doe" gives
            // "JD". A single word is both first and last, so "anna" gives "AA". Extra inner spaces
            // only add empty middle entries, which are never read.
            val text =
                "${initialsArray.firstOrNull()?.firstOrNull()}${initialsArray.lastOrNull()?.firstOrNull() ?: ""}"
            val xPos = (canvas.width / 2).toFloat()
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // glyphs vertically, for example ascent -30 and descent 8 on a 100 px canvas give 50 +
            // 11 = 61.
            val yPos =
                (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2)

            canvas.drawText(text, xPos, yPos, textPaint)

            app.image.ImageLoader.with(context)
                .load(bitmap)
                .centerCrop()
                .circleCrop()
                .placeholder(placeholder)
                .into(imageView)
        } else {
            // Reached when both url and initials are null or blank.
            app.image.ImageLoader.with(context)
                .load(placeholder)
                .centerCrop()
                .circleCrop()
                .into(imageView)
        }
    }
}
