package userprofile;

import de.elridor.userprofile.view.UserProfileActivity;

/**
 * Fills the injectable fields of the given UserProfileActivity; the component implements it.
 */
public interface UserProfileActivityComponent {
    void inject(UserProfileActivity activity);
}
