package photoinjector;

import de.elridor.usereditprofile.imagedialog.view.AttachmentPhotoDialogFragment;

/**
 * Fills the injectable fields of the given AttachmentPhotoDialogFragment; the component implements it.
 */
public interface AttachmentPhotoDialogInjector {
    void inject(AttachmentPhotoDialogFragment fragment);
}
