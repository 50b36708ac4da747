package postactiondialoginjection;

import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment;

/**
 * Injects PostActionDialogFragment's fields; the fragment component implements it.
 */
public interface PostActionDialogInjector {
    void injectPostActionDialogFragment(PostActionDialogFragment fragment);
}
