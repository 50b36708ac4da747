package app.dialog.inject;

import de.elridor.dialog.view.ProgressDialog;

/**
 * Injects ProgressDialog's fields; the fragment component implements it.
 */
public interface ProgressDialogInjector {
    void injectProgressDialog(ProgressDialog dialog);
}
