/*
 * Scales a bitmap to fit a bounding box, keeping its aspect ratio.
 */
package app.util

import android.graphics.Bitmap

object BitmapResizer {
    fun scaleToFit(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var (width, height) = maxWidth to maxHeight

        if (height <= 0 || width <= 0)
            return image

        val ratio = image.width.toFloat() / image.height.toFloat()

        // A box wider than the image shrinks the width: a 2:1 image in a 400x100 box gives width
        // 100*2 = 200.
        if (width.toFloat() / height.toFloat() > ratio)
            width = (height * ratio).toInt()
        else
            height = (width / ratio).toInt()

        return Bitmap.createScaledBitmap(image, width, height, true)
    }
}
