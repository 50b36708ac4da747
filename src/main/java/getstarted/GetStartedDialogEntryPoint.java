package getstarted;

import de.elridor.login.getstarteddialog.view.GetStartedDialogFragment;

/**
 * Injects GetStartedDialogFragment's fields; the fragment component implements it.
 */
public interface GetStartedDialogEntryPoint {
    void inject(GetStartedDialogFragment fragment);
}
