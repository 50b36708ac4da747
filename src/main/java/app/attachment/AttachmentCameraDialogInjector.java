/*
 * Declares one inject entry point for the attachment camera dialog fragment.
 */
package app.attachment;

import de.elridor.storycreate.cameradialog.view.AttachmentCameraDialogFragment;

public interface AttachmentCameraDialogInjector {
   void inject(AttachmentCameraDialogFragment target);
}
