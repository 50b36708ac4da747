package kd;

import de.elridor.dashboard.fragment.people.relatives.dialog.InviteAnotherRelativeDialog;

/**
 * Fills the fields of a InviteAnotherRelativeDialog that already exists; the fragment component implements it.
 */
public interface InviteAnotherRelativeDialogComponent {
    void injectInviteAnotherRelativeDialog(InviteAnotherRelativeDialog dialog);
}
