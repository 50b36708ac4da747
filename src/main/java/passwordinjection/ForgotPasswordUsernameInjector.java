package passwordinjection;

import de.elridor.password.fragment.username.view.ForgotPasswordUsernameFragment;

/**
 * Injects ForgotPasswordUsernameFragment's fields; the fragment component implements it.
 */
public interface ForgotPasswordUsernameInjector {
    void injectForgotPasswordUsernameFragment(ForgotPasswordUsernameFragment fragment);
}
