/*
 * Declares the component method that injects a UserProfileEditFragmentAction's dependencies.
 */
package app.userprofile.dialog;

import de.elridor.userprofile.fragment.dialog.UserProfileEditFragmentAction;

public interface UserProfileEditFragmentContract {
    void inject(UserProfileEditFragmentAction dialog);
}
