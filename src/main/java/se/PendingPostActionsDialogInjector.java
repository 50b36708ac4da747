package se;

import de.elridor.dialog.post.actions.PendingPostActionsFragmentDialog;

/**
 * Injects PendingPostActionsFragmentDialog's fields; the fragment component implements it.
 */
public interface PendingPostActionsDialogInjector {
    void injectPendingPostActionsDialog(PendingPostActionsFragmentDialog dialog);
}
