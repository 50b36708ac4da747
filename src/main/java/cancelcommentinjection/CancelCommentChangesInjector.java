package cancelcommentinjection;

import de.elridor.post.savecommentdialog.view.CancelCommentChanges;

/**
 * Injects CancelCommentChanges's fields; the fragment component implements it.
 */
public interface CancelCommentChangesInjector {
    void injectCancelCommentChanges(CancelCommentChanges fragment);
}
