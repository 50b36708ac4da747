package savedialog;

import de.elridor.usereditprofile.savedialog.view.SaveDialogFragment;

/**
 * Fills the injectable fields of the given SaveDialogFragment; the component implements it.
 */
public interface SaveDialogFragmentComponent {
    void inject(SaveDialogFragment fragment);
}
