package kd;

import de.elridor.dashboard.fragment.people.relatives.dialog.ReInviteSuccessDialog;

/**
 * Fills the fields of a ReInviteSuccessDialog that already exists; the fragment component implements it.
 */
public interface ReInviteSuccessDialogComponent {
    void injectReInviteSuccessDialog(ReInviteSuccessDialog dialog);
}
