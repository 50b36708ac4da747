package app.dialog.inject;

import de.elridor.dialog.view.ErrorDialog;

/**
 * Injects ErrorDialog's fields; the fragment component implements it.
 */
public interface ErrorDialogInjector {
    void injectErrorDialog(ErrorDialog dialog);
}
