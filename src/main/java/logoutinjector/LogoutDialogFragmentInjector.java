package logoutinjector;

import de.elridor.dashboard.fragment.settings.logoutdialog.view.LogoutDialogFragment;

/**
 * Injection contract for LogoutDialogFragment; implementations fill the passed fragment in place.
 */
public interface LogoutDialogFragmentInjector {
    void injectLogoutDialogFragment(LogoutDialogFragment fragment);
}
