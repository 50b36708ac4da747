/*
 * Provides static data binding adapters for layout attributes on image and text views. Network
 * images are loaded through Glide with an optional placeholder. Cached images are delegated to
 * ImageLoader, which shows initials when no image is available. The remaining adapters set a
 * background drawable, an image resource or a color tint.
 */
package ui.common

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.di2.ImageLoader
import com.bumptech.glide.Glide

abstract class ImageBindings {

    companion object {

        @JvmStatic
        @BindingAdapter(value = ["imageBackground"])
        fun setBackgroundRes(view: TextView, @DrawableRes resId: Int) {
            // A resource id of 0 leaves the current background untouched rather than clearing it.
            if (resId != 0) {
                val drawable: Drawable? = ContextCompat.getDrawable(view.context, resId)
                view.background = drawable
            }
        }

        @JvmStatic
        @BindingAdapter("imageUrl", "placeHolder", requireAll = false)
        fun loadImage(view: ImageView, imageUrl: String?, drawable: Drawable?) {
            // Because requireAll is false, imageUrl and drawable may each arrive as null.
            Glide
                .with(view.context)
                .load(imageUrl)
                .placeholder(drawable)
                .into(view)
        }

        // The placeholder drawable is not used; the loader falls back to the initials
        @JvmStatic
        @BindingAdapter("cachedImageUrl", "cachedImageName", "placeHolder", requireAll = false)
        fun loadCachedImage(view: ImageView, imageUrl: String?, initials: String?, drawable: Drawable?) {
            ImageLoader.loadImageOrInitials(view.context, initials, imageUrl, view)
        }

        @JvmStatic
        @BindingAdapter("imageResourceId")
        fun setImageResourceId(view: ImageView, resId: Int) = view.setImageResource(resId)

        @JvmStatic
        @BindingAdapter("tint")
        fun tintImage(view: ImageView, @ColorInt color: Int) =
            view.setColorFilter(color)
    }

}
