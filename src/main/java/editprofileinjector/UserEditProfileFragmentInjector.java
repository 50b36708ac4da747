package editprofileinjector;

import de.elridor.usereditprofile.fragment.view.UserEditProfileFragment;

/**
 * Fills the injectable fields of the given UserEditProfileFragment; the component implements it.
 */
public interface UserEditProfileFragmentInjector {
    void inject(UserEditProfileFragment fragment);
}
