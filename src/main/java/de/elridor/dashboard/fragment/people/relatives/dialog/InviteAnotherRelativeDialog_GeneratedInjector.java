package de.elridor.dashboard.fragment.people.relatives.dialog;

/**
 * Fills the fields of a InviteAnotherRelativeDialog that already exists; the component behind Hilt_InviteAnotherRelativeDialog implements it.
 */
public interface InviteAnotherRelativeDialog_GeneratedInjector {
    void injectInviteAnotherRelativeDialog(InviteAnotherRelativeDialog dialog);
}
