/*
 * Robolectric shadows for PdfRenderer and PdfRenderer.Page. The renderer shadow parses the whole
 * file once, in its constructor, and keeps the page sizes in sizes. Each page shadow looks up its
 * own size there by index, so pages only work when opened through a renderer whose shadow has
 * already parsed the file.
 */
package de.elridor.testing

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A device renders PDFs with its native PDF library, which the JVM lacks: this renderer reads the
 * file's pages and their sizes (MediaBox) and renders each as a blank page of that size.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * The framework renderer this shadow belongs to; openPage passes it to Page's constructor so
     * that ShadowPage can extract this shadow again.
     */
    @RealObject lateinit var real: PdfRenderer
    var sizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to exactly one char, so binary streams decode without error
        // and ASCII keys such as /MediaBox stay matchable.
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        // Matches only page dictionaries with an integer MediaBox starting at 0 0 and no '>'
        // before it; "/Type /Page /MediaBox [0 0 595 842]" gives 595 to 842, "/Pages" fails the
        // \b, and pages inside compressed streams are not found.
        sizes = Regex("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").findAll(text)
            .map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @Implementation fun getPageCount(): Int = sizes.size

    @Implementation fun close() {}

    /**
     * Page's constructor is intercepted by ShadowPage; an index past sizes throws
     * IndexOutOfBoundsException there.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private var size = 0 to 0

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            size = (org.robolectric.shadow.api.Shadow.extract(renderer) as ShadowPdfRenderer).sizes[index]
        }

        @Implementation fun getWidth() = size.first

        @Implementation fun getHeight() = size.second

        // The bitmap keeps whatever pixels it already had.
        @Implementation fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {}

        @Implementation fun close() {}
    }
}
