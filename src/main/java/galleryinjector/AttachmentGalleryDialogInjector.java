package galleryinjector;

import de.elridor.storycreate.gallerydialog.view.AttachmentGalleryDialogFragment;

/**
 * Injects AttachmentGalleryDialogFragment's fields; the fragment component implements it.
 */
public interface AttachmentGalleryDialogInjector {
    void inject(AttachmentGalleryDialogFragment target);
}
