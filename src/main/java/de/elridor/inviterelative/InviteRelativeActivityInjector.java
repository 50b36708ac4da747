package de.elridor.inviterelative;

/**
 * Fills the injectable fields of the given InviteRelativeActivity; the component implements it.
 */
public interface InviteRelativeActivityInjector {
    void inject(InviteRelativeActivity activity);
}
