package dialoginjection;

import de.elridor.employeeprofile.fragment.dialog.CrownDialogFragment;

/**
 * Fills the injectable fields of the given CrownDialogFragment; the component implements it.
 */
public interface CrownDialogFragmentInjector {
    void inject(CrownDialogFragment fragment);
}
