/*
 * Returns a fixed, fully qualified class-name string as the dialog's view-model name.
 */
package app.userprofile.dialog;

public abstract class UserProfileEditDialogKeys {
    public static String getViewModelName() {
        return "de.elridor.userprofile.fragment.dialog.UserProfileEditDialogViewModel";
    }
}
