package passwordemaildi;

import de.elridor.password.fragment.email.view.ForgotPasswordEmailFragment;

/**
 * Injects ForgotPasswordEmailFragment's fields; the fragment component implements it.
 */
public interface ForgotPasswordEmailFragment_GeneratedInjector {
    void injectForgotPasswordEmailFragment(ForgotPasswordEmailFragment fragment);
}
