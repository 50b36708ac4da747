package usereditprofile;

import de.elridor.usereditprofile.view.UserEditProfileActivity;

/**
 * Fills the injectable fields of the given UserEditProfileActivity; the component implements it.
 */
public interface UserEditProfileActivityComponent {
    void inject(UserEditProfileActivity activity);
}
