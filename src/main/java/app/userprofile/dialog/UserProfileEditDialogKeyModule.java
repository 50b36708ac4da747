/*
 * Provides the view-model name string from UserProfileEditDialogKeys, and fails with
 * NullPointerException if that lookup ever returns null.
 */
package app.userprofile.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserProfileEditDialogKeyModule implements Factory {
    public static String provideViewModelName() {
        return Preconditions.checkNotNullFromProvides(UserProfileEditDialogKeys.getViewModelName());
    }
}
