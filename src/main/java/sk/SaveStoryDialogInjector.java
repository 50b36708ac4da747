package sk;

import de.elridor.storycreate.savestorydialog.view.SaveStoryDialogFragment;

/**
 * Injects SaveStoryDialogFragment's fields; the fragment component implements it.
 */
public interface SaveStoryDialogInjector {
    void injectSaveStoryDialog(SaveStoryDialogFragment fragment);
}
