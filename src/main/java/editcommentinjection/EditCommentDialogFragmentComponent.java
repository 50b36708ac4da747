package editcommentinjection;

import de.elridor.utils.views.editcomment.EditCommentDialogFragment;

/**
 * Fills the injectable fields of the given EditCommentDialogFragment; the fragment component implements it.
 */
public interface EditCommentDialogFragmentComponent {
    void inject(EditCommentDialogFragment fragment);
}
