package moreattachmentinjector;

import de.elridor.storycreate.moreattachmentdialog.MoreAttachmentDialogFragment;

/**
 * Injects MoreAttachmentDialogFragment's fields; the fragment component implements it.
 */
public interface MoreAttachmentDialogInjector {
    void inject(MoreAttachmentDialogFragment target);
}
