package statusselect;

import de.elridor.dialog.service.status.StatusSelectFragmentDialog;

/**
 * Injects StatusSelectFragmentDialog's fields; the fragment component implements it.
 */
public interface StatusSelectComponent {
    void injectStatusSelectDialog(StatusSelectFragmentDialog dialog);
}
