package pdffragmentinjection;

import de.elridor.pdf.fragment.view.PdfViewerFragment;

/**
 * Injects PdfViewerFragment's fields; the fragment component implements it.
 */
public interface PdfViewerFragmentInjector {
    void injectPdfViewerFragment(PdfViewerFragment fragment);
}
