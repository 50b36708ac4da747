package app.genericservice;

import app.document.StoryDocument;

/**
 * The two actions on a listed document: open it (view a PDF, else download with progress), or
 * download it to the device.
 */
public interface DocumentActionListener {
   void onDownload(StoryDocument document);

   void onOpen(StoryDocument document);
}
