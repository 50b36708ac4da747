package userprofilefragment;

import de.elridor.userprofile.fragment.view.UserProfileFragment;

/**
 * Fills the injectable fields of the given UserProfileFragment; the component implements it.
 */
public interface UserProfileFragmentComponent {
    void inject(UserProfileFragment fragment);
}
