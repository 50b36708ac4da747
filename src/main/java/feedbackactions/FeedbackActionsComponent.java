package feedbackactions;

import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialog;

/**
 * Injects FeedbackActionsFragmentDialog's fields; the fragment component implements it.
 */
public interface FeedbackActionsComponent {
    void injectFeedbackActionsDialog(FeedbackActionsFragmentDialog dialog);
}
