/*
 * Declares one method that injects dependencies into a PdfViewerActivity.
 */
package pdf.injection;

import de.elridor.pdf.PdfViewerActivity;

public interface PdfViewerInjector {
  void injectPdfViewer(PdfViewerActivity target);
}
