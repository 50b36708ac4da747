package downloaddocument;

import de.elridor.dialog.document.DownloadDocumentFragmentDialog;

/**
 * Injects DownloadDocumentFragmentDialog's fields; the fragment component implements it.
 */
public interface DownloadDocumentComponent {
    void injectDownloadDocumentDialog(DownloadDocumentFragmentDialog dialog);
}
