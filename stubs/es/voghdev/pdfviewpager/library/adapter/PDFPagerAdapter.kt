// Stand-in for the PDFViewPager's adapter (not served here): renders each page of a local PDF
// file with Android's PdfRenderer into an ImageView.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

class PDFPagerAdapter private constructor(private val context: Context, path: String?) : PagerAdapter() {

    private val descriptor: ParcelFileDescriptor? =
        path?.let { File(it) }?.takeIf { it.isFile }?.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }
    private var renderer: PdfRenderer? = descriptor?.let { PdfRenderer(it) }

    override fun getCount(): Int = renderer?.pageCount ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page is a plain ImageView with no pinch-to-zoom, drawn once at the container's
        // width. The PDFViewPager library shows its pages in zoomable views.
        val imageView = ImageView(context)
        renderer?.openPage(position)?.use { page ->
            val width = container.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
            val height = (width.toLong() * page.height / page.width).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            imageView.setImageBitmap(bitmap)
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun close() {
        renderer?.close()
        renderer = null
        descriptor?.close()
    }

    class Builder(private val context: Context?) {
        private var path: String? = null

        fun setPath(path: String?): Builder = apply { this.path = path }

        fun build(): PDFPagerAdapter = PDFPagerAdapter(requireNotNull(context), path)
    }
}
