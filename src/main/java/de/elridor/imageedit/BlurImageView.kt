/*
 * Keeps the untouched source bitmap and a list of regions, and rebuilds the shown image from the
 * two whenever either changes. Touch events are mapped through the inverse of imageMatrix into
 * bitmap coordinates, so a drag makes a region. onDraw maps the drag rectangle back to view
 * coordinates to outline it. The listener hears the new region count after a region is added or
 * the regions are cleared.
 */
package de.elridor.imageedit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a bitmap on which the user drags rectangles; each rectangle is blurred (pixelated) in the
 * image. The regions are kept in bitmap coordinates, so setting the same image again keeps them.
 */
class BlurImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    interface BlurStateListener {
        fun onRegionCountChanged(count: Int)
    }

    /**
     * Never drawn on. Each rebuild starts from a fresh copy of it, so the regions are not blurred
     * again on top of earlier blurs.
     */
    private var sourceBitmap: Bitmap? = null

    private val regions = mutableListOf<RectF>()

    private var blurCallback: BlurStateListener? = null

    // The rectangle being dragged, in bitmap coordinates.
    private var dragStart: FloatArray? = null
    /**
     * Null whenever no drag is in progress; onDraw draws nothing then.
     */
    private var dragRect: RectF? = null

    private val dragPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
        isAntiAlias = true
    }

    /**
     * The image with all regions blurred, or null while no image is set.
     */
    var bluredBitmap: Bitmap? = null
        private set

    fun setBlurCallback(listener: BlurStateListener?) {
        blurCallback = listener
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // A copy, because the loader may reuse the bitmap it handed over.
        sourceBitmap = bm?.copy(Bitmap.Config.ARGB_8888, true)
        applyRegions()
    }

    fun clearRegions() {
        regions.clear()
        applyRegions()
        blurCallback?.onRegionCountChanged(regions.size)
    }

    /**
     * The whole image is rebuilt on each call, so the cost grows with the bitmap size and the
     * number of regions.
     */
    private fun applyRegions() {
        val source = sourceBitmap
        if (source == null) {
            bluredBitmap = null
            super.setImageBitmap(null)
            return
        }
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        regions.forEach { region ->
            val bounds = Rect()
            region.round(bounds)
            // Regions are clipped to the bitmap, and empty ones are skipped. For example, (-10, 5,
            // 40, 37) becomes bounds (0, 5, 40, 37), a 40 by 32 area.
            if (bounds.intersect(0, 0, result.width, result.height) && bounds.width() > 0 && bounds.height() > 0) {
                val part = Bitmap.createBitmap(result, bounds.left, bounds.top, bounds.width(), bounds.height())
                // Scaling down and up again averages neighbouring pixels into blocks.
                val small = Bitmap.createScaledBitmap(
                    part,
                    max(1, bounds.width() / PIXELATE_FACTOR),
                    max(1, bounds.height() / PIXELATE_FACTOR),
                    true
                )
                val blurred = Bitmap.createScaledBitmap(small, bounds.width(), bounds.height(), true)
                canvas.drawBitmap(blurred, bounds.left.toFloat(), bounds.top.toFloat(), paint)
            }
        }
        bluredBitmap = result
        super.setImageBitmap(result)
    }

    /**
     * The padding is taken off first, because imageMatrix maps into the content area. The result
     * is clamped to the bitmap edges, so drags past the image stop at its border.
     */
    private fun toBitmapPoint(x: Float, y: Float): FloatArray? {
        val source = sourceBitmap ?: return null
        val inverse = Matrix()
        // A matrix that cannot be inverted yields null, and onTouchEvent then passes the event to
        // the default handling.
        if (!imageMatrix.invert(inverse)) {
            return null
        }
        val point = floatArrayOf(x - paddingLeft, y - paddingTop)
        inverse.mapPoints(point)
        point[0] = min(max(point[0], 0f), source.width.toFloat())
        point[1] = min(max(point[1], 0f), source.height.toFloat())
        return point
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sourceBitmap == null) {
            return super.onTouchEvent(event)
        }
        val point = toBitmapPoint(event.x, event.y) ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStart = point
                dragRect = RectF(point[0], point[1], point[0], point[1])
            }
            MotionEvent.ACTION_MOVE -> {
                // A move without a recorded down is consumed and ignored.
                val start = dragStart ?: return true
                dragRect = RectF(
                    min(start[0], point[0]), min(start[1], point[1]),
                    max(start[0], point[0]), max(start[1], point[1])
                )
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val rect = dragRect
                dragStart = null
                dragRect = null
                // A tap gives a rectangle of zero size, so regions must be at least one bitmap
                // pixel wide and high.
                if (rect != null && rect.width() >= 1f && rect.height() >= 1f) {
                    regions.add(rect)
                    applyRegions()
                    blurCallback?.onRegionCountChanged(regions.size)
                }
                invalidate()
                // The click is reported on every lift, whether or not a region was added.
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                dragStart = null
                dragRect = null
                invalidate()
            }
        }
        // Consuming every event, the down included, keeps the move and up events coming to this
        // view.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = dragRect ?: return
        // The drag rectangle is drawn in view coordinates over the image.
        val shown = RectF(rect)
        // The stored rectangle is in bitmap coordinates; imageMatrix and the padding map it to
        // where the image is drawn.
        imageMatrix.mapRect(shown)
        shown.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawRect(shown, dragPaint)
    }

    companion object {
        private const val PIXELATE_FACTOR = 16
    }
}
