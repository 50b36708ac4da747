package document;

import java.io.File;

import document.view.DocumentView;

/**
 * Presenter of the document (PDF) screen: downloads a document into a cache file and hands it to
 * the view.
 */
public interface DocumentMvpPresenter {
    void attachView(DocumentView view);

    void detachView();

    /** The downloaded file, or null until a download has succeeded. */
    File getFile();

    void downloadDocument(String documentUrl);

    default void loadDocument(String documentUrl) {
        downloadDocument(documentUrl);
    }
}
