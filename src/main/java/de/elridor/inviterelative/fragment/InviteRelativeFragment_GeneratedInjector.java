package de.elridor.inviterelative.fragment;

/**
 * Fills the fields of a InviteRelativeFragment that already exists; the component behind Hilt_InviteRelativeFragment implements it.
 */
public interface InviteRelativeFragment_GeneratedInjector {
    void injectInviteRelativeFragment(InviteRelativeFragment fragment);
}
